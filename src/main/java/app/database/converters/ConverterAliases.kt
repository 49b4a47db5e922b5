package app.database.converters

// The converters under the package name some DAO files import them from.
typealias DateConverter = app.database.converter.DateConverter
/**
 * These are aliases, not copies: both names refer to the same single object.
 */
typealias TrainingCategoryConverter = app.database.converter.TrainingCategoryConverter

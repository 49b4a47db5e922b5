package app.database.converter

import app.model.TrainingCategory

/**
 * A training category is stored by its code; an unknown code reads as null.
 */
object TrainingCategoryConverter {
    @JvmStatic
    fun fromCode(code: String?): TrainingCategory? = TrainingCategory.fromCode(code)

    /**
     * toCode takes no null, so a null category cannot be stored through it.
     */
    @JvmStatic
    fun toCode(category: TrainingCategory): String = category.code

    // fromCode under the names some query classes call it by.
    @JvmStatic
    fun convert(code: String?): TrainingCategory? = fromCode(code)

    /**
     * convert and toTrainingCategory both reduce to fromCode, so an unknown code reads as null
     * through them too.
     */
    @JvmStatic
    fun toTrainingCategory(code: String?): TrainingCategory? = fromCode(code)
}

/** The training-category converter under the name some query classes import. */
typealias TypeConverters = TrainingCategoryConverter

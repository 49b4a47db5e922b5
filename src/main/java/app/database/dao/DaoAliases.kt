package app.database.dao

// Other names the tree gives the DAO interfaces, the Room and SQLite driver types and the date
// converter.
typealias ContentDao = ModuleDao
/**
 * Aliases share their target type, so ChallengeDao and PlaylistDao are the same interface.
 */
typealias ChallengeDao = DailyChallengeDao
typealias WorkoutTrainingDao = WorkoutWithTrainingDao
typealias MentalFitnessAnswerDao = MentalFitnessDao
typealias DayQueries = DayDao
/**
 * TrainingDaoQueries is the daily challenge event DAO, not a training DAO.
 */
typealias TrainingDaoQueries = DailyChallengeEventDao
typealias SqliteConnection = androidx.sqlite.SQLiteConnection
typealias SqliteStatement = androidx.sqlite.SQLiteStatement
typealias EntityAdapter<T> = androidx.room.EntityInsertAdapter<T>
typealias Converters = app.database.converter.DateConverter
typealias CourseDao = CategoryDao
typealias PlaylistDao = DailyChallengeDao
typealias ProfileDao = MentalFitnessDao

package app.datasource

// Other names the app component gives the favorites and workout data sources.
typealias TrackingDataSource = DayDao
/**
 * The favorites source stands in here because it implements this package's DayDao.
 */
typealias TrackingDataSourceImpl = FavoriteDataSourceImpl
typealias WorkoutRepository = WorkoutDataSource
typealias WorkoutRepositoryImpl = WorkoutDataSourceImpl

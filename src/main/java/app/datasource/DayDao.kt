package app.datasource

import app.data.entity.DayEntity

/**
 * Each call is a suspend function, so it must run inside a coroutine.
 */
interface DayDao {
    suspend fun loadDayById(id: Long): Any
    suspend fun insertDay()
    suspend fun getDayById(id:Long):DayEntity
}

package app.database.dao

import app.data.entity.CategoryEntity

/**
 * Training categories, replaced as a whole on every content sync.
 */
interface CategoryDao {
    suspend fun insertItem(category: CategoryEntity)

    /**
     * Clears the table, then inserts the given categories in order.
     */
    suspend fun deleteAndInsertAll(categories: List<CategoryEntity>) {
        // Clearing comes first, so an empty list leaves the table empty.
        deleteAll()
        categories.forEach { insertItem(it) }
    }

    suspend fun getAll(): ArrayList<CategoryEntity>

    suspend fun deleteAll()
}

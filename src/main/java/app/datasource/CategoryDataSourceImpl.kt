/*
 * Reads all category rows from the DAO and maps each to a Category holding just its id and name.
 */
package app.datasource

import app.database.dao.CategoryDao
import app.model.Category

class CategoryDataSourceImpl(val categoryDao: CategoryDao) : CategoryDataSource {
    override suspend fun fetchAll(): List<Category> =
        categoryDao.getAll().map {
            Category(id = it.categoryId, name = it.name)
        }
}

/*
 * Contract for loading the full list of categories as app models.
 */
package app.datasource

import app.model.Category

interface CategoryDataSource {
    suspend fun fetchAll(): List<Category>
}

package app.database.dao

import app.data.entity.NewsEntity

interface NewsDao {
    /**
     * Inserts or replaces [NewsEntity] in `news` table.
     */
    suspend fun insertNews(
        news: NewsEntity,
    )

    /**
     * Deletes all previous news and inserts the given news.
     *
     * This method ensures that only one news exists in the database at the same time.
     * It first calls the method [deleteAllNews] to delete any previous news from the
     * 'news' table and then calls the method [insertNews] to insert the news provided
     * as a parameter.
     *
     * @param news the news to be inserted in the 'news' table.
     */
    suspend fun deleteAndInsert(news: NewsEntity) {
        // Deleting before inserting is what keeps at most one row; reversing the order would
        // delete the new news too.
        deleteAllNews()
        insertNews(news)
    }

    /**
     * Deletes all [NewsEntity] in `news` table.
     */
    suspend fun deleteAllNews()
}

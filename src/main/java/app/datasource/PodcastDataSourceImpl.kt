/*
 * Streams podcast details from the local store and refreshes them once from the repository. The
 * stored row is emitted first. The response is then written with id 1, and the row is read and
 * emitted again. If the fetch or the write throws, the error is logged and the flow ends after its
 * first value.
 */
package app.datasource

import app.data.entity.PodcastEntity
import app.database.dao.PodcastDao
import app.logger.AppLogger
import app.model.PodcastDetails
import app.repository.LibraryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PodcastDataSourceImpl(
    private val repository: LibraryRepository, private val podcastDao: PodcastDao) :
    PodcastDataSource {

    override fun getPodcastDetailsFlow(): Flow<PodcastDetails?> = flow {
        val initialEntity = podcastDao.getPodcast()
        // Null when nothing has been stored yet.
        emit(initialEntity?.let { PodcastDetails(it.guestName, it.title, it.link, it.image) })
        try {
            fetchPodcastDetailsApi()
            // Read again from the DAO, so the second value is the stored row.
            val updatedEntity = podcastDao.getPodcast()
            emit(updatedEntity?.let { PodcastDetails(it.guestName, it.title, it.link, it.image) })
        } catch (e: Exception) {
            AppLogger.error("Error fetching podcast details from api",e)
        }
    }


    private suspend fun fetchPodcastDetailsApi() {
        val podcastDetailsResponse = repository.fetchPodcastDetails()
        val podcastEntity = PodcastEntity(id = 1,
           guestName = podcastDetailsResponse.guestName, title = podcastDetailsResponse.title, link = podcastDetailsResponse.link, image = podcastDetailsResponse.image)
        podcastDao.insertOrUpdate(podcastEntity)

    }

}

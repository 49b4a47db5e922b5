package app.repository

import com.library.data.model.ModulesResponse
import com.library.data.model.PodcastDetailsResponse
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * What the data sources read from the content server.
 */
interface LibraryRepository {
    suspend fun fetchModulesResponse(): ModulesResponse

    suspend fun fetchPodcastDetails(): PodcastDetailsResponse

    /**
     * Returns the raw response: the caller must check isSuccessful and close the body once it has
     * streamed it.
     */
    suspend fun downloadAudio(audioFileIdentifier: String): Response<ResponseBody>
}

/** The name the container and the player use for the content server's data source. */
interface RemoteDataSource : LibraryRepository

/**
 * Reads the content server through [api].
 */
class RemoteDataSourceImpl(private val api: RemoteApi) : RemoteDataSource {
    /**
     * Each call goes straight to the API, so network and HTTP errors reach the caller as
     * exceptions.
     */
    override suspend fun fetchModulesResponse(): ModulesResponse = api.fetchModulesResponse()

    override suspend fun fetchPodcastDetails(): PodcastDetailsResponse = api.fetchPodcastDetails()

    override suspend fun downloadAudio(audioFileIdentifier: String): Response<ResponseBody> =
        api.downloadAudio(audioFileIdentifier)
}

package app.repository

import com.library.data.model.ModulesResponse
import com.library.data.model.PodcastDetailsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * The content server: the modules document, the podcast details and the audio files.
 */
interface RemoteApi {
    /**
     * Paths are relative to the Retrofit base URL, which must therefore end with a slash.
     */
    @GET("modules.json")
    suspend fun fetchModulesResponse(): ModulesResponse

    @GET("podcast.json")
    suspend fun fetchPodcastDetails(): PodcastDetailsResponse

    /**
     * Streaming leaves the audio body unbuffered, so a large file is read as it arrives rather
     * than held in memory.
     */
    @Streaming
    @GET("audio/{identifier}.m4a")
    suspend fun downloadAudio(@Path("identifier") audioFileIdentifier: String): Response<ResponseBody>
}

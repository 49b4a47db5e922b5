package app.di

import app.repository.RemoteApi
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Network bindings: one OkHttp client and the Retrofit content API. The content server's base URL
 * is a setting: the system property `velvevia.content.url` (runs and tests point it at the
 * replacement server in stubs/), else [DEFAULT_CONTENT_URL].
 */
class NetworkModule(val baseUrl: String = contentUrl()) {

    /**
     * Reads may wait up to 300 seconds before failing. Level NONE keeps the logging interceptor
     * silent.
     */
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .readTimeout(300, TimeUnit.SECONDS)
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
        .build()

    /**
     * Retrofit rejects a base URL whose path lacks a trailing slash, so the property value must
     * end in '/'.
     */
    fun provideRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    fun provideRemoteApi(retrofit: Retrofit): RemoteApi = retrofit.create(RemoteApi::class.java)

    companion object {
        const val CONTENT_URL_PROPERTY = "velvevia.content.url"
        const val DEFAULT_CONTENT_URL = "https://cdn.appdata.example/"

        // The property is read when a default-constructed module is built, so set it before then.
        fun contentUrl(): String = System.getProperty(CONTENT_URL_PROPERTY) ?: DEFAULT_CONTENT_URL
    }
}

/*
 * Returns a file Uri for a training or lesson audio track, reusing workoutId.m4a in the app's
 * files directory when it exists. Otherwise it downloads the track, writes the body to that file
 * and returns its Uri. A failed response throws. useCase.appScope must be non-null.
 */
package app.train.navigation

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

class FetchTrainingFileCoroutine(
    val useCase: TrainingAudioUseCase,
    val workoutId: String
) {
    suspend operator fun invoke(): Uri {
        val appContext = useCase.appScope!!
        val audioDownloadDir = File("${appContext.filesDir}/${workoutId}" + ".m4a")
        return if (audioDownloadDir.exists()) {
            Uri.fromFile(audioDownloadDir)
        } else {
            val response = useCase.repository.downloadAudio(workoutId)
            if (response.raw().isSuccessful) {
                val outputStream: FileOutputStream =
                    appContext.openFileOutput("$workoutId.m4a", Context.MODE_PRIVATE)
                outputStream.use {
                    it.write(response.body()?.bytes())
                }
                Uri.fromFile(audioDownloadDir)
            } else {
                throw Exception("Error fetching training/lesson audio file")
            }
        }
    }
}

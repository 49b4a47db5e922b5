/*
 * Runs one image request through the loader's interceptor chain and returns whatever result the
 * chain produces.
 */
package app.imageloader

import android.graphics.Bitmap
import app.interceptor.RealInterceptorChain
import app.options.ImageOptions
import app.request.ImageRequest

internal class ExecuteMainCoroutine(
  private val request: ImageRequest,
  private val imageLoader: AppComponent,
  private val options: ImageOptions,
  private val eventListener: ImageEventListener,
  private val bitmap: Bitmap?) {

  suspend operator fun invoke(): Any {
    // The chain starts at index 0 with the same request as both initial and current, and notes
    // whether a placeholder bitmap was supplied.
    val chain =
      RealInterceptorChain(
        initialRequest = request,
        interceptors = imageLoader.interceptors,
        index = 0,
        request = request,
        options = options,
        eventListener = eventListener,
        isPlaceholderCached = bitmap != null,
      )
    return chain.proceed(request)
  }
}

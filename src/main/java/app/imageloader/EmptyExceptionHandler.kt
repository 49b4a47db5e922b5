/*
 * Supplies a coroutine exception handler that accepts any key and discards every exception it is
 * handed, so those failures never reach the default handler.
 */
package app.imageloader

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class EmptyExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    // ignore
  }
}

package results

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Hands a screen's result to the one that waits for it under [requestKey]. */
object FragmentResults {
    /**
     * Arguments come result, fragment, key, unlike the key-first extension; a result not yet
     * delivered is replaced by a later one under the same key.
     */
    @JvmStatic
    fun setFragmentResult(result: Bundle, fragment: Fragment, requestKey: String) =
        fragment.setFragmentResult(requestKey, result)

    @JvmStatic
    fun setResult(result: Bundle, fragment: Fragment, requestKey: String) = setFragmentResult(result, fragment, requestKey)
}

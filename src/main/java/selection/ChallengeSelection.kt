package selection

import androidx.lifecycle.MutableLiveData

/**
 * A selection of challenges as the second kind of DailyChallengeFunction reads it: whether
 * selecting is on, how many are selected, a holder of "more than one selected" and a listener
 * told after that holder changes.
 */
class ChallengeSelection {
    /**
     * Not kept in step here: whoever changes selectedIds must update stateHolder, then call
     * listener.
     */
    val stateHolder = MutableLiveData(false)
    var selectionEnabled = false
    var listener: (() -> Unit)? = null
    val selectedIds = mutableSetOf<String>()

    /**
     * Ids are a set, so a duplicate counts once.
     */
    fun selectedCount(): Int = selectedIds.size
}

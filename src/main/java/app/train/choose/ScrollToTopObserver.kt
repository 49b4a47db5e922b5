/*
 * Adapter observer that scrolls the fragment's recycler view back to the top whenever items are
 * inserted at position 0.
 */
package app.train.choose

import androidx.recyclerview.widget.RecyclerView
import com.quararo.train.workout_choose_trainings.ChooseTrainingsFragment

class ScrollToTopObserver(
    private val fragment: ChooseTrainingsFragment
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Inserts further down, such as appended items, leave the scroll position unchanged.
        if (positionStart == 0) {
            fragment.binding.recyclerView.scrollToPosition(0)
        }
    }
}

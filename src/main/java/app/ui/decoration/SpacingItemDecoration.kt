/*
 * Reports bottom offsets to the RecyclerView as it lays rows out, so each row except the final one
 * gets a fixed gap beneath it.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [spacing] pixels below every row but the last. */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter or no items, last is -1 and no row gets a gap; with 3 items, last is 2,
        // so positions 0 and 1 get it.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // A row with NO_POSITION gets 0 even though NO_POSITION is below last.
        outRect.bottom = if (position != RecyclerView.NO_POSITION && position < last) spacing else 0
    }
}

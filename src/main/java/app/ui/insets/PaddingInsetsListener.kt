/*
 * Re-pads a view on every insets pass. It copies the fixed starting padding into a new Padding,
 * lets the applier add inset sizes to it, and sets the result on the view. Since the base is
 * copied each time, repeated dispatches replace the earlier offsets instead of stacking on them.
 * The insets are returned unconsumed, so child views still receive them.
 */
package app.ui.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.ui.insets.WindowInsetsHelper.InitialPadding
import app.ui.insets.WindowInsetsHelper.Padding

class PaddingInsetsListener(
    private val initialPadding: InitialPadding,
    private val paddingApplier: (WindowInsetsCompat, Padding) -> Padding
) : OnApplyWindowInsetsListener {

    /** The same listener with the pay wall's insets callback as its applier. */
    internal constructor(initialPadding: InitialPadding, callback: app.paywall.ui.MultiModeCallback) :
        this(initialPadding, callback::applyInsets)

    /** The same listener started from a [Padding] read off the view. */
    constructor(initialPadding: Padding, paddingApplier: (WindowInsetsCompat, Padding) -> Padding) : this(
        InitialPadding(initialPadding.left, initialPadding.top, initialPadding.right, initialPadding.bottom), paddingApplier
    )

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Appliers such as TopPaddingInsetsApplier edit this copy in place and return it, so
        // initialPadding itself is never changed.
        val padding = paddingApplier(
            insets,
            Padding(
                initialPadding.left,
                initialPadding.top,
                initialPadding.right,
                initialPadding.bottom
            )
        )

        view.setPadding(
            padding.left,
            padding.top,
            padding.right,
            padding.bottom
        )

        return insets
    }
}

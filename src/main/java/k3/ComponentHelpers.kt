package k3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvevia.databinding.ActionButtonBinding
import com.velvevia.databinding.ProgressRetryBinding
import com.velvevia.databinding.ToolbarBinding

// The custom views' helpers: each binding factory gives the view's binding (the progress-retry
// view and the toolbar inflate their layout into themselves, the action button binds the children
// its XML gives it), plus the click and selection listeners.

class ProgressRetryBindingFactory(private val context: Context, private val layout: ViewGroup) :
    () -> ProgressRetryBinding {
    /**
     * The two-argument inflate adds the layout's children to layout itself, so layout must be the
     * view being built.
     */
    override fun invoke(): ProgressRetryBinding = ProgressRetryBinding.inflate(LayoutInflater.from(context), layout)
}

class ToolbarBindingFactory(private val context: Context, private val layout: ViewGroup) : () -> ToolbarBinding {
    override fun invoke(): ToolbarBinding = ToolbarBinding.inflate(LayoutInflater.from(context), layout)
}

class ActionButtonBindingFactory(private val context: Context, private val layout: ViewGroup) :
    () -> ActionButtonBinding {
    /**
     * bind inflates nothing: it finds the children by id in layout and throws if one is missing.
     */
    override fun invoke(): ActionButtonBinding = ActionButtonBinding.bind(layout)
}

/** Runs [block] on click. */
class RetryClickListener(private val block: () -> Unit) : View.OnClickListener {
    /**
     * The clicked view is not read; block runs once per click.
     */
    override fun onClick(view: View) = block()
}

typealias ChipCheckedListener = com.velvevia.library.ui.component.ChipCheckedListener
typealias DefaultSelectionListener = com.velvevia.library.ui.component.DefaultSelectionListener

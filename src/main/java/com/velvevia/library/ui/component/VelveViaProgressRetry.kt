/*
 * Overlays a progress indicator and a retry panel that holds an error message and a button, with
 * colours taken from styled attributes. showProgress and showRetry each hide the other panel
 * first, so neither leaves both panels visible. hideProgress and hideRetry can leave neither panel
 * shown. Callers set the message and the retry callback separately.
 */
package com.velvevia.library.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.velvevia.R
import j3.StyleableAttrs
import k3.ProgressRetryBindingFactory
import k3.RetryClickListener
import m3.ProgressRetryBinding

class VelveViaProgressRetry : FrameLayout {

    private val binding: ProgressRetryBinding by lazy { ProgressRetryBindingFactory(context, layout = this)() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_VALUE) {

        val attrArray = context.obtainStyledAttributes(
            attrs, StyleableAttrs.ProgressRetry, DEFAULT_VALUE, DEFAULT_VALUE
        )

        // Each colour falls back to a colour resource when its attribute is missing: index 0 is
        // the background, 1 the indicator and 2 the message text.
        val retryLayoutBackgroundColor = attrArray.getColor(
            0,
            ContextCompat.getColor(context, R.color.grey_light)
        )

        val progressIndicatorColor = attrArray.getColor(
            1,
            ContextCompat.getColor(context, R.color.brand_primary_dark)
        )

        val errorMessageColor = attrArray.getColor(
            2,
            ContextCompat.getColor(context, R.color.black)
        )

        binding.progressContainer.setBackgroundColor(retryLayoutBackgroundColor)
        // Both panels share one background colour.
        binding.retryContainer.setBackgroundColor(retryLayoutBackgroundColor)
        binding.errorMessage.setTextColor(errorMessageColor)
        // The indeterminate spinner is tinted with a single colour for all states.
        binding.progress.indeterminateTintList = ColorStateList.valueOf(progressIndicatorColor)

        attrArray.recycle()
    }

    fun hideProgress() {
        binding.progressContainer.visibility = View.GONE
    }

    fun hideRetry() {
        binding.retryContainer.visibility = View.GONE
    }

    /**
     * True only for VISIBLE; a panel made INVISIBLE elsewhere counts as not visible.
     */
    fun isRetryVisible(): Boolean = binding.retryContainer.visibility == View.VISIBLE

    fun isProgressVisible(): Boolean = binding.progressContainer.visibility == View.VISIBLE

    fun showProgress() {
        hideRetry()
        binding.progressContainer.visibility = View.VISIBLE
    }

    fun showRetry() {
        hideProgress()
        binding.retryContainer.visibility = View.VISIBLE
    }

    /**
     * Resolves the resource id to text and passes it to the String overload.
     */
    fun setErrorMessage(@StringRes message: Int) {
        setErrorMessage(resources.getString(message))
    }

    fun setErrorMessage(message: String) {
        binding.errorMessage.text = message
    }

    fun setOnRetryClickListener(onClick: () -> Unit) {
        // The callback is wrapped in RetryClickListener; a later call replaces the earlier
        // listener.
        binding.retryButton.setOnClickListener(RetryClickListener(block = onClick))
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }
}

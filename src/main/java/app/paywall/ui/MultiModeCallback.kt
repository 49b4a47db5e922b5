/*
 * One Function2 whose behaviour depends on mode. Mode 0 treats the first argument as a
 * PurchasesError, logs it as an upgrade or downgrade failure and returns Unit. Any other mode
 * treats the arguments as window insets and a padding, adds the inset sides onto that padding in
 * place and returns the same padding object. Arguments of the wrong type fail with
 * ClassCastException.
 */
package app.paywall.ui

import androidx.core.view.WindowInsetsCompat
import com.revenuecat.purchases.PurchasesError
import logging.AppLogger
import app.ui.insets.WindowInsetsHelper

internal class MultiModeCallback(
	val mode: Int
) : Function2<Any?,Any?, Any?> {
    override fun invoke(p1: Any?,p2: Any?) : Any?{
    	when (mode) {
		    0 -> {
			    val purchaseError = p1 as PurchasesError
			    AppLogger.error("Upgrade/Downgrade purchase error: $purchaseError")
			    return Unit
		    }

		    else -> {
			    var insets = p1 as WindowInsetsCompat
			    var initPadding = p2 as WindowInsetsHelper.Padding
			    // Adds the insets for type mask 519 to the initial padding
		        val systemBarInsets = insets.getInsets(519)

		        initPadding.left += systemBarInsets.left
		        initPadding.top += systemBarInsets.top
		        initPadding.right += systemBarInsets.right
		        initPadding.bottom += systemBarInsets.bottom
		        return initPadding
		    }
		}
    }

    /** Mode 1 as the typed insets applier that PaddingInsetsListener takes. */
    fun applyInsets(insets: WindowInsetsCompat, padding: WindowInsetsHelper.Padding): WindowInsetsHelper.Padding =
        invoke(insets, padding) as WindowInsetsHelper.Padding

}

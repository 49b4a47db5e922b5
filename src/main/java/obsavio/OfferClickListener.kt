package obsavio

import android.view.View
import androidx.fragment.app.Fragment
import deeplink.ModuleNavigator

/** The discount offer's close button: leaves the prompt the way back does. */
class OfferClickListener(private val fragment: Fragment) : View.OnClickListener {
    /**
     * The view is not read, so any fragment can use this close action.
     */
    override fun onClick(v: View?) {
        ModuleNavigator.navigateUp(fragment)
    }
}

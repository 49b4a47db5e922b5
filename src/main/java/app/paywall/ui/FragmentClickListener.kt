/*
 * Handles a click for one of two fragments, chosen by actionType. Code 0 leaves the gift-mode
 * paywall. Any other code saves the picked training's duration as the default time through the
 * bottom sheet's view model.
 */
package app.paywall.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.quararo.settings.self_guided_timer.QuaraVexAction
import com.quararo.settings.self_guided_timer.QuaraVexBottomSheetFragment
import com.quararo.settings.self_guided_timer.QuaraVexViewModel
import com.velvevia.feature.onboarding.pay_wall.GiftModePayWallFragment
import deeplink.ModuleNavigator

class FragmentClickListener(
    private val fragment: Fragment,
    private val actionType: Int
) : View.OnClickListener {

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onClick(v: View?) {
         // The casts below follow actionType, so a fragment of the other type throws
         // ClassCastException. binding!! throws if the view is already gone.
         when (actionType)   {
             0 -> ModuleNavigator.navigateUp(fragment as GiftModePayWallFragment)
             else -> {
                 val thisRef = fragment as QuaraVexBottomSheetFragment
                 val out = thisRef.viewModel
                 // The viewModel holder's value is cast so that onAction can be called on it.
                 val value = out.value as QuaraVexViewModel
                 val value1 = thisRef.trainings
                 val binding = thisRef.binding!!
                 // The picker value is an index into trainings, and that training's duration must
                 // parse as an integer or parseInt throws NumberFormatException.
                 value.onAction(
                     QuaraVexAction.SaveQuaraVexDefaultTime(
                         Integer.parseInt(
                             value1[binding.timePicker.value].duration
                         )
                     )
                 )
             }
         }
        }
}

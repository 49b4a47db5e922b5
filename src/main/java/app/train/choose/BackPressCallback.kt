/*
 * Back-press handler, enabled from the moment it is built, that calls the fragment's
 * returnSelectedTrainings instead of the default back navigation.
 */
package app.train.choose

import androidx.activity.OnBackPressedCallback
import com.quararo.train.workout_choose_trainings.ChooseTrainingsFragment

class BackPressCallback(
    private val fragment: ChooseTrainingsFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.returnSelectedTrainings()
    }
}

package app.train.choose

import android.view.View
import com.quararo.train.workout_choose_trainings.ChooseTrainingsFragment

/**
 * The toolbar's up button: hands the selection back, as the back button does.
 */
class ToolbarBackListener(private val fragment: ChooseTrainingsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Makes the same call as back, so leaving by the toolbar keeps the selection too.
        fragment.returnSelectedTrainings()
    }
}

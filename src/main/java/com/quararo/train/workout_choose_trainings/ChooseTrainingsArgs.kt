/*
 * Carries the already chosen days into the chooser screen as a parcelable navigation argument.
 */
package com.quararo.train.workout_choose_trainings

import android.os.Parcelable
import androidx.annotation.Keep
import com.library.data.model.Day
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChooseTrainingsArgs(
    val trainings: List<Day>,
) : Parcelable

package app.ui

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.StringRes

/** The stats home list's routes: SEE_ALL opens the daily challenges, CHECKIN the mental fitness check-in. */
enum class Text { SEE_ALL, CHECKIN }

/** Argument the check-in route is opened with from the stats home screen (no destination reads it yet). */
const val KEY_POSTPONE_CHECKIN = "postpone_checkin"

/** Opens [textId]'s screen from the stats home fragment; the destinations take no arguments. */
fun NavigateAction.onRouteClicked(textId: Text, arguments: Bundle? = null) {
    when (textId) {
        Text.SEE_ALL -> invoke()
        Text.CHECKIN -> DualSupplier(fragment, 0).invoke()
    }
}

/** Sets [view]'s text to the string [res] formatted with [args]. */
fun bindText(view: TextView, @StringRes res: Int, args: Array<out Any?>) {
    // The args are spread into getString, so their count and types must match the resource's
    // format specifiers, e.g. "%1$d of %2$d" with (3, 7) gives "3 of 7".
    view.text = view.context.getString(res, *args)
}

/** The overall mental fitness item, as the stats adapter names it, with its week's scores as items. */
typealias OverallMentalFitness = GrowItem.OverAllMentalFitness
typealias CurrentMentalFitness = GrowItem.CurrentMentalFitness
typealias DailyChallenges = GrowItem.DailyChallenges

val GrowItem.OverAllMentalFitness.items: ArrayList<WeekFitnessScore> get() = data

/** The stats home list's adapter, as GrowHomeFragment names it. */
typealias GrowItemAdapter = StatsHomeAdapter

package numbers

import kotlin.math.roundToInt

/** Rounds to the nearest whole number (halves up), for the percentages shown on offers. */
object NumberRounding {
    /**
     * Halves round towards positive infinity: 2.5 gives 3, -2.5 gives -2; NaN throws.
     */
    fun round(value: Double): Int = value.roundToInt()
}

package j3

import com.velvevia.R

/** The styleable attribute arrays views read in their constructors. */
object StyleableAttrs {
    /** Index 0: the bars' corner radius. */
    @JvmField
    val RoundedBarChart: IntArray = R.styleable.RoundedBarChart

    /** Index 0: max, 1: min, 2: step. */
    @JvmField
    val RatingBar: IntArray = R.styleable.RatingBar

    /** Index 0: icon, 1: text. */
    @JvmField
    val VelveViaActionButton: IntArray = R.styleable.VelveViaActionButton

    /** Index 0: background colour, 1: indicator colour, 2: message colour. */
    @JvmField
    val ProgressRetry: IntArray = R.styleable.VelveViaProgressRetry
}

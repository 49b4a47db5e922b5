package j3

import com.velvevia.R

/** The styleable attribute arrays views read in their constructors. */
object StyleableAttrs {
    /** Index 0: the bars' corner radius. */
    @JvmField
    val RoundedBarChart: IntArray = R.styleable.RoundedBarChart
}

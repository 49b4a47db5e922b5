package common

/** Reads the amount of a formatted store price ("€59,99", "$4.99"), as the pay wall does; null when none. */
object PriceParser {
    fun parse(price: String): Double? = price
        .replace(",", ".")
        .replace("([.](?!\\d)|[^\\d.])+".toRegex(), "")
        .toDoubleOrNull()
}

/*
 * Helpers for checking and writing the dashed hex form of a Uuid.
 */
package uuid

import s6.c_2

object UuidFormatter {
    fun checkHyphenAt(
        i: Int,
        s: String,
    ) {
        require(s[i] == '-') { "Expected '-' (hyphen) at index $i, but was '${s[i]}'" }
    }

    fun appendHexDigits(
        value: Long,
        bytes: ByteArray,
        dstIndex: Int,
        fromByte: Int,
        toByte: Int,
    ) {
        var destination = dstIndex
        // Byte indices count from the most significant byte. For example, fromByte 0 to toByte 4
        // walks shifts 56, 48, 40 and 32 and writes 8 characters, and the array needs room for two
        // characters per byte.
        for (i in 7 - fromByte downTo 8 - toByte) { // Downwards for big-endian
            val b = (value shr (i shl 3) and 0xffL).toInt()
            // Each table entry packs both hex characters of the byte
            val top = c_2.a[b]

            bytes[destination++] = (top shr 8).toByte()
            bytes[destination++] = top.toByte()
        }
    }
}

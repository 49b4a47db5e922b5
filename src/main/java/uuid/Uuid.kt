/*
 * Holds a 128-bit identifier as two longs with value equality, unsigned ordering and the dashed
 * hex text form. Java serialization writes a UuidProxy in its place and rejects reading a Uuid
 * directly, so the proxy's two-long layout is the only stream format.
 */
package uuid

import s6.a_2
import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class Uuid(
    @JvmField
    val mostSignificantBits: Long,
    @JvmField
    val leastSignificantBits: Long,
) : Comparable<Uuid>, Serializable {

    companion object {
        val NIL = Uuid(0L, 0L)
    }

    override fun compareTo(other: Uuid): Int {
        // Halves compare as unsigned, high half first, so a value with the top bit set sorts after
        // one without it.
        return if (mostSignificantBits != other.mostSignificantBits) java.lang.Long.compareUnsigned(mostSignificantBits, other.mostSignificantBits)
        else java.lang.Long.compareUnsigned(leastSignificantBits, other.leastSignificantBits)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return this.mostSignificantBits == other.mostSignificantBits && this.leastSignificantBits == other.leastSignificantBits
    }

    override fun hashCode(): Int {
        return java.lang.Long.hashCode(
            this.mostSignificantBits xor this.leastSignificantBits,
        )
    }

    override fun toString(): String {
        // Convert to hex chars and add dashes at the given index
        val uuid = ByteArray(36)
        UuidFormatter.appendHexDigits(mostSignificantBits, uuid, 0, 0, 4)
        uuid[8] = '-'.code.toByte()
        UuidFormatter.appendHexDigits(mostSignificantBits, uuid, 9, 4, 6)
        uuid[13] = '-'.code.toByte()
        UuidFormatter.appendHexDigits(mostSignificantBits, uuid, 14, 6, 8)
        uuid[18] = '-'.code.toByte()
        UuidFormatter.appendHexDigits(leastSignificantBits, uuid, 19, 0, 2)
        uuid[23] = '-'.code.toByte()
        UuidFormatter.appendHexDigits(leastSignificantBits, uuid, 24, 2, 8)

        return String(uuid, a_2.a)
    }

    private fun readObject(ois: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    private fun writeReplace(): Any {
        return UuidProxy(mostSignificantBits, leastSignificantBits)
    }

}

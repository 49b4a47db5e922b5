/*
 * Carries a Uuid's two halves through Java serialization as two longs and turns back into a Uuid
 * on read, reusing Uuid.NIL when both halves are zero.
 */
package uuid

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Externalizable needs the public no-argument constructor; the stream then fills the fields
 * through readExternal.
 */
class UuidProxy() : Externalizable {
    var mostSignificantBits = 0L

    var leastSignificantBits = 0L

    constructor(
        mostSignificantBits: Long,
        leastSignificantBits: Long,
    ) : this() {
        this.mostSignificantBits = mostSignificantBits
        this.leastSignificantBits = leastSignificantBits
    }

    companion object {
        private const val serialVersionUID = 0L
    }

    private fun readResolve(): Any {
        return when {
            mostSignificantBits != 0L || leastSignificantBits != 0L -> Uuid(
                mostSignificantBits,
                leastSignificantBits,
            )
            else -> Uuid.NIL
        }
    }

    override fun writeExternal(output: ObjectOutput) {
        // readExternal must read the longs in this same order.
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }

    override fun readExternal(input: ObjectInput) {
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }
}

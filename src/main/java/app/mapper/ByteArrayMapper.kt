/*
 * Wraps a byte array in a ByteBuffer without copying, ignoring screenActions.
 */
package app.mapper

import B1.k_2
import java.nio.ByteBuffer

class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, screenActions: k_2): ByteBuffer = ByteBuffer.wrap(data)
}

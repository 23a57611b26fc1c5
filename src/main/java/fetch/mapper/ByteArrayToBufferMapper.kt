/*
 * Wraps a byte array in a ByteBuffer without copying it, so the buffer and the array share
 * contents.
 */
package fetch.mapper

import java.nio.ByteBuffer
import coil.request.Options

internal class ByteArrayToBufferMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(input: ByteArray, options: Options): ByteBuffer {
        return ByteBuffer.wrap(input)
    }
}

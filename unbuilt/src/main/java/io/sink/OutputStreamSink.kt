/*
 * Copies bytes from a segmented Buffer into an OutputStream one head segment at a time, checking
 * the timeout before each write and handing fully drained segments back to SegmentPool.
 */
package io.sink

import java.io.OutputStream
import kotlin.math.min

/**
 * Writes bytes to an [OutputStream].
 */
internal class OutputStreamSink(
    private val out: OutputStream,
    private val timeout: Timeout
) : Sink {

    override fun write(source: Buffer, byteCount: Long) {
        source.size.checkOffsetAndCount(0, byteCount)
        var remainingByteCount = byteCount

        while (remainingByteCount > 0) {
            // check the timeout before writing each segment
            timeout.throwIfReached()

            val head = source.head!!
            // Writes no more than the head segment holds; for example, a request for 10 bytes with
            // 4 readable in the head writes 4, and the loop moves on.
            val toCopy = min(remainingByteCount, (head.limit - head.pos).toLong()).toInt()

            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remainingByteCount -= toCopy
            source.size -= toCopy

            if (head.pos == head.limit) {
                // Unlinks the emptied segment before recycling it.
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun close() = out.close()
    override fun flush() = out.flush()
    override fun timeout() = timeout
    override fun toString() = "sink($out)"
}

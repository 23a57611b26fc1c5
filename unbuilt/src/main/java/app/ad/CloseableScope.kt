package app.ad

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import tn.p1_2

/**
 * Closeable so a view can keep it as a tag and close it on detach; close() passes the given
 * context to p1_2.f.
 */
internal class CloseableScope(private val context: CoroutineContext) : Closeable, CoroutineScope {
    override fun g(): CoroutineContext = context
    override fun close() {
        p1_2.f(g())
    }
}

/*
 * DiskCache stores entries in a DiskLruCache under SHA-256 hex names of the caller's string keys.
 * Each entry has two files: index 0 is metadata and index 1 is data. Editors and snapshots convert
 * into each other, since a snapshot can open an editor and an editor exposes its current snapshot.
 */
package diskcache

import kotlinx.coroutines.CoroutineDispatcher
import okio.Path
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher
) : Cache {

    /**
     * valueCount 2 matches the two files per entry read below.
     */
    private val cache = DiskLruCache(
        directory = directory,
        fileSystem = fileSystem,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
        dispatcher = dispatcher
    )

    // Entries are stored under a hex digest of the key
    private fun hashKey(key: String): String {
        // SHA-256 gives 64 hex characters for any key, so names have fixed length.
        return key.encodeUtf8().sha256().hex()
    }

    override fun edit(key: String): Cache.Editor? {
        // A null from DiskLruCache passes through unchanged instead of being wrapped.
        return cache.edit(hashKey(key))?.let(::DiskEditor)
    }

    override fun get(key: String): Cache.Snapshot? {
        return cache[hashKey(key)]?.let(::DiskSnapshot)
    }

    private class DiskEditor(private val entry: DiskLruCache.CacheEditor) : Cache.Editor {

        override val snapshot: Cache.Snapshot?
            get() {
                return entry.snapshot()?.let(::DiskSnapshot)
            }

        override fun abort() = entry.abort()

        override val data: Path
            get() = entry.file(1)

        override val metadata: Path
            get() = entry.file(0)
    }

    private class DiskSnapshot(private val snapshot: DiskLruCache.CacheSnapshot) : Cache.Snapshot {

        override fun openEditor(): Cache.Editor? {
            return snapshot.edit()?.let(::DiskEditor)
        }

        override fun close() = snapshot.close()

        override val data: Path
            get() = snapshot.file(1)

        override val metadata: Path
            get() = snapshot.file(0)
    }

    companion object
}

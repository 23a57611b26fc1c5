/*
 * Keeps two file copies of a named resource in a cache directory, a fetched copy and an active
 * copy. Assigning stream writes the fetched copy, clear copies fetched over active, and reading
 * stream opens the active copy. setPath must be called first, because every file name is built
 * from the resource name.
 */
package app.network

import app.stream.StreamHolder
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class FileCache (
        rootDir: String
) : StreamHolder {

    private companion object

    /**
     * mkdir creates only the last path segment and its result is ignored.
     */
    private val cacheDir: File = File(rootDir).also {
        if (!it.exists()) {
            it.mkdir()
        }
    }

    /**
     * Any read or write before setPath throws, because this is still uninitialized.
     */
    private lateinit var resourceName: String

    private fun readFile(name: String) : InputStream? {
        val file = File(filePath(name))
        // The caller owns and must close the returned stream.
        if (file.exists()) {
            return FileInputStream(file)
        } else {
            return null
        }
    }

    private fun writeFile(name: String, stream: InputStream?) {
        // A null stream writes nothing; a non-null stream is read whole into memory and then
        // closed.
        stream?.use { inputStream ->
            File(filePath(name)).writeBytes(inputStream.readBytes())
        }
    }

    /**
     * For example, resourceName "cfg" and name "active" give "cfg_active".
     */
    private fun fileName(name: String) = "${resourceName}_$name"

    private fun filePath(name: String) = cacheDir.resolve(fileName(name)).absolutePath

    override fun setPath(resourceName: String) {
        this.resourceName = resourceName
    }

    // Copies the fetched resource over the active one.
    override fun clear() {
        val stream = readFile("fetched")
        writeFile("active", stream)
    }

    override var stream: InputStream?
        // The stored copy is seen by the getter only after clear copies it over.
        set(fetchedResource) = writeFile("fetched", fetchedResource)
        get() = readFile("active")

}

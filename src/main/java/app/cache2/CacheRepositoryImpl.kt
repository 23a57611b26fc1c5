/*
 * Keeps cached requests as JSON files in a failed_requests folder under the given directory. put
 * writes one file per request, named from its hash code. remove deletes the file with that same
 * name. getAll reads every file back and then deletes the whole folder, so each read empties the
 * cache. Errors are logged, not thrown.
 */
package app.cache2

import android.util.Log
import com.google.gson.Gson
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.cache2.CachedRequest

class CacheRepositoryImpl(
    private val cacheDirectory: File
) : CacheRepository {
    private val gson: Gson = Gson()
    private val failedRequestsDir: File = File(cacheDirectory, "failed_requests")

    private fun clearFailedRequests() = try {
        failedRequestsDir.deleteRecursively()
    } catch (e: Exception) {
        Log.e("TechTrackerCacheUtil", "[ERROR] Unable to delete cache files", e)
    }

    /**
     * Returns null when the file can't be read or parsed, so getAll skips that file.
     */
    private fun parseCacheFile(file: File): CachedRequest? {
        return runCatching {
            val fileContents: String = file.readText()
            gson.fromJson(fileContents, CachedRequest::class.java)
        }.onFailure {
            Log.e("TechTracker", "[ERROR] Unable to parse cache", it)
        }.getOrNull()
    }

    override fun getAll(): List<CachedRequest> {
        return try {
            // listFiles gives null when the folder doesn't exist, which turns into an empty list.
            val res = failedRequestsDir.listFiles()?.mapNotNull { file ->
                parseCacheFile(file)
            }.orEmpty()
            // Runs after parsing, so files that failed to parse are deleted too and are never read
            // again.
            clearFailedRequests()
            res
        } catch (t: Throwable) {
            Log.e("TechTrackerCacheUtil", "[ERROR] Unable to retrieve cache files", t)
            listOf()
        }
    }

    override suspend fun remove(request: CachedRequest) {
        try {
            // Builds the same name as put, so it targets the file written for a request with the
            // same hash code; deleting a file that isn't there raises no error.
            val filename: String = "${CacheRepositoryImpl@ request.hashCode()}.json"

            withContext(Dispatchers.IO) {
                File(failedRequestsDir.absolutePath, filename).delete()
            }
        } catch (e: IOException) {
            Log.e("TechTracker", "[ERROR] Unable to remove failed request", e)
        }
    }

    override suspend fun put(request: CachedRequest) {
        // save entire request as json into file
        try {
            // Creates the folder before writing, because getAll may have deleted it.
            failedRequestsDir.mkdirs()
            val jsonStr = gson.toJson(request)
            // A later request with the same hash code overwrites this file.
            val filename = "${CacheRepositoryImpl@ request.hashCode()}.json"

            withContext(Dispatchers.IO) {
                File(failedRequestsDir.absolutePath, filename).also {
                    BufferedWriter(FileWriter(it)).use { writer ->
                        writer.write(jsonStr)
                    }
                }
            }
        } catch (e: IOException) {
            Log.e("TechTracker", "[ERROR] Unable to cache failed request", e)
        }
    }

    companion object
}

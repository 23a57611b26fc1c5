package app.adcache

import app.event.EventRepository
import cache.CachedRequest
import com.google.gson.Gson
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.Logger

/**
 * Keeps one JSON file per failed request under failed_requests, named by the request's hashCode,
 * so two requests with equal hash codes share one file and the later store overwrites the earlier.
 */
class FailedRequestCache(private val cacheDirectory: File) : EventRepository {
    private val gson = Gson()
    private val failedRequestsDir =
        File(cacheDirectory, "failed_requests")

    /**
     * Any failure, read or parse, yields null, so a broken file is skipped rather than failing the
     * whole read.
     */
    private fun readCacheFile(file: File): CachedRequest? {
        return try {
            val content = file.readText()
            gson.fromJson<CachedRequest>(content, CachedRequest::class.java)
        } catch (t: Throwable) {
            Logger.logWarning(message = "Unable to parse cache", throwable = t)
            null
        }
    }

    override fun getEvents(): List<CachedRequest> {
        val requests = failedRequestsDir.listFiles()?.let {
            val result = mutableListOf<CachedRequest>()
            it.forEach { file ->
                readCacheFile(file)?.let { result.add(it) }
            }
            result
        } ?: emptyList()

        // The cached requests are handed out once, so the directory is cleared afterwards.
        clearDirectory()

        return requests
    }

    override suspend fun store(request: CachedRequest) {
        try {
            // Needed on every store because getEvents deletes the directory.
            failedRequestsDir.mkdirs()
            val data = gson.toJson(request)
            val fileName = "${request.hashCode()}.json"
            withContext(Dispatchers.IO) {
                val file = File(failedRequestsDir.absolutePath, fileName)
                val fileWriter = FileWriter(file)
                val bufferedWriter = BufferedWriter(fileWriter)
                bufferedWriter.use { it.write(data) }
            }
        } catch (ex: IOException) {
            Logger.logWarning(message = "Unable to cache failed request", throwable = ex)
        }
    }

    override suspend fun discard(request: CachedRequest) {
        try {
            // Must match the name store used, so hashCode has to stay the same between store and
            // discard.
            val fileName = "${request.hashCode()}.json"
            withContext(Dispatchers.IO) {
                File(failedRequestsDir.absolutePath, fileName).delete()
            }
        } catch (ex: IOException) {
            Logger.logErrorWithCause(message = "Unable to remove failed request", throwable = ex)
        }
    }

    private fun clearDirectory() {
        failedRequestsDir.deleteRecursively()
    }

    companion object
}

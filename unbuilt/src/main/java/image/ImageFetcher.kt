/*
 * Suspending contract that fetches an image for a given source and target size.
 */
package image

import request.Request2
import request.Result
import sizing.Size2

interface ImageFetcher {
    suspend fun fetch(request: FetchRequest): Result

    interface FetchRequest {
        val source: Request2
        val size: Size2
    }
}

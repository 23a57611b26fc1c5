package app.api

import fenvavex.BidRequest
import fenvavex.BidResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Defines the set of operations for tracking events via Retrofit.
 * 定义通过 Retrofit 追踪事件的操作集。
 */
interface TrackingApi {

    /**
     * Posts a [BidRequest] with dynamic headers to a specified [url].
     * 将带有动态头部的 [BidRequest] 发送到指定的 [url]。
     *
     * @param url The tracking endpoint. / 追踪端点。
     * @param request The bid request body. / 竞价请求主体。
     * @param headers A map of headers to include in the request. / 要包含在请求中的头部映射。
     * @return A [Response] containing the server's [BidResponse]. / 包含服务器 [BidResponse] 的 [Response]。
     */
    @POST
    suspend fun postEvent(
        @Url url: String,
        @Body request: BidRequest,
        @HeaderMap headers: Map<String, String>
    ): Response<BidResponse>
}

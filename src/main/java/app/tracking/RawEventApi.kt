package app.tracking

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit definition for posting raw event data.
 * 用于提交原始事件数据的 Retrofit 定义。
 */
interface RawEventApi {
    /**
     * Posts a raw data object with dynamic headers to a specified [url],
     * sending an `Accept: application/json` header.
     * 将带有动态头部的原始数据对象发送到指定的 [url]，
     * 并附带 `Accept: application/json` 标头。
     *
     * @param url The tracking endpoint. / 追踪端点。
     * @param headers A map of headers to include in the request. / 要包含在请求中的头部映射。
     * @param body The raw event data object. / 原始事件数据对象。
     */
    @Headers("Accept: application/json")
    @POST
    suspend fun postRaw(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: Any?
    )
}

/*
 * Rewrites each outgoing OkHttp request before sending it. Marker headers set by callers choose
 * what gets added: a required session token, an optional one, or a device id. The markers are then
 * removed, so they never reach the server. The client Origin and User-Agent headers are added to
 * every request.
 */
package auth;

import app.basket2.UserPrefs;
import app.device.DeviceIdStore;
import app.util.StringUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.Interceptor;

import java.io.IOException;

public class AuthInterceptor implements Interceptor {
    private final UserPrefs tokenStore;

    public AuthInterceptor() {
        this.tokenStore = UserPrefs.getInstance();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Headers info = request.headers();
        Request authenticated;

        // "AuthRequired" always adds X-Token from requireSession. Both auth markers are dropped in
        // this branch, so a request carrying both gets one token header.
        if (info.names().contains("AuthRequired")) {
            String session = tokenStore.requireSession();
            authenticated = request.newBuilder()
                    .removeHeader("AuthRequired")
                    .removeHeader("AuthIfExists")
                    .addHeader("X-Token", session)
                    .build();
        } else {
            String session = tokenStore.getSession();
            Request.Builder builder = request.newBuilder();
            if (info.names().contains("AuthIfExists")) {
                builder.removeHeader("AuthIfExists");
            }
            // Without a marker, or with only "AuthIfExists", the token is added only when the
            // stored session has text, so anonymous requests still go out.
            if (StringUtils.hasText(session)) {
                builder.addHeader("X-Token", session);
            }
            authenticated = builder.build();
        }

        Request withHeaders = authenticated.newBuilder()
                .addHeader("Origin", "android")
                .addHeader("User-Agent", "3.12.1")
                .build();

        // The device id check reads the original headers, because the marker is still on the
        // request at this point and is removed only when the id is added.
        Request finalRequest = info.names().contains("header_device_id_required")
                ? withHeaders.newBuilder()
                .removeHeader("header_device_id_required")
                .addHeader("X-Device-ID", DeviceIdStore.Companion.getDeviceId())
                .build()
                : withHeaders;

        return chain.proceed(finalRequest);
    }
}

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
    public Response a(Interceptor.a_2 chain) throws IOException {
        Request request = chain.request();
        Headers info = request.e();
        Request authenticated;

        // Requests tagged AuthRequired take the session from requireSession(); all others use
        // getSession(), which may be empty.
        if (info.k().contains("AuthRequired")) {
            String session = tokenStore.requireSession();
            authenticated = request.h()
                    .h("AuthRequired")
                    .h("AuthIfExists")
                    .a("X-Token", session)
                    .b();
        } else {
            String session = tokenStore.getSession();
            Request.a_2 builder = request.h();
            if (info.k().contains("AuthIfExists")) {
                builder.h("AuthIfExists");
            }
            // A null or blank session sends no X-Token, so the request goes out without one.
            if (StringUtils.hasText(session)) {
                builder.a("X-Token", session);
            }
            authenticated = builder.b();
        }

        // This step runs after either branch, so Origin and User-Agent apply to authenticated and
        // anonymous requests alike.
        Request withHeaders = authenticated.h()
                .a("Origin", "android")
                .a("User-Agent", "3.12.1")
                .b();

        // The device id is looked up only for requests tagged header_device_id_required.
        Request finalRequest = info.k().contains("header_device_id_required")
                ? withHeaders.h()
                .h("header_device_id_required")
                .a("X-Device-ID", DeviceIdStore.Companion.getDeviceId())
                .b()
                : withHeaders;

        return chain.b(finalRequest);
    }
}

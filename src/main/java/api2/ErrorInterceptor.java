/*
 * Checks failures in a fixed order: first the JSON body's error code through ErrorCodeHandler,
 * then status 401 or 403, then 572, and for anything left a CodeException carrying the status and
 * a string resource.
 */
package api2;

import android.content.Context;

import app.api2.ApiFactory;
import app.basket2.UserPrefs;
import app.error2.AuthException;
import app.error2.CodeException;
import app.error2.DataException;
import app.error2.UpdateRequiredException;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.remote.dto.ErrorDto;
import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

/**
 * Turns failed calls into typed exceptions. Only a response that passes isSuccessful() with a code from 200
 * to 204 returns normally.
 */
public class ErrorInterceptor implements Interceptor {
    private final Context context;
    private final UserPrefs config;

    public ErrorInterceptor(Context context, UserPrefs config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (Exception ex) {
            if (!ApiFactory.isNetworkAvailable()) {
                throw new AuthException();
            }
            throw ex;
        }
        // A 206 response passes isSuccessful() but fails the range check, so it takes the error
        // path and ends in CodeException(206, ...) unless its body carries a listed code.
        if (response.isSuccessful() && response.code() >= 200 && response.code() <= 204) {
            return response;
        }
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            ErrorDto errorDto = null;
            try {
                // string() reads the whole body. An unparsable body is logged and leaves errorDto
                // null, which ErrorCodeHandler ignores, so the status checks below still run; a
                // body code therefore wins over 401 or 403.
                errorDto = new Gson().fromJson(responseBody.string(), ErrorDto.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ErrorCodeHandler.throwForErrorCode(errorDto);
        }
        if (response.code() == 401 || response.code() == 403) {
            throw new DataException();
        }
        if (response.code() == 572) {
            throw new UpdateRequiredException(
                    config.getGooglePlayLink(),
                    config.getAppGalleryLink(),
                    config.getRuStoreLink(),
                    config.getGalaxyStoreLink(),
                    config.getGetAppsLink(),
                    config.getNashStoreLink()
            );
        }
        throw new CodeException(response.code(), context.getString(R.string.server_error));
    }
}

/*
 * Clears the signed-in state on the device. Both paths remove the offline QR codes and then log
 * the user out in UserPrefs. The server path first deletes sessions through the API and clears
 * local data only when the response passes ErrorHandler's check. The local path runs the same two
 * steps with no network call.
 */
package app.repository;

import app.api2.SkladApi;
import app.basket2.OfflineQRCodeRepository;
import app.basket2.UserPrefs;
import app.rx.SchedulerProvider;
import app.util.ErrorHandler;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.Response;

public class CacheClearRepository {

    private final UserPrefs prefs;
    private final SkladApi api;
    private final OfflineQRCodeRepository cache;

    public CacheClearRepository(SkladApi api, OfflineQRCodeRepository cache) {
        this.api = api;
        this.prefs = UserPrefs.getInstance();
        this.cache = cache;
    }

    public Observable<Boolean> observeClearCaches() {
        return api.deleteSessions()
                .subscribeOn(SchedulerProvider.io())
                .map(response -> clearCachesOnResponse(response));
    }

    public Completable clearCachesCompletable() {
        // fromAction runs clearCaches again on each subscribe. No scheduler is set, so the work
        // runs on the subscriber's thread.
        return Completable.fromAction(() -> clearCaches());
    }

    /** Logout (the profile screen): the server's sessions deleted, then the local ones. */
    public Observable<Boolean> clearSession() {
        return observeClearCaches();
    }

    /** After the profile is deleted on the server: the local session and codes alone. */
    public Completable clearCache() {
        return clearCachesCompletable();
    }

    /**
     * checkResponse runs first, so a failed server response throws before anything is cleared. The
     * Observable then errors and the local codes and session stay in place.
     */
    private Boolean clearCachesOnResponse(Response<Object> response) throws Exception {
        ErrorHandler.checkResponse(response);
        cache.clearQRCodes();
        prefs.logout();
        return true;
    }

    /**
     * fromAction discards the return value. Only the two side effects matter.
     */
    private Object clearCaches() throws Exception {
        cache.clearQRCodes();
        prefs.logout();
        return null;
    }
}

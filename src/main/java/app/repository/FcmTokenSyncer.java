/*
 * Keeps a Firebase push token in user preferences and reports push status through the inherited
 * repository. refreshToken asks Firebase for a token only when none is stored. The save happens
 * asynchronously in saveToken, while the push-status Observable is returned at once without
 * waiting for it.
 */
package app.repository;

import app.basket2.UserPrefs;

import app.util.StringUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Observable;

import app.api2.SkladApi;

import com.google.android.gms.tasks.Task;

public class FcmTokenSyncer extends MainInfoRepository {

    public FcmTokenSyncer(SkladApi api, ProfileRepository pushApi) {
        this.api = api;
        this.pushRepository = pushApi;
        this.prefs = UserPrefs.getInstance();
    }

    /**
     * A failed task leaves the stored push id unchanged, so the next refreshToken call asks
     * Firebase again.
     */
    private void saveToken(Task<String> task) {
        if(!task.isSuccessful())
            return;
        prefs.setPushId(task.getResult());
    }

    public Observable<Boolean> refreshToken() {
        if(StringUtils.isNullOrEmpty(prefs.getPushId()))
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::saveToken);

        return isPushEnabled();
    }

    /** The help questions (faq?categoryName="help") for the questions screen. */
    public Observable<java.util.List<com.renrevia.sklad.data.entity.QuestionInfo>> getQuestions() {
        return fetchQuestions();
    }
}

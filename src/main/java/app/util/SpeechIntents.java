/*
 * Builds the free-form speech recognition intent, prompting with the name_the_medicine string, and
 * reads its outcome. isResultOk compares a code against Activity.RESULT_OK, and getFirstResult
 * takes the first entry of the results list, or null when that extra is missing or empty.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;

import com.renrevia.sklad.R;

import java.util.ArrayList;

public final class SpeechIntents {

    public static Intent createRecognizeIntent(SpeechRequest request, Context context) {
        Intent recognizeIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizeIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizeIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, context.getString(R.string.name_the_medicine));
        return recognizeIntent;
    }

    public static String getFirstResult(SpeechRequest request, Intent data) {
        String result = null;

        // data must not be null, as it is dereferenced directly.
        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (matches != null && !matches.isEmpty()) {
            result = matches.get(0);
        }

        return result;
    }

    public static Boolean isResultOk(SpeechRequest request, int requestCode) {
        return requestCode == Activity.RESULT_OK;
    }

}

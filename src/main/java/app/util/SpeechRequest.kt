package app.util

import android.content.Context
import android.content.Intent

/**
 * Voice search for a screen: the recognizer intent and the reading of its result.
 */
interface SpeechRequest {
    fun createVoiceIntent(context: Context): Intent = SpeechIntents.createRecognizeIntent(this, context)

    fun isResultCodeCorrect(resultCode: Int): Boolean = SpeechIntents.isResultOk(this, resultCode)

    fun onVoiceRecognitionFinished(data: Intent?): String? = SpeechIntents.getFirstResult(this, data)
}

/*
 * Exposes the SMS auth type's value as a shared static string.
 */
package com.renrevia.sklad;

import screens.PhoneAuthScreen;

public abstract class AppConstants {

    public static final String smsType = PhoneAuthScreen.AuthType.SMS.getValue();
}

/*
 * Assigns the fragment's package-private screenTracker field from outside the class.
 */
package com.renrevia.sklad.ui.profile.profile_edit;

import app.eshop.ads.TrackingManager;

public final class ProfileEditInjector {
	public static void setScreenTracker(final ProfileEditFragment object, final TrackingManager value) {
		object.screenTracker = value;
	}
}

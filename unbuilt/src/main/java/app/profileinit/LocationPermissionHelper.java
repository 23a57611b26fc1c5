/*
 * Runs the location-permission step behind the profile screen's continue button.
 * requestLocationPermission goes straight on when the fine and coarse location permissions are
 * already held. Otherwise it shows a rationale dialog, or asks the system with request code 3. The
 * fragment forwards results to onPermissionResult, which sends a grant to refreshProfileData and a
 * refusal to retryBirthSubmit. Both paths submit the birth date, but only a grant also reads the
 * location.
 */
package app.profileinit;

import androidx.fragment.app.FragmentActivity;

import permission.PermissionHelper;
import permission.PermissionRationaleCallback;

import java.lang.ref.WeakReference;

final class LocationPermissionHelper {

	private static final String[] permissions = new String[]{
			"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"
	};

	static void onPermissionResult(ProfileInitFragment fragment, int requestCode, int[] grantResults) {
		// Code 3 must match the code passed to requestPermissions in both places below; results
		// carrying other codes are ignored.
		if (requestCode == 3) {
			boolean granted = PermissionHelper.verifyGranted(grantResults);
			if (granted) {
				fragment.refreshProfileData();
			} else {
				fragment.retryBirthSubmit();
			}
		}
	}

	static void requestLocationPermission(ProfileInitFragment fragment) {
		FragmentActivity activity = fragment.requireActivity();
		if (PermissionHelper.hasPermissions(activity, permissions)) {
			fragment.refreshProfileData();
		} else if (PermissionHelper.shouldShowRationale(fragment, permissions)) {
			fragment.showLocationPermissionRationale(
					new WeakPermissionCallback(fragment));
		} else {
			fragment.requestPermissions(permissions, 3);
		}
	}

	/**
	 * Holds the fragment only weakly, so the dialog callback does not keep it alive; if the
	 * fragment has been collected, both actions do nothing.
	 */
	private static final class WeakPermissionCallback implements PermissionRationaleCallback {

		private final WeakReference<ProfileInitFragment> fragmentRef;

		private WeakPermissionCallback(ProfileInitFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void onAccept() {
			ProfileInitFragment fragment = fragmentRef.get();
			if (fragment == null) {
				return;
			}
			fragment.requestPermissions(permissions, 3);
		}

		@Override
		public void cancel() {
			ProfileInitFragment fragment = fragmentRef.get();
			if (fragment == null) {
				return;
			}
			fragment.retryBirthSubmit();
		}
	}
}

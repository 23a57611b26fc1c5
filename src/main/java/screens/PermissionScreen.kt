/*
 * Screen that opens CityPickerFragment with the source screen and whether a permission request is
 * needed.
 */
package screens

import androidx.core.os.bundleOf
import app.city.CityPickerFragment

class PermissionScreen(typeFromScreen: ScreenSource, needRequestPermission: Boolean) : BaseScreen() {

    init {
        // bundleOf stores the ScreenSource enum as a Serializable value under its key.
        arguments = bundleOf(
            ARG_TYPE_FROM_SCREEN to typeFromScreen,
            ARG_NEED_REQUEST_PERMISSION to needRequestPermission
        )
    }

    override fun newFragment(): CityPickerFragment {
        return CityPickerFragment()
    }

    companion object {
        private const val ARG_TYPE_FROM_SCREEN = "type_from_screen"
        private const val ARG_NEED_REQUEST_PERMISSION = "need_request_permission"

    }
}

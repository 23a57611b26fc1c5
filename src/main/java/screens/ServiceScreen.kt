/*
 * Screen that opens PermissionRequestFragment, whose only argument is the reinitVM flag.
 */
package screens

import app.permission.PermissionRequestFragment

class ServiceScreen : BaseScreen() {
    override fun newFragment(): PermissionRequestFragment {
        return PermissionRequestFragment()
    }
}

/*
 * Maps Android UI mode type constants to DeviceType values for DeviceInfo.getDeviceType.
 */
package advertising.util

import android.content.res.Configuration
import common.DeviceType

class DeviceTypeMapping {
    companion object {
        /**
         * Mode types absent here, such as UI_MODE_TYPE_UNDEFINED, give a null lookup.
         */
        val deviceTypes: Map<Int, DeviceType> = mapOf(
            Configuration.UI_MODE_TYPE_NORMAL to DeviceType.PHONE,
            Configuration.UI_MODE_TYPE_DESK to DeviceType.CONNECTED_DEVICE,
            Configuration.UI_MODE_TYPE_CAR to DeviceType.CONNECTED_DEVICE,
            Configuration.UI_MODE_TYPE_TELEVISION to DeviceType.CONNECTED_TV,
            Configuration.UI_MODE_TYPE_APPLIANCE to DeviceType.CONNECTED_DEVICE,
            Configuration.UI_MODE_TYPE_WATCH to DeviceType.CONNECTED_DEVICE,
            Configuration.UI_MODE_TYPE_VR_HEADSET to DeviceType.CONNECTED_DEVICE
        )
    }
}

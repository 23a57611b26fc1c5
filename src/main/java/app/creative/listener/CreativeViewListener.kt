/*
 * Callbacks for a creative view's life: closing, success or failure of data and content loading,
 * and an empty ad.
 */
package app.creative.listener

import tech.belbedex.advertisingsdk.creative.presentation.CreativeView

interface CreativeViewListener {

    fun onClose(view: CreativeView)

    fun onLoadDataFail(view: CreativeView, error: Throwable)

    fun onNoAdContent(view: CreativeView)

    fun onLoadContentFail(view: CreativeView, error: Throwable)

    fun onLoadDataSuccess(view: CreativeView)

    fun onLoadContentSuccess(view: CreativeView)
}

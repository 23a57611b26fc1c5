package app.creative.listener

import tech.belbedex.advertisingsdk.creative.presentation.CreativeView

/**
 * Every callback gets the view, so one listener can serve several views.
 */
interface CreativeViewListener {

    fun onCreativeLoading(view: CreativeView)

    fun onCreativeLoadError(view: CreativeView, error: Throwable)

    fun onCreativeLoaded(view: CreativeView)

    fun onCreativeShowError(view: CreativeView, error: Throwable)

    fun onCreativeClicked(view: CreativeView)

    fun onCreativeClosed(view: CreativeView)
}

package app.binding

/**
 * Told which store link was tapped in [StoreLinksAdapter].
 */
interface StoreLinkListener {
    fun onLinkClick(link: String)
}

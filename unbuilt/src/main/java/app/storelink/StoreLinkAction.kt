package app.storelink

import android.app.Activity
import app.basket2.UserPrefs
import app.store.StoreCallback
import app.store.StoreLinkResolver
import app.store.StoreLinks2

interface StoreLinkAction {
    fun openLink(activity: Activity, callback: StoreCallback?)

    companion object {
        // The link is resolved once, on first access to instance, from UserPrefs. Later pref
        // changes are not picked up while the process lives.
        private val action: UriStoreLinkAction by lazy {
            val store = StoreLinkResolver.resolveLink(
                StoreLinks2(
                    googlePlayLink = UserPrefs.instance().googlePlayLink,
                    appGalleryLink = UserPrefs.instance().appGalleryLink,
                    ruStoreLink = UserPrefs.instance().ruStoreLink,
                    galaxyStoreLink = UserPrefs.instance().galaxyStoreLink,
                    getAppsLink = UserPrefs.instance().getAppsLink,
                    nashStoreLink = UserPrefs.instance().nashStoreLink
                )
            )
            UriStoreLinkAction(store)
        }

        // Every caller shares the same action.
        val instance: StoreLinkAction
            get() = action
    }
}

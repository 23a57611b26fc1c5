/*
 * Declares the action of opening an app store link, with a callback that may be null, and exposes
 * one shared instance. That instance is built lazily on first access from the store links saved in
 * UserPrefs. After that it is reused, so later changes to those saved links do not reach it.
 */
package app.storelink

import android.app.Activity
import app.basket2.UserPrefs
import app.store.StoreCallback
import app.store.StoreLinkResolver
import app.store.StoreLinks as StoreLinks2

interface StoreLinkAction {
    fun openLink(activity: Activity, callback: StoreCallback?)

    companion object {
        // The resolver's result becomes the URI that the shared action opens.
        private val action: UriStoreLinkAction by lazy {
            val store = StoreLinkResolver.resolveLink(
                StoreLinks2(
                    googlePlayLinkToNewAppVersion = UserPrefs.getInstance().googlePlayLink,
                    appGalleryLinkToNewAppVersion = UserPrefs.getInstance().appGalleryLink,
                    ruStoreLinkToNewAppVersion = UserPrefs.getInstance().ruStoreLink,
                    galaxyStoreLinkToNewAppVersion = UserPrefs.getInstance().galaxyStoreLink,
                    getAppsLinkToNewAppVersion = UserPrefs.getInstance().getAppsLink,
                    nashStoreLinkToNewAppVersion = UserPrefs.getInstance().nashStoreLink
                )
            )
            UriStoreLinkAction(store)
        }

        // Each read returns the same cached object.
        val instance: StoreLinkAction
            get() = action
    }
}

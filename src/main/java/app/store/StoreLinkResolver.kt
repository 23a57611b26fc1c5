/*
 * Chooses a new-version link, a default store package and a default store name for the store this
 * build targets. A map keyed by StoreType values holds one lambda per store. resolveLink runs the
 * current store's lambda on the given object. Every lookup goes through currentStoreName, so
 * changing that one method switches them all. isPackageInstalled lets callers check for a store
 * app before opening its link.
 */
package app.store

import android.content.pm.PackageManager
import app.error2.UpdateRequiredException as StoreLinksModel
import app.error2.UpdateRequiredException as StoreLinksParams
import com.renrevia.sklad.AprilApp

class StoreLinkResolver {
    companion object {
        /**
         * Each lambda reads its store's field when the argument is a typed link holder and
         * otherwise returns a fixed fallback for that store, so a lambda never returns null.
         */
        private val linkResolvers = mapOf<String, (Any) -> String>(
            StoreType.GOOGLE_PLAY.value to { obj ->
                when (obj) {
                    is StoreLinksModel -> obj.googlePlayLinkToNewAppVersion
                    is StoreLinksParams -> obj.googlePlayLinkToNewAppVersion
                    is StoreLinks -> obj.googlePlayLinkToNewAppVersion
                    else -> "https://play.google.com/store/apps/details?id=com.example.storeapp"
                }
            },
            StoreType.APP_GALLERY.value to { obj ->
                when (obj) {
                    is StoreLinksModel -> obj.appGalleryLinkToNewAppVersion
                    is StoreLinksParams -> obj.appGalleryLinkToNewAppVersion
                    is StoreLinks -> obj.appGalleryLinkToNewAppVersion
                    else -> "https://appgallery.cloud.huawei.com/ag/n/app/YOUR_APP_ID?callType=SHARE"
                }
            },
            StoreType.RU_STORE.value to { obj ->
                when (obj) {
                    is StoreLinksModel -> obj.ruStoreLinkToNewAppVersion
                    is StoreLinksParams -> obj.ruStoreLinkToNewAppVersion
                    is StoreLinks -> obj.ruStoreLinkToNewAppVersion
                    else -> "https://apps.rustore.ru/app/com.example.storeapp"
                }
            },
            StoreType.GALAXY_STORE.value to { obj ->
                when (obj) {
                    is StoreLinksModel -> obj.galaxyStoreLinkToNewAppVersion
                    is StoreLinksParams -> obj.galaxyStoreLinkToNewAppVersion
                    is StoreLinks -> obj.galaxyStoreLinkToNewAppVersion
                    else -> "https://galaxystore.samsung.com/detail/com.example.storeapp"
                }
            },
            StoreType.GET_APPS.value to { obj ->
                when (obj) {
                    is StoreLinksModel -> obj.getAppsLinkToNewAppVersion
                    is StoreLinksParams -> obj.getAppsLinkToNewAppVersion
                    is StoreLinks -> obj.getAppsLinkToNewAppVersion
                    else -> "mimarket://details?id=com.example.storeapp"
                }
            },
            StoreType.NASH_STORE.value to { obj ->
                when (obj) {
                    is StoreLinksModel -> obj.nashStoreLinkToNewAppVersion
                    is StoreLinksParams -> obj.nashStoreLinkToNewAppVersion
                    is StoreLinks -> obj.nashStoreLinkToNewAppVersion
                    else -> "https://store.nashstore.ru/store/YOUR_APP_ID"
                }
            }
        )

        /**
         * With currentStoreName giving "GooglePlay", a StoreLinks argument yields its
         * googlePlayLinkToNewAppVersion and an unrelated object yields the fixed fallback. The
         * trailing default applies only when the store name has no entry in the map.
         */
        fun resolveLink(obj: Any): String {
            val resolver = linkResolvers[currentStoreName()]
            return resolver?.invoke(obj)
                ?: "https://play.google.com/store/apps/details?id=com.example.storeapp"
        }

        /**
         * "GooglePlay" maps to a one-element package list, so this returns that entry. An unknown
         * store name gives null and falls back to the same constant.
         */
        fun getDefaultPackageName(): String {
            val packages = StoreType.findPackageNames(currentStoreName())
            return packages?.firstOrNull() ?: "com.android.vending"
        }

        /**
         * PackageManager throws NameNotFoundException for a package that is not installed, and
         * that becomes false. Flags 0 request no extra package details.
         */
        fun isPackageInstalled(packageName: String): Boolean {
            try {
                val app = AprilApp.appContext
                app.packageManager.getPackageInfo(packageName, 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
        }

        /**
         * findDisplayName echoes the name back only when it matches a StoreType value, so an
         * unrecognised name falls back to GOOGLE_PLAY's value.
         */
        fun getDefaultStoreName(): String {
            return StoreType.findDisplayName(currentStoreName())
                ?: StoreType.GOOGLE_PLAY.value
        }

        // Store this build is distributed through
        private fun currentStoreName(): String {
            return "GooglePlay"
        }
    }
}

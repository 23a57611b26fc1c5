/*
 * Lists the supported stores, each with the name used as a lookup key and the package names of its
 * app. The lookups match on that name and return null when no constant matches.
 */
package app.store

enum class StoreType(val value: String, val packages: List<String>) {
    GOOGLE_PLAY("GooglePlay", listOf("com.android.vending")),
    APP_GALLERY("AppGallery", listOf("com.huawei.appmarket")),
    RU_STORE("RuStore", listOf("ru.vk.store")),
    GALAXY_STORE("GalaxyStore", listOf("com.sec.android.app.samsungapps")),
    GET_APPS("GetApps", listOf("com.xiaomi.mipicks")),
    NASH_STORE("NashStore", listOf("com.nashstore"));

    companion object {
        fun findPackageNames(value: String): List<String>? {
            return values().firstOrNull { it.value == value }?.packages
        }

        /**
         * Returns the input unchanged when it matches a constant, so it acts as a validity check:
         * "RuStore" gives "RuStore", while "Foo" gives null.
         */
        fun findDisplayName(value: String): String? {
            return values().firstOrNull { it.value == value }?.value
        }
    }
}

/*
 * Holds one new-version link per store type, and StoreLinkResolver reads the field that matches
 * the build's store.
 */
package app.store

import java.io.Serializable

data class StoreLinks(
    val googlePlayLinkToNewAppVersion: String,
    val appGalleryLinkToNewAppVersion: String,
    val ruStoreLinkToNewAppVersion: String,
    val galaxyStoreLinkToNewAppVersion: String,
    val getAppsLinkToNewAppVersion: String,
    val nashStoreLinkToNewAppVersion: String
) : Serializable

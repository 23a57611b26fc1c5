/*
 * Callback telling the host that a banner query ended without showing content.
 */
package app.adapter

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery

interface BannerAdsListener {
	fun onCreativeDone(creativeQuery: CreativeQuery)
}

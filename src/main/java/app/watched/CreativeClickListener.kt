/*
 * Callback used to report a clicked creative query.
 */
package app.watched

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery

interface CreativeClickListener {
    fun onCreativeClick(creativeQuery: CreativeQuery)
}

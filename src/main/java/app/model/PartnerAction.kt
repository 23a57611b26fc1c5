/*
 * Maps partner-action responses one to one into PartnerAction values, copying every field and
 * filling in an id when the response has none.
 */
package app.model

import app.dto.PartnerActionResponse

data class PartnerAction(
    val id: Long,
    val image: String?,
    val period: String?,
    val title: String?,
    val description: String?,
) {
    companion object PartnerActionFactory {
        fun fromResponse(response: PartnerActionResponse): PartnerAction =
            PartnerAction(
                id = response.id ?: response.title.hashCode().toLong(),
                image = response.image,
                period = response.period,
                title = response.title,
                description = response.description,
            )

        fun fromResponses(response: List<PartnerActionResponse>): List<PartnerAction> = response.map { fromResponse(it) }
    }
}

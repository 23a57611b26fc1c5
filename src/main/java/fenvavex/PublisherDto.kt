package fenvavex

data class PublisherDto(
    var publisherId: String? = null,
    var publisherName: String? = null,
    var cattax: Int = 1,
    var categories: List<String>? = null,
    var domain: String? = null,
    var extension: Map<String, Any>? = null
) {
    /**
     * Prints the short FenvaVex field names, for example cat for categories.
     */
    override fun toString(): String =
        "RTBPublisherDTO(id=$publisherId, name=$publisherName, cattax=$cattax, cat=$categories, domain=$domain, ext=$extension)"
}

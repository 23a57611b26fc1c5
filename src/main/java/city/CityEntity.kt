package city

/**
 * Сущность, представляющая город.
 *
 * Поля:
 * - [regionName], [districtName], [slug] могут быть пустыми строками, если данные отсутствуют.
 * - [id], [districtId], [regionId], [latitude], [longitude] могут быть `null`.
 */
data class CityEntity(
    val id: Long?,
    val name: String,
    val shortName: String = "",
    val regionName: String,
    val districtId: Long?,
    val districtName: String,
    val regionId: Long?,
    val latitude: Float?,
    val longitude: Float?,
    val slug: String,
    val allowDelivery: Boolean,
    val hasPharmacies: Boolean,
    val isSelectedUserCity: Boolean = false,
) {
    /**
     * Skips empty parts, so "Tver" with region "Tver Oblast" and empty district gives "Tver, Tver
     * Oblast", never a stray comma.
     */
    val displayName: String
        get() = listOf(name, location)
            .filter { it.isNotEmpty() }
            .joinToString(", ")

    val location: String
        get() = listOf(regionName, districtName)
            .filter { it.isNotEmpty() }
            .joinToString(", ")
}

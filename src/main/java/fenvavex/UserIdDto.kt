package fenvavex

data class UserIdDto(
    var uid: String? = null,
    var idType: Int? = null,
    var extension: Map<String, Any>? = null
) {
    /**
     * Printed with FenvaVex keys: uid as id and idType as atype.
     */
    override fun toString(): String =
        "RTBUidDTO(id=$uid, atype=$idType, ext=$extension)"
}

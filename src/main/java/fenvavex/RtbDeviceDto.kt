package fenvavex

import common.DeviceType

/**
 * FenvaVex Device object.
 *
 * Captures details about the device that the bid request was generated for.
 *
 * All fields are optional.
 */
data class RtbDeviceDto(
    var geo: RtbGeo? = null,
    val dnt: BooleanFlag? = null,
    val lmt: BooleanFlag? = null,
    val ua: String? = null,
    val sua: SuaData? = null,
    val ip: String? = null,
    val ipv6: String? = null,
    val devicetype: DeviceType? = null,
    val make: String? = null,
    val model: String? = null,
    val os: String? = null,
    val osv: String? = null,
    val hwv: String? = null,
    val h: Int? = null,
    val w: Int? = null,
    val ppi: Int? = null,
    val pxratio: Float? = null,
    val js: BooleanFlag? = null,
    val geofetch: BooleanFlag? = null,
    val flashver: String? = null,
    val language: String? = null,
    val langb: String? = null,
    val carrier: String? = null,
    val mccmnc: String? = null,
    val connectiontype: ConnectionType? = null,
    val ifa: String? = null,
    val didsha1: String? = null,
    val didmd5: String? = null,
    val dpidsha1: String? = null,
    val dpidmd5: String? = null,
    val macsha1: String? = null,
    val macmd5: String? = null,
    val ext: Map<String, Any>? = null,
)

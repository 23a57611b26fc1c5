package fenvavex

/**
 * @property lat              Latitude from -90.0 to +90.0, where negative is south.
 * @property lon              Longitude from -180.0 to +180.0,
 * @property locationType     Source of location data; recommended when passing lat/lon. See [LocationType]
 * @property accuracy         Estimated location accuracy in meters; recommended when lat/lon are specified
 *                            and derived from a device's location services (i.e., type = 1).
 * @property lastFix          Number of seconds since this geolocation fix was established. 0 = just now.
 *                            Negative values range from -3600 to -1.
 * @property ipService        Service or provider used to determine geolocation from IP address if applicable.
 * @property country          Country code using ISO-3166-1-alpha-3.
 * @property region           region code using ISO-3166-2; 2-letter state code if USA.
 * @property regionFips104    state code in the FIPS (Federal Information Processing Standard) 10-4
 *                            classification, otherwise considered as ISO 3166-2 codes; This attribute is mutually
 *                            exclusive with the other region attributes, such as the region attribute.
 * @property metro            Google metro code (SSI-99) similar to but not exactly Nielsen DMAs.
 * @property city             City using United Nations Code for Trade & Transport Locations (UN/LOCODE).
 * @property zip              Zip or postal code.
 * @property utcOffset        Local time as the number +/- of minutes from UTC.
 * @property ext              [String, Any] Optional vendor specific extension object.
 */
data class RtbGeo(
    var lat: Double? = null,
    var lon: Double? = null,
    var locationType: LocationType? = null,
    var accuracy: Int? = null,
    var lastFix: Int? = null,
    var ipService: IpLocationService? = null,
    var country: String? = null,
    var region: String? = null,
    var regionFips104: String? = null,
    var metro: String? = null,
    var city: String? = null,
    var zip: String? = null,
    var utcOffset: Int? = null,
    var ext: Map<String, Any>? = null,
) {

    /**
     * Prints fields under their FenvaVex keys (type, lastfix, ipservice, regionfips104, utcoffset)
     * instead of the Kotlin property names. It replaces the data class default, so any new
     * property must be added here by hand or it will not appear in logs.
     */
    override fun toString(): String {
        return "RTBGeoDTO(lat=$lat, lon=$lon, type=$locationType, accuracy=$accuracy, lastfix=$lastFix, ipservice=$ipService, country=$country, region=$region, regionfips104=$regionFips104, metro=$metro, city=$city, zip=$zip, utcoffset=$utcOffset, ext=$ext)"
    }
}

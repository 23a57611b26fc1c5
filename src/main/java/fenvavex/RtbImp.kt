package fenvavex

/**
 * The RTB Imp object is required and describes each ad impression the publisher desires bids on. Each indicated
 * impression may be for a different ad type (i.e., banner, video, or native) or for the same ad type in different
 * formats. The RTB Imp object acts as a parent object to any of the contained impression ad types for the same publisher
 * placement. For example, an Imp containing a video object as well as banner objects of various sizes would imply that
 * the publisher feels all are appropriate and substitutable for one another for the indicated ad placement, presumably
 * based on fit, aesthetics or some other factor.
 *
 * @property id                 A unique identifier for this impression or ad placement within the context of the bid
 *                              request (typically, starting with 1 and increasing sequentially).
 * @property metrics            Array of metric objects.
 * @property banner             A banner object; required if this impression is offered as a banner ad opportunity.
 * @property video              A video object; required if this impression is offered as a video ad opportunity.
 * @property audio              An audio object; required if this impression is offered as an audio ad opportunity.
 * @param native                Not stored; [getNative] always returns null.
 * @param pmp                   Not stored.
 * @property displayManager     Name of the ad mediation partner, SDK technology, or native player responsible for
 *                              rendering ad (typically video or mobile).
 * @property displayManagerVer  Version of the display manager.
 * @property instl              1 = the ad is interstitial or full screen, 0 = not interstitial.
 * @property tagId              Identifier for the specific ad placement or ad tag that was used to initiate the bid
 *                              request. This can be useful for debugging of any Exchange configuration and/or pricing
 *                              issues with the publisher.
 * @property bidFloor           Bid floor for this impression (CPM).
 * @property bidFloorCur        Currency of the bid floor in ISO-4217 alpha codes. This may be different from the bid
 *                              currency returned by a bidder if this is allowed by an Exchange.
 * @property clickBrowser       Indicates the type of browser opened upon clicking the creative in an app,
 *                              where 0 = embedded, 1 = native.
 *                              Note that the Safari View Controller in iOS 9.x devices is considered a native
 *                              browser for purposes of this attribute.
 * @property secure             Flag to indicate if the impression requires secure HTTPS URL creative assets and markup,
 *                              where 0 = non-secure, 1 = secure. If omitted, the secure state is unknown, but
 *                              non-secure HTTP support can be assumed.
 * @property rewarded           Specifies if impression is rewarded. Rewarded impressions are those that offer the user
 *                              an incentive for taking some action (for example from watching a video). The
 *                              publisher (Exchange) must offer opt-in rewarded impressions. Interstitials must NOT
 *                              offer this functionality, and if detected it should be treated similar to ‘instl’
 *                              for bidding purposes.
 * @property ssai               Flag to indicate if the stitching of ad assets into video stream is incompatible with
 *                              the impression. See [AssetStitchMode].
 * @property exp                Advisory as to the number of seconds that may elapse between the auction and the
 *                              actual impression.
 * @property ext                [String, Any] Optional vendor specific extension object.
 */
class RtbImp(
    val id: String,
    var metrics: List<Any>? = null,
    var banner: Banner? = null,
    var video: Video? = null,
    var audio: Audio? = null,
    native: Native? = null,
    pmp: Pmp? = null,
    var displayManager: String? = null,
    var displayManagerVersion: String? = null,
    var instl: BooleanFlag = BooleanFlag.FALSE,
    var tagId: String? = null,
    var bidFloor: Double = 0.0,
    var bidFloorCurrency: String = "USD",
    var clickBrowser: BooleanFlag? = null,
    var secure: BooleanFlag? = null,
    var rewarded: BooleanFlag = BooleanFlag.FALSE,
    var ssai: AssetStitchMode = AssetStitchMode.STATUS_UNKNOWN,
    var exp: Int? = null,
    var ext: Map<String, Any>? = null
) {

  /**
   * The native constructor argument is never stored, so this always returns null. Equality,
   * hashing and toString therefore treat every instance as having no native object.
   */
  fun getNative(): Native? {
    return null
  }

  /**
   * Compares every stored property. The pmp argument is not stored and takes no part. Any property
   * added here must also be fed into hashCode, so that equal objects keep equal hashes.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RtbImp) return false

    if (id != other.id) return false
    if (metrics != other.metrics) return false
    if (banner != other.banner) return false
    if (video != other.video) return false
    if (audio != other.audio) return false
    // Both sides are always null, so this check never makes two instances unequal.
    if (getNative() != other.getNative()) return false
    if (getNative() != other.getNative()) return false
    if (displayManager != other.displayManager) return false
    if (displayManagerVersion != other.displayManagerVersion) return false
    if (instl != other.instl) return false
    if (tagId != other.tagId) return false
    // Uses compareTo because == on Double treats NaN as unequal to itself and 0.0 as equal to
    // -0.0, while Double.hashCode does the opposite. compareTo keeps equals in step with the hash:
    // two NaN floors are equal, and 0.0 and -0.0 are not.
    if (bidFloor.compareTo(other.bidFloor) != 0) return false
    if (bidFloorCurrency != other.bidFloorCurrency) return false
    if (clickBrowser != other.clickBrowser) return false
    if (secure != other.secure) return false
    if (rewarded != other.rewarded) return false
    if (ssai != other.ssai) return false
    if (exp != other.exp) return false
    if (ext != other.ext) return false

    return true
  }

  /**
   * Folds each property in the same order as equals, using the usual multiplier of 31. A null
   * property adds 0. Int overflow wraps silently, which is harmless for a hash. For example, an
   * id-only instance with every nullable property null still mixes in instl, bidFloor,
   * bidFloorCurrency, rewarded and ssai, since those are never null.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (metrics?.hashCode() ?: 0)
    result = 31 * result + (banner?.hashCode() ?: 0)
    result = 31 * result + (video?.hashCode() ?: 0)
    result = 31 * result + (audio?.hashCode() ?: 0)
    result = 31 * result + (getNative()?.hashCode() ?: 0)
    result = 31 * result + (getNative()?.hashCode() ?: 0)
    result = 31 * result + (displayManager?.hashCode() ?: 0)
    result = 31 * result + (displayManagerVersion?.hashCode() ?: 0)
    result = 31 * result + instl.hashCode()
    result = 31 * result + (tagId?.hashCode() ?: 0)
    result = 31 * result + bidFloor.hashCode()
    result = 31 * result + bidFloorCurrency.hashCode()
    result = 31 * result + (clickBrowser?.hashCode() ?: 0)
    result = 31 * result + (secure?.hashCode() ?: 0)
    result = 31 * result + rewarded.hashCode()
    result = 31 * result + ssai.hashCode()
    result = 31 * result + (exp?.hashCode() ?: 0)
    result = 31 * result + (ext?.hashCode() ?: 0)
    return result
  }

  /**
   * Logs under FenvaVex keys (metric, rwdd, bidfloorcur). pmp is printed as a literal null because
   * it is never stored, and native always shows null.
   */
  override fun toString(): String {
    return "RTBImpDTO(id=$id, metric=$metrics, banner=$banner, video=$video, audio=$audio, native=${getNative()}, pmp=${null}, displaymanager=$displayManager, displaymanagerver=$displayManagerVersion, instl=$instl, tagid=$tagId, bidfloor=$bidFloor, bidfloorcur=$bidFloorCurrency, clickbrowser=$clickBrowser, secure=$secure, rwdd=$rewarded, ssai=$ssai, exp=$exp, ext=$ext)"
  }

}

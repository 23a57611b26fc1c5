/*
 * Forms the envelope sent to the tracker for one event: bundle and partner ids, session, user,
 * version, timestamp, event type, schema version and time zone, plus whichever event payloads the
 * caller set. toJsonObject first lets Gson serialize the stored fields by reflection. It then
 * replaces each present payload member with that payload's own JSON form. adClick, scroll and
 * click are accepted but never kept, so they reach neither the JSON nor equality, and toString
 * prints them as null.
 */
package app.valvabex

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Each payload's serialized name must match the key that toJsonObject removes and re-adds;
 * otherwise the Gson form and its replacement would sit under different keys. The three parameters
 * without val are plain constructor arguments, so Gson finds no field for them.
 */
public class TechRequest(@SerializedName("bid") private val bid: String,
                         @SerializedName("pid") private val pid: String,
                         @SerializedName("sid") private var sessionId: String,
                         @SerializedName("uid") private val uid: String?,
                         @SerializedName("v") private val v: String,
                         @SerializedName("t") private val t: Long,
                         @SerializedName("et") private val et: String,
                         @SerializedName("add_to_cart") private val addToCart: AddToCartEvent? = null,
                         @SerializedName("purchase") private val purchase: PurchaseEvent? = null,
                         @SerializedName("start_view") private val startView: StartView? = null,
                         @SerializedName("stop_view") private val stopView: StopView? = null,
                         @SerializedName("search") private val search: Search2? = null,
                         @SerializedName("ad_imp") private val adImp: AdImp? = null,
                         adClick: NoEventsPayload? = null, scroll: Scroll? = null,
                         click: EmptyPayload? = null,
                         @SerializedName("schemaVersion") private val schemaVersion: String,
                         @SerializedName("tz") private val timezone: String? = null) {


    /**
     * Gson walks the declared fields and by default skips null ones and transient ones, including
     * inside nested payloads. The steps below overwrite the nested members that provide their own
     * builders.
     */
    public fun toJsonObject(): JsonObject {
        val rootJsonElement = Gson()
            .toJsonTree(this)
            .asJsonObject


        // addToCart is iterated, and each element's toJsonObject output becomes one entry of a
        // JSON array that replaces the single Gson-produced member. An empty iteration leaves an
        // empty array under add_to_cart.
        addToCart?.let { addToCarts ->
            val array: JsonArray = JsonArray()
            for (addToCart in addToCarts) {
                array.add(addToCart.toJsonObject())
            }
            rootJsonElement.remove("add_to_cart")
            rootJsonElement.add("add_to_cart", array)
        }

        // Same replacement as for add_to_cart: each purchase element becomes one entry of the
        // array stored under purchase.
        purchase?.let { purchases ->
            val array: JsonArray = JsonArray()
            for (purchase in purchases) {
                array.add(purchase.toJsonObject())
            }
            rootJsonElement.remove("purchase")
            rootJsonElement.add("purchase", array)
        }

        // Single payloads are swapped one for one. A null payload was already left out by Gson, so
        // nothing is added for it.
        startView?.let { start ->
            rootJsonElement.remove("start_view")
            rootJsonElement.add("start_view", start.toJsonObject())
        }

        stopView?.let { stop ->
            rootJsonElement.remove("stop_view")
            rootJsonElement.add("stop_view", stop.toJsonObject())
        }

        search?.let { search ->
            rootJsonElement.remove("search")
            rootJsonElement.add("search", search.toJsonObject())
        }
        adImp?.let { adImp ->
            rootJsonElement.remove("ad_imp")
            rootJsonElement.add("ad_imp", adImp.toJsonObject())
        }

        return rootJsonElement
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TechRequest) return false

        if (bid != other.bid) return false
        if (pid != other.pid) return false
        if (sessionId != other.sessionId) return false
        if (uid != other.uid) return false
        if (v != other.v) return false
        // t is part of equality, so requests built at different milliseconds for the same event
        // never compare equal.
        if (t != other.t) return false
        if (et != other.et) return false
        if (addToCart != other.addToCart) return false
        if (purchase != other.purchase) return false
        if (startView != other.startView) return false
        if (stopView != other.stopView) return false
        if (search != other.search) return false
        if (adImp != other.adImp) return false
        if (schemaVersion != other.schemaVersion) return false
        if (timezone != other.timezone) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = bid.hashCode()
        result = 31 * result + pid.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + v.hashCode()
        result = 31 * result + t.hashCode()
        result = 31 * result + et.hashCode()
        result = 31 * result + (addToCart?.hashCode() ?: 0)
        result = 31 * result + (purchase?.hashCode() ?: 0)
        result = 31 * result + (startView?.hashCode() ?: 0)
        result = 31 * result + (stopView?.hashCode() ?: 0)
        result = 31 * result + (search?.hashCode() ?: 0)
        result = 31 * result + (adImp?.hashCode() ?: 0)
        // adClick, scroll and click are never stored, so they hash as null
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + schemaVersion.hashCode()
        result = 31 * result + (timezone?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String = "TechRequest(bid=$bid, pid=$pid, sessionId=$sessionId, " +
            "uid=$uid, v=$v, t=$t, et=$et, addToCart=$addToCart, purchase=$purchase, startView=$startView, " +
            "stopView=$stopView, search=$search, adImp=$adImp, adClick=null, scroll=null, " +
            "click=null, schemaVersion=$schemaVersion, timezone=$timezone)"
}

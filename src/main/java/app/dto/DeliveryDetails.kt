package app.dto

/**
 * The delivery choice the address screen keeps: a day's time slot, with the contact phone and the
 * courier comment that go with it (none unless the slot carries them).
 */
open class DeliveryDetails {
    open val phone: String? get() = null
    open val comment: String? get() = null
}

package fenvavex

/**
 * A direction in which a banner may expand; the client names none.
 */
enum class ExpandableDirection

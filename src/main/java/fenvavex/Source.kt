package fenvavex

/**
 * The source object of a bid request; the client leaves it unset.
 */
class Source

package fenvavex

/**
 * The regulations object of a bid request; the client leaves it unset.
 */
class Regs

package fenvavex

/**
 * A private marketplace object of an impression; [RtbImp] does not store it.
 */
class Pmp

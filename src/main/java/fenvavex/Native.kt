package fenvavex

/**
 * A native impression object; the client never sends one ([RtbImp.getNative] is always null).
 */
class Native

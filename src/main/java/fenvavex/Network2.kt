package fenvavex

/**
 * The network of the content ([RtbContentDto.network]); the client leaves it unset.
 */
class Network2

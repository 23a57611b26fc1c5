package fenvavex

/**
 * The producer of the content ([RtbContentDto.producer]); the client leaves it unset.
 */
class Producer

package fenvavex

/**
 * The channel of the content ([RtbContentDto.channel]); the client leaves it unset.
 */
class Channel

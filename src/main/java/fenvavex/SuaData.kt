package fenvavex

/**
 * The structured user agent of a device ([RtbDeviceDto.sua]); the client leaves it unset.
 */
class SuaData

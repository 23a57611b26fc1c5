/*
 * Pairs a MessageDigest algorithm name with a lowercase short name.
 */
package advertising.util

enum class HashType(val algorithm: String, val shortName: String) {
  SHA_1("SHA-1", "sha1"),
  MD5("MD5", "md5")
}

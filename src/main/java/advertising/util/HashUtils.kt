/*
 * Hashes a string's UTF-8 bytes with the chosen digest and returns the digest as lowercase hex, or
 * logs and returns null if hashing fails.
 */
package advertising.util

import java.nio.charset.Charset
import java.security.MessageDigest
import logging2.Logger

class HashUtils {

  companion object Hasher {

    private val CHARSET: Charset = Charsets.UTF_8

    fun hash(message: String, hashType: HashType): String? {
      return try {
        val sb = StringBuilder()
        val digest = MessageDigest.getInstance(hashType.algorithm)

        digest.digest(message.toByteArray(CHARSET)).forEach {
          // Two hex digits per byte, so SHA-1 yields 40 characters and MD5 yields 32.
          sb.append(String.format("%02x", it))
        }

        sb.toString()
      } catch (e: Throwable) {
        Logger.logErrorWithCause("TechAdvertisingUtils", "Unable to create hash", e)
        null
      }
    }
  }

}

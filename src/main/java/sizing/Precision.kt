/*
 * Declares three precision constants; no code here gives them behavior.
 */
package sizing

enum class Precision {
    EXACT,

    INEXACT,

    AUTOMATIC;
}

// Stands in for the ad SDK's transaction protocol setting, which the tree lacks; the protocol
// chooses how bids are exchanged with the ad server, and that server can't be had here.
package common

/**
 * How bid requests reach the ad server; only the default one is named by the callers.
 */
enum class TransactionProtocol {
    CUSTOM
}

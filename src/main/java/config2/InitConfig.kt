/*
 * Wraps a CoreDestination, which by default has both URLs empty.
 */
package config2

data class InitConfig(val core:CoreDestination = CoreDestination())

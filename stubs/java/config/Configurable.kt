// Stands in for the ad SDK's config registry type, which the tree lacks; the sources it creates
// (createUrlSource, createDirSource) load the SDK's remote config from the ad server, not had here.
package config

/**
 * A registry that config sources can be created for.
 */
interface Configurable

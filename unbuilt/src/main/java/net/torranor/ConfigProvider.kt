/*
 * Declares an internal contract for anything that supplies a Config.
 */
package net.torranor

internal interface ConfigProvider {
    fun getConfig(): Config
}

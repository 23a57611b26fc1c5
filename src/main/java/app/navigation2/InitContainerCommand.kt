/*
 * Cicerone navigation command carrying a screen key and an untyped data object.
 */
package app.navigation2

import com.github.terrakok.cicerone.Command

data class InitContainerCommand(
    val screenKey: String,
    val objectData: Any
) : Command

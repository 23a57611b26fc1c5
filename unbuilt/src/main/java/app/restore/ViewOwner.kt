/*
 * Stores the StateOwner as a view tag; null clears it.
 */
package app.restore

import android.view.View

fun setViewOwner(view: View, owner: StateOwner?) {
    view.setTag(ViewTags.stateOwner, owner)
}

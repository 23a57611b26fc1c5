/*
 * Turns a raw string into a Drawable by handing it to ImageLoader.load with render options built
 * without any settings.
 */
package app.util

import android.graphics.drawable.Drawable
import ke.ImageSource
import ne.ImageLoader
import ne.RenderOptions

class DrawableFactory {

    companion object {
        fun createDrawable(data: String): Drawable {
            return ImageLoader.load(
                source = ImageSource.Raw(data),
                options = RenderOptions.Builder().build()
            )
        }
    }
}

/*
 * Registers SVG support with Glide: strings load as input streams, streams decode to SVG, and SVG
 * transcodes to a Drawable or a Bitmap.
 */
package app.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import java.io.InputStream

class SvgModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend puts the string loader ahead of Glide's default String loaders, while append
        // puts the SVG decoder after the existing stream decoders.
        registry
            .register(SVG::class.java, Drawable::class.java, SvgToDrawableTranscoder(context))
            .register(SVG::class.java, Bitmap::class.java, SvgToBitmapTranscoder())
            .prepend(String::class.java, InputStream::class.java, StringLoaderFactory())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}

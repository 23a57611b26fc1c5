/*
 * Produces a Drawable by delegating rasterisation to an SvgToBitmapTranscoder and wrapping the
 * resulting bitmap in a BitmapDrawable.
 */
package app.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgToDrawableTranscoder(private val context: Context) : ResourceTranscoder<SVG, Drawable> {
    /**
     * One bitmap transcoder is created per instance and reused on every call.
     */
    private val bitmapTranscoder = SvgToBitmapTranscoder()

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Drawable> {
        val bitmapResource = bitmapTranscoder.transcode(toTranscode, options)
        val bitmap: Bitmap = bitmapResource.get()
        // Passing the context's resources lets BitmapDrawable use the display density for the
        // bitmap.
        return SimpleResource(BitmapDrawable(context.resources, bitmap))
    }
}

/*
 * Rasterises an SVG into an ARGB_8888 bitmap. It renders the SVG to a Picture at the chosen pixel
 * size, then draws that picture onto a canvas backed by the bitmap.
 */
package app.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.PreserveAspectRatio
import com.caverock.androidsvg.SVG

class SvgToBitmapTranscoder : ResourceTranscoder<SVG, Bitmap> {
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Bitmap> {
        val svg = toTranscode.get()
        // Keeps the aspect ratio and aligns content to the top-left when the target shape differs.
        svg.documentPreserveAspectRatio = PreserveAspectRatio.START
        // Fall back to the view box when the document size is not positive
        val sizeX = svg.documentWidth.toInt().takeIf { it > 0 }
            ?: (svg.documentViewBox.right - svg.documentViewBox.left).toInt()
        // Sizes are truncated before the check, so a height of 0.5 becomes 0. A view box with top
        // 20 and bottom 70 then gives 50 pixels.
        val sizeY = svg.documentHeight.toInt().takeIf { it > 0 }
            ?: (svg.documentViewBox.bottom - svg.documentViewBox.top).toInt()
        val picture: Picture =
            svg.renderToPicture(sizeX, sizeY)
        val drawable = PictureDrawable(picture)
        // The bitmap has the same size as the picture, so the drawing fills it exactly.
        val bitmap: Bitmap = Bitmap.createBitmap(sizeX, sizeY, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawPicture(drawable.picture)
        return SimpleResource(bitmap)
    }
}

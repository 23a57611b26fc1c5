package app.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import fe.g_2
import id.h_2
import kd.v_2
import resource.b_2
import wd.e_2

class SvgToBitmapTranscoder : e_2<g_2, Bitmap> {
    override fun a(toTranscode: v_2<g_2>, options: h_2): v_2<Bitmap> {
        val svg = toTranscode.get()
        svg.t(fe.e_2.f)
        // Fall back to the view box when the document size is not positive
        val sizeX = svg.h().toInt().takeIf { it > 0 }
            ?: (svg.g().right - svg.g().left).toInt()
        val sizeY = svg.f().toInt().takeIf { it > 0 }
            ?: (svg.g().bottom - svg.g().top).toInt()
        val picture: Picture =
            svg.o(sizeX, sizeY)
        val drawable = PictureDrawable(picture)
        val bitmap: Bitmap = Bitmap.createBitmap(sizeX, sizeY, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawPicture(drawable.picture)
        return b_2(bitmap)
    }
}

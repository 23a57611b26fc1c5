package app.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import fe.g_2
import id.h_2
import kd.v_2
import resource.b_2
import wd.e_2

class SvgToDrawableTranscoder(private val context: Context) : e_2<g_2, Drawable> {
    private val bitmapTranscoder = SvgToBitmapTranscoder()

    override fun a(toTranscode: v_2<g_2>, options: h_2): v_2<Drawable> {
        val bitmapResource = bitmapTranscoder.a(toTranscode, options)
        val bitmap: Bitmap = bitmapResource.get()
        return b_2(BitmapDrawable(context.resources, bitmap))
    }
}

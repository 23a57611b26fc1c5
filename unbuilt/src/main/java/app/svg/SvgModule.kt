package app.svg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import fe.g_2
import yd.c_2
import java.io.InputStream

class SvgModule : c_2() {
    override fun a(context: Context, glide: Glide, registry: Registry) {
        registry
            .u(g_2::class.java, Drawable::class.java, SvgToDrawableTranscoder(context))
            .u(g_2::class.java, Bitmap::class.java, SvgToBitmapTranscoder())
            .q(String::class.java, InputStream::class.java, StringLoaderFactory())
            .c(InputStream::class.java, g_2::class.java, SvgDecoder())
    }
}

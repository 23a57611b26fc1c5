package app.svg

import fe.g_2
import id.h_2
import id.j_2
import kd.v_2
import resource.b_2
import java.io.IOException
import java.io.InputStream

class SvgDecoder : j_2<InputStream, g_2?> {
    override fun a(source: InputStream, options: h_2): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun b(
        source: InputStream,
        width: Int,
        height: Int,
        options: h_2
    ): v_2<g_2?> {
        try {
            val svg = g_2.l(source)
            if (svg.g() == null) {
                svg.u(0f, 0f, svg.h(), svg.f())
            }
            svg.v(width.toFloat())
            svg.s(height.toFloat())
            return b_2(svg)
        } catch (e: fe.j_2) {
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}

/*
 * Encodes a string as a ZXing QR matrix and paints it into a bitmap drawable, one pixel per matrix
 * cell. Set cells become black and all other cells white, and the drawable is built with the
 * application instance's resources.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.renrevia.sklad.AprilApp

/**
 * Draws a loyalty code as a QR image.
 */
object QRCodeHelper {
    private const val SIZE = 512

    @JvmStatic
    fun generateQRCode(contents: String): Drawable {
        val matrix = MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, SIZE, SIZE)
        // Sized from the matrix rather than from SIZE, so each cell maps to exactly one pixel.
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return BitmapDrawable(AprilApp.getInstance().resources, bitmap)
    }
}

/*
 * Turns a string into a CODE_128 barcode: ZXing encodes it into a bit matrix, and
 * BarcodeBitmapRenderer paints that matrix into an Android Bitmap.
 */
package app.util;

import android.graphics.Bitmap;

import barcoderender.BarcodeBitmapRenderer;

import com.google.zxing.BarcodeFormat;

import com.google.zxing.MultiFormatWriter;

import com.google.zxing.common.BitMatrix;

public class BarcodeGenerator {

    public static Bitmap generateBarcode(String contents) {
        try {
        MultiFormatWriter codeWriter = new MultiFormatWriter();
        // 800 and 300 are the requested width and height passed to ZXing for the matrix.
        BitMatrix bitmapMatrix = codeWriter.encode(contents, BarcodeFormat.CODE_128, 800, 300);
        return new BarcodeBitmapRenderer().createBitmap(bitmapMatrix);
        } catch (com.google.zxing.WriterException e) {
            // A code that can't be encoded gives no bitmap.
            return null;
        }
    }

}

package app.util;

import android.graphics.Bitmap;

import barcoderender.BarcodeBitmapRenderer;

import barcodes.BarcodeFormat;

import barcodewriters.BarcodeWriter;

import bitmatrix.BitMatrix;

public class BarcodeGenerator {

    /**
     * Encodes contents as CODE_128 into a fixed 800 by 300 matrix, then renders that matrix as the
     * bitmap.
     */
    public static Bitmap generateBarcode(String contents) {
        BarcodeWriter codeWriter = new BarcodeWriter();
        BitMatrix bitmapMatrix = codeWriter.encode(contents, BarcodeFormat.CODE_128, 800, 300);
        return new BarcodeBitmapRenderer().createBitmap(bitmapMatrix);
    }

}

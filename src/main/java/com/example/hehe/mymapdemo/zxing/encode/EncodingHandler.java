package com.example.hehe.mymapdemo.zxing.encode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes as bitmaps.
 */
public class EncodingHandler {

    /**
     * A black-on-white QR code of content, sizePx pixels square. The text is carried as UTF-8 bytes
     * inside zxing's default ISO-8859-1 encoding, so Chinese text survives.
     */
    public static Bitmap create2Code(String content, int sizePx) throws WriterException, UnsupportedEncodingException {
        String text = new String(content.getBytes("UTF-8"), "ISO-8859-1");
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // A quiet zone of one module around the code, narrower than zxing's default of four.
        hints.put(EncodeHintType.MARGIN, 1);
        // The matrix can come out larger than sizePx when the content needs more modules, so the
        // bitmap takes its size from the matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, sizePx, sizePx, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major ARGB: the pixel for (x, y) sits at y * width + x, opaque black for a
                // set module and opaque white otherwise.
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}

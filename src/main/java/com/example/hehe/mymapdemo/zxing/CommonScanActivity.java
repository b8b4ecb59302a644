/*
 * Decodes a QR or bar code from a still image and returns its text to the caller. The image comes
 * from the intent's data URI at start, or from a gallery pick. Either way, decode(Uri) reads it
 * into a bitmap and runs the static decoder with the intent's scan mode. It then finishes with the
 * result, or shows a toast and stays open.
 */
package com.example.hehe.mymapdemo.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.BaseActivity;
import com.example.hehe.mymapdemo.util.Constant;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scan screen. Without a camera preview here, it decodes a picture of the code: one passed as the
 * intent's data, or one picked from the gallery. "ScanMode" chooses the formats (512 QR codes, 256
 * bar codes, 768 both). The text found is returned as RESULT_OK with extra "data".
 */
public class CommonScanActivity extends BaseActivity {
    /**
     * Request code that lets onActivityResult match the gallery pick.
     */
    private static final int PICK_IMAGE = 0x21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_scan);
        ((TextView) findViewById(com.zhongdouyun.scard.R.id.txt_title)).setText("扫一扫");
        findViewById(R.id.activity_common_scan_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        if (getIntent().getData() != null) {
            decode(getIntent().getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, leaves the screen as it was.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decode(data.getData());
        }
    }

    private void decode(Uri uri) {
        String text = null;
        // try-with-resources closes the stream. Any failure opening or decoding it is logged and
        // treated as no code found.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                // Without the scan-mode extra, every format is allowed.
                text = decode(bitmap, getIntent().getIntExtra(Constant.REQUEST_SCAN_MODE, Constant.REQUEST_SCAN_MODE_ALL_MODE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (text == null) {
            Toast.makeText(this, "未识别到二维码/条形码", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("data", text));
        finish();
    }

    /**
     * The text of the first code of the allowed formats in bitmap, or null.
     */
    public static String decode(Bitmap bitmap, int scanMode) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, the input that RGBLuminanceSource takes.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<BarcodeFormat> formats = new ArrayList<>();
        // Each mode bit adds its formats: the QR bit adds QR_CODE and the bar code bit adds five
        // linear formats, so a mode with both bits allows all six.
        if ((scanMode & Constant.REQUEST_SCAN_MODE_QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if ((scanMode & Constant.REQUEST_SCAN_MODE_BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // TRY_HARDER makes ZXing spend more time looking for a code; the character set applies to
        // byte-encoded content.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // HybridBinarizer turns the luminance into black and white using local thresholds
            // before the reader searches it.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            // No code found gives null, which decode(Uri) turns into the failure toast.
            return null;
        }
    }
}

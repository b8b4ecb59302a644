/*
 * Changes how the rich-text view fills a loaded image: the bitmap is rescaled to the view's
 * content width and then set on the placeholder drawable. fillBmp stores the bitmap's size in
 * static fields, lets the parent fill the drawable, and then rescales through Kit, which reads
 * those same static fields.
 */
package com.example.hehe.mymapdemo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;

import cn.droidlover.xrichtext.XRichText;

public class MyXRichText extends XRichText {
    public MyXRichText(Context context) {
        super(context);
    }

    public MyXRichText(Context context, AttributeSet set) {
        super(context, set);
    }

    public MyXRichText(Context context, AttributeSet set, int styleId) {
        super(context, set, styleId);
    }

    /**
     * These fields are static, so they hold the size of the last bitmap handled by any instance;
     * Kit relies on them matching the bitmap it is scaling.
     */
    private static int imageWidth;
    private static int imageHeight;

    @Override
    public void fillBmp(UrlDrawable urlDrawable, ImageHolder holder, Bitmap resource) {
        imageHeight = resource.getHeight();
        imageWidth = resource.getWidth();

        super.fillBmp(urlDrawable, holder,resource);

        Bitmap bitmap = resource;
        // Content width example: a 1080-pixel view with 20 pixels of padding on each side scales
        // the image to 1040 pixels wide.
        int width = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int newHeight = width * (imageHeight / imageWidth);
        Bitmap bmpTemp = Kit.scaleImageTo(bitmap, width, newHeight, false);
        Rect rect = new Rect(0, 0, bmpTemp.getWidth(), bmpTemp.getHeight());
        urlDrawable.setBounds(0, 0, bmpTemp.getWidth(), bmpTemp.getHeight());

        urlDrawable.setBitmap(bmpTemp, rect);

    }

    private static class Kit {
        private static Bitmap scaleImageTo(Bitmap org, int newWidth, int newHeight, boolean recycle) {
            return scaleImage(org, (float) newWidth / imageWidth, (float)newHeight / imageHeight, recycle);
        }
        private static Bitmap scaleImage(Bitmap org, float scaleWidth, float scaleHeight, boolean recycle) {
            if (org == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            // 按宽度比例等比缩放
            matrix.postScale(scaleWidth, scaleWidth);
            Bitmap newbmp = Bitmap.createBitmap(org,0,0,imageWidth, imageHeight, matrix,true);
            if (recycle && !org.isRecycled()) {
                org.recycle();
            }
            return newbmp;
        }
    }
}

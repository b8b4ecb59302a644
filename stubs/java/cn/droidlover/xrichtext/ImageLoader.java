// Stand-in for cn.droidlover.xrichtext.ImageLoader (XRichText library): the loader callers give
// XRichText to fetch an <img> picture; called off the main thread.
package cn.droidlover.xrichtext;

import android.graphics.Bitmap;

import java.io.IOException;

public interface ImageLoader {
    Bitmap getBitmap(String url) throws IOException;
}

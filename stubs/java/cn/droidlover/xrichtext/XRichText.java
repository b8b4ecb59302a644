// Stand-in for cn.droidlover.xrichtext.XRichText (XRichText library): a small working replacement
// with only the members this app calls. A TextView that renders the HTML given to text(...) with
// android.text.Html; each <img> is fetched through the caller's ImageLoader on a background thread
// and drawn in place once loaded; link and image taps go to the caller's Callback.
package cn.droidlover.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XRichText extends TextView {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());
    private Callback callback;
    private ImageLoader imageLoader;
    /** Bumped by every text(...) so pictures of an older text are not put into a newer one. */
    private int generation;

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public XRichText imageDownloader(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    /** Shows the HTML; pictures appear as they arrive. */
    public void text(String html) {
        final int gen = ++generation;
        final List<String> urls = new ArrayList<>();
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageHolder holder = new ImageHolder(source, urls.size());
                urls.add(source);
                if (callback != null) callback.onFix(holder);
                UrlDrawable drawable = new UrlDrawable();
                drawable.setBounds(0, 0, Math.max(0, holder.getWidth()), Math.max(0, holder.getHeight()));
                load(gen, drawable, holder);
                return drawable;
            }
        };
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, getter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        final List<String> imageUrls = Collections.unmodifiableList(urls);
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            final int position = urls.indexOf(span.getSource());
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) callback.onImageClick(imageUrls, position);
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span), end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback == null || !callback.onLinkClick(span.getURL())) span.onClick(widget);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }

    private void load(final int gen, final UrlDrawable drawable, final ImageHolder holder) {
        final ImageLoader loader = imageLoader;
        if (loader == null) return;
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    bitmap = loader.getBitmap(holder.getSrc());
                } catch (Exception e) {
                    Log.w("XRichText", "image not loaded: " + holder.getSrc() + " " + e);
                    return;
                }
                if (bitmap == null) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != generation) return;
                        fillBmp(drawable, holder, bitmap);
                        setText(getText()); // lay the text out again around the new picture size
                    }
                });
            }
        });
    }

    /**
     * Puts a loaded picture into its drawable: at the size set in onFix if any, else its own size,
     * scaled down (keeping its shape) when wider than the text area.
     */
    public void fillBmp(UrlDrawable urlDrawable, ImageHolder holder, Bitmap resource) {
        int width = holder.getWidth() > 0 ? holder.getWidth() : resource.getWidth();
        int height = holder.getHeight() > 0 ? holder.getHeight() : resource.getHeight();
        int room = getWidth() - getPaddingLeft() - getPaddingRight();
        if (room > 0 && width > room) {
            height = (int) ((long) height * room / width);
            width = room;
        }
        Rect rect = new Rect(0, 0, width, height);
        urlDrawable.setBitmap(resource, rect);
        urlDrawable.setBounds(rect);
    }

    /** A picture's place in the text: empty until its bitmap is set. */
    public static class UrlDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private Bitmap bitmap;
        private Rect rect;

        public void setBitmap(Bitmap bitmap, Rect rect) {
            this.bitmap = bitmap;
            this.rect = rect;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, null, rect != null ? rect : getBounds(), paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /** One <img> of the text: its url, its index among the pictures and the size to show it at. */
    public static class ImageHolder {
        private final String src;
        private final int position;
        private int width = -1;
        private int height = -1;

        public ImageHolder(String src, int position) {
            this.src = src;
            this.position = position;
        }

        public String getSrc() {
            return src;
        }

        public int getPosition() {
            return position;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public interface Callback {
        /** Lets the caller set the size a picture is shown at before it loads. */
        void onFix(ImageHolder holder);

        /** Return true if the tap on the link was handled; false opens the link. */
        boolean onLinkClick(String url);

        void onImageClick(List<String> urlList, int position);
    }

    /** A Callback doing nothing by itself, for callers to override what they need. */
    public static class BaseClickCallback implements Callback {
        @Override
        public void onFix(ImageHolder holder) {
        }

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onImageClick(List<String> urlList, int position) {
        }
    }
}

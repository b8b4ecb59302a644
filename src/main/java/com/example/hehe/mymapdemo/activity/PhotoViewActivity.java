/*
 * Shows a swipeable full-screen pager of images whose URLs arrive as a string-array intent extra,
 * starting at the index in the CURRENT_IMG extra. Each page is a PhotoView that closes the
 * activity on tap. A long press stores that page's URL in path and opens a confirm dialog wired to
 * mHandler. When the handler receives message 17, it copies the image's disk-cache file through
 * MainApplication and shows a toast. The pager's lock flag is saved in onSaveInstanceState and
 * restored in onCreate.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.widget.HackyViewPager;
import com.example.hehe.mymapdemo.widget.PhotoView;
import com.example.hehe.mymapdemo.widget.PhotoViewAttacher;

public class PhotoViewActivity extends Activity {
    public static final String CURRENT_IMG = "CURRENT_IMG";
    public static final String IMAGES_KEY = "imagesUrl";
    private static final String ISLOCKED_ARG = "isLocked";
    private ViewPager mViewPager;
    /**
     * URL of the image last long-pressed. It is set in onLongClick and read only when the dialog's
     * OK message arrives. The message comes from a later click, so path is already set by then.
     */
    private String path=null;
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 17: the ask dialog was confirmed
            if (msg.what==17){
                // Looks up the file the image loader cached for path and passes that file's path
                // to copyFile.
                MainApplication.getInstance().copyFile(MainApplication.getImageLoader().getDiskCache().get(path).getPath());
                Toast.makeText(PhotoViewActivity.this,"文件已保存在根目录FavoriteImage文件夹1",Toast.LENGTH_SHORT).show();
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
       // These URLs are the only data source; the adapter's page count is this array's length.
       String[] imgs=getIntent().getStringArrayExtra(IMAGES_KEY);
        mViewPager.setAdapter(new SamplePagerAdapter(imgs));
        // Keeps one page on each side of the current one created, so neighbouring images are
        // already loaded when swiping.
        mViewPager.setOffscreenPageLimit(1);
        // With no CURRENT_IMG extra the pager opens on the first image, index 0.
        mViewPager.setCurrentItem(getIntent().getIntExtra(CURRENT_IMG,0));
        // The bundle is non-null only when the activity is being recreated, so a fresh launch
        // starts unlocked.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
            ((HackyViewPager) mViewPager).setLocked(isLocked);
        }
    }

    /**
     * True once onCreate has assigned a HackyViewPager, which makes the cast in
     * onSaveInstanceState valid.
     */
    private boolean isViewPagerActive() {
        return (mViewPager != null && mViewPager instanceof HackyViewPager);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, ((HackyViewPager) mViewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * Each page is a new PhotoView created in instantiateItem and returned as its own key.
     * isViewFromObject therefore compares by identity, and destroyItem removes that same view.
     */
    class SamplePagerAdapter extends PagerAdapter {

        private String[] images=new String[]{};

        public SamplePagerAdapter(String[] imgs) {
            images=imgs;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            PhotoViewAttacher attacher=new PhotoViewAttacher(photoView);
            attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    PhotoViewActivity.this.finish();
                }
            });

            attacher.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    CmnUi.createNormalAskDialog(PhotoViewActivity.this,mHandler,"是否保存该图片？").show();
                    // Runs after show() returns but before any button press can be handled, so the
                    // handler sees this position's URL. Returning false leaves the long press
                    // unconsumed.
                    path=images[position];
                    return false;
                }
            });
            // Loads the image into the view by URL through the shared image loader.
            MainApplication.getImageLoader().displayImage(images[position],photoView);

            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }
}

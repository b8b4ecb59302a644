/*
 * Supplies the pages of a rolling banner, one full-size ImageView per URL in datalist. Each page
 * starts with a bundled placeholder image. The shared image loader then fetches the URL into that
 * view, and it falls back to the same placeholder when the URL is empty or the load fails. The
 * page count is the size of datalist, so setDatalist must be called before the banner asks for
 * pages.
 */
package com.example.hehe.mymapdemo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * Description: BannerImageViewHolder
 */
public class BannerImageViewHolder extends StaticPagerAdapter {
    private ArrayList<String> datalist;

    @Override
    public View getView(ViewGroup viewGroup, int i) {
        ImageView view = new ImageView(viewGroup.getContext());
        // The placeholder stays visible until the loader finishes, so no blank page appears while
        // the image is fetched.
        view.setImageResource(R.mipmap.home_school_jpg);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Both disk and memory caching are turned off, so every page the banner creates fetches
        // its image again.
        MainApplication.getImageLoader().displayImage(datalist.get(i), view,  new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.home_school_jpg) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.home_school_jpg) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build());
        return view;
    }

    public ArrayList<String> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<String> datalist) {
        this.datalist = datalist;
    }

    @Override
    public int getCount() {
        // Reads the list directly, so it needs setDatalist to have been called first.
        return datalist.size();
    }
}

/*
 * Supplies ViewPager pages from a list of fragment class names, creating each page's fragment by
 * reflection the first time its position is asked for and caching it by position. getCount follows
 * the list, and getFragment returns the cached fragment, or null for a position not yet created.
 */
package com.example.hehe.mymapdemo.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mDataList = new ArrayList<>();
    /****************** 要用到的自定义Fragment ************************/
    private Map<Integer, Fragment> fragments=new HashMap<>();
    /**
     * The given list is kept, not copied, so later changes to it change getCount.
     */
    public ViewPagerAdapter(FragmentManager fm, List<String> dataList) {
        super(fm);
        this.mDataList=dataList;
    }

    /**
     当Fragment数量变化时，不会刷新页面
     **/
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is returned again, so each position keeps one instance.
        if (fragments!=null&&fragments.containsKey(position)){
            return fragments.get(position);
        }
        String clazz = mDataList.get(position);
        if (!TextUtils.isEmpty(clazz)){
            try {
                // newInstance needs a public no-argument constructor; a missing class or failed
                // construction is printed and falls through to return null, as does an empty or
                // null name.
                Fragment fragment = (Fragment) Class.forName(clazz).newInstance();
                fragments.put(position,fragment);
                return fragment;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position){
        return fragments.get(position);
    }




}

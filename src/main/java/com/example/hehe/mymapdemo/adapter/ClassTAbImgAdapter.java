/*
 * Shows a list of images, one for each URL string in the list, each loaded into its cell by the
 * application's shared image loader. The list comes from setArrayList. The add, remove and clear
 * helpers change it in place and tell the RecyclerView which rows changed.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class ClassTAbImgAdapter extends RecyclerView.Adapter<ClassTAbImgAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<String> arrayList;
    private Handler mHander;
    public void removeitem(String list){
        // The position is read before removal; String equality matches the first entry with the
        // same text.
        int position=arrayList.indexOf(list);
        arrayList.remove(list);
        this.notifyItemRemoved(position);

    }
    public void clearall(){
        arrayList.clear();
        this.notifyDataSetChanged();
    }
    public void additem(String list){
        // Appends at the end, then reports the first index of an equal URL as the inserted row.
        arrayList.add(list);
        this.notifyItemInserted(arrayList.indexOf(list));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_schedule_img,
                parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String url=arrayList.get(position);
        // Cached in memory and on disk; an empty or failing URL shows the boy placeholder, and the
        // image is stretched to the cell's exact size.
        MainApplication.getImageLoader().displayImage(url,
                holder.classtabimg,
                new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.mipmap.boy)
                        .showImageOnFail(R.mipmap.boy)
                        .cacheOnDisk(true).cacheInMemory(true)
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<String> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * No list is created here; setArrayList must be called before the adapter is used, or
     * getItemCount throws.
     */
    public ClassTAbImgAdapter(Context context,Handler mHander) {
        this.context = context;
        this.mHander=mHander;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView classtabimg;

        public MyViewHolder(View view) {
            super(view);
            classtabimg = (ImageView) view.findViewById(R.id.item_classtab_img);
        }
    }

}

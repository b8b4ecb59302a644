/*
 * Binds a list of check-in records into a RecyclerView, one row per record showing its date and
 * name, a normal or abnormal icon beside the arrival and leave labels, and a four-column nested
 * grid of that record's check times. The list is supplied by setArrayList and must be set before
 * the adapter is attached, since every method reads arrayList directly. additem, removeitem and
 * clearall edit that shared list and send the RecyclerView the matching change notification. Each
 * bound row builds a fresh UnnorCheckListAdapter for its nested grid and passes it the same
 * Handler.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.TeacherCheckInVO;

import java.util.ArrayList;

public class UnnorCheckAdapter extends RecyclerView.Adapter<UnnorCheckAdapter.MyViewHolder> {
    private Context context;
    private boolean ischange=true;
    private ArrayList<TeacherCheckInVO.DataBean> arrayList;
    private Handler mHander;

    public UnnorCheckAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }


    /**
     * The index is looked up before removal because once the bean is removed indexOf can no longer
     * find it; both lookup and removal match by equals.
     */
    public void removeitem(TeacherCheckInVO.DataBean bean) {
        int position = arrayList.indexOf(bean);
        arrayList.remove(bean);
        notifyItemRemoved(position);
    }



    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }


    /**
     * The bean is appended to the end, and the insert is reported at the index indexOf finds for
     * it.
     */
    public void additem(TeacherCheckInVO.DataBean bean) {
        arrayList.add(bean);
        notifyItemInserted(arrayList.indexOf(bean));
    }


    @Override
    public UnnorCheckAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_unnor_check, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UnnorCheckAdapter.MyViewHolder holder, int position) {
        TeacherCheckInVO.DataBean bean = arrayList.get(position);
        holder.data.setText(bean.getDate());
        int height;
        int width;
        Drawable drawable;
        Drawable earlydrawable;
        TextView textView = holder.islate;
        // Index 2 of getCompoundDrawables is the right-hand drawable; its current bounds, set by
        // the layout, give the size the replacement icon is drawn at, so the layout must put a
        // right drawable on this label.
        Drawable drawables = textView.getCompoundDrawables()[2];
         // An isLate of 0 picks the normal icon; any other value picks the abnormal one.
         drawable = textView.getResources().getDrawable(bean.getIsLate()==0?R.mipmap.normal_xxhdpi:R.mipmap.abnormal_xxhdpi);
        height = drawables.getBounds().height();
        width = drawables.getBounds().width();
        // setCompoundDrawables draws with the drawable's own bounds, and a freshly loaded drawable
        // has empty bounds, so without this call the icon would not show.
        drawable.setBounds(0,0,height,width);
        textView.setCompoundDrawables(null,null,drawable,null);
        TextView textView1 = holder.isearly;
        Drawable drawables1 = textView1.getCompoundDrawables()[2];
         // Same choice for leaving: isEarly 0 gives the normal icon, anything else the abnormal
         // one.
         earlydrawable = textView1.getResources().getDrawable(bean.getIsEarly()==0?R.mipmap.normal_xxhdpi:R.mipmap.abnormal_xxhdpi);
        int height1 = drawables1.getBounds().height();
        int width1 = drawables1.getBounds().width();
        earlydrawable.setBounds(0,0,height1,width1);
        textView1.setCompoundDrawables(null,null,earlydrawable,null);
        holder.name.setText(bean.getName());
        // A new four-column GridLayoutManager is set on every bind, replacing whatever a recycled
        // holder carried.
        holder.datalist.setLayoutManager(new GridLayoutManager(context,4));
        UnnorCheckListAdapter unnorCheck = new UnnorCheckListAdapter(context, mHander);
        // With null checkings the grid is emptied, so a recycled holder drops the child adapter it
        // was last given.
        if (bean.getCheckings()!=null){
            // The cast needs getCheckings to return an ArrayList; the child adapter stores that
            // same list rather than a copy.
            unnorCheck.setArrayList((ArrayList<TeacherCheckInVO.DataBean.CheckingsBean>) bean.getCheckings());
            holder.datalist.setAdapter(unnorCheck);
        }else {
            holder.datalist.setAdapter(null);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Returns the live list, so edits made through it skip the change notifications.
     */
    public ArrayList<TeacherCheckInVO.DataBean> getArrayList() {
        return arrayList;
    }

    /**
     * Replaces the list without notifying; a caller swapping it on an attached adapter must call
     * notifyDataSetChanged itself.
     */
    public void setArrayList(ArrayList<TeacherCheckInVO.DataBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets their
     * contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView data,name;
        TextView islate;
        TextView isearly;
        RecyclerView datalist;
        public MyViewHolder(View view) {
            super(view);
            data=view.findViewById(R.id.item_unnor_check_data);
            name=view.findViewById(R.id.item_unnor_check_name);
            islate=view.findViewById(R.id.item_unnor_check_go);
            isearly=view.findViewById(R.id.item_unnor_check_leave);
            datalist=view.findViewById(R.id.item_unnor_check_list);

        }
    }

}

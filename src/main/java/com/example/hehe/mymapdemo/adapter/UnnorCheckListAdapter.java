/*
 * Fills the nested grid of one check-in row with that record's check times, each shown as hours
 * and minutes and coloured by its status. The parent adapter creates one per bound row, hands it
 * the record's checkings list through setArrayList, then attaches it; every method reads that
 * list, so it must be set first. additem, removeitem and clearall edit the shared list in place
 * and send the matching change notification.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.TeacherCheckInVO;
import com.example.hehe.mymapdemo.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class UnnorCheckListAdapter extends RecyclerView.Adapter<UnnorCheckListAdapter.MyViewHolder> {
    private Context context;
    private boolean ischange=true;
    private ArrayList<TeacherCheckInVO.DataBean.CheckingsBean> arrayList;
    private Handler mHander;

    public UnnorCheckListAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }


    /**
     * The position is taken before removal, since the bean cannot be found by indexOf afterwards.
     */
    public void removeitem(TeacherCheckInVO.DataBean.CheckingsBean bean) {
        int position = arrayList.indexOf(bean);
        arrayList.remove(bean);
        notifyItemRemoved(position);
    }



    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }


    /**
     * Appends to the end and reports the insert at the index indexOf finds.
     */
    public void additem(TeacherCheckInVO.DataBean.CheckingsBean bean) {
        arrayList.add(bean);
        notifyItemInserted(arrayList.indexOf(bean));
    }


    @Override
    public UnnorCheckListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_unnor_check_time, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UnnorCheckListAdapter.MyViewHolder holder, int position) {
        TeacherCheckInVO.DataBean.CheckingsBean bean = arrayList.get(position);
        // getCheckinTime is read as epoch milliseconds for Date, and the pattern HH:mm gives a
        // 24-hour hour and minute.
        holder.time.setText(DateUtils.getDateFormat(new Date(bean.getCheckinTime()), "HH:mm"));
        // Status 1 uses grey 0xFF999999; any other status uses 0xFFF27577.
        holder.time.setTextColor(bean.getStatus()==1?0xFF999999:0xFFF27577);



    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<TeacherCheckInVO.DataBean.CheckingsBean> getArrayList() {
        return arrayList;
    }

    /**
     * Stores the list by reference without notifying, so it must be set before the adapter is
     * attached.
     */
    public void setArrayList(ArrayList<TeacherCheckInVO.DataBean.CheckingsBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Holds the single time label of one grid cell.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView time;
        public MyViewHolder(View view) {
            super(view);
            time=view.findViewById(R.id.item_unnor_check_times);
        }
    }

}

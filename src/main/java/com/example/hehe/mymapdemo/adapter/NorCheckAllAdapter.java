/*
 * Shows one list row per attendance record, with the record's name, a status icon and a nested
 * four-column grid of its check-in entries. Rows come from a list that the caller hands over
 * through setArrayList; the add, remove and clear helpers change that same list and then send the
 * matching RecyclerView change notice. Each bind builds a fresh UnnorCheckListAdapter for the
 * row's entries and passes on the same Context and Handler the adapter was given.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.TeacherCheckInVO;

import java.util.ArrayList;

public class NorCheckAllAdapter extends RecyclerView.Adapter<NorCheckAllAdapter.MyViewHolder> {
    private Context context;
    private Handler mHander;
    /**
     * Stays null until setArrayList is called, so the list must be set before the adapter is
     * attached, because getItemCount reads its size.
     */
    private ArrayList<TeacherCheckInVO.DataBean> arrayList;

    private boolean ischange=true;

    /**
     * The index is read before the removal, because indexOf returns -1 once the element is gone;
     * an item not in the list gives notifyItemRemoved(-1).
     */
    public void removeitem(TeacherCheckInVO.DataBean itemvo) {
        int i = arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(i);
    }

    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and reports the position of the first equal element, which is the new
     * last position when no equal element is already in the list.
     */
    public void additem(TeacherCheckInVO.DataBean itemvo) {
        arrayList.add(itemvo);
        notifyItemInserted(arrayList.indexOf(itemvo));

    }

    public NorCheckAllAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nor_all_check, parent , false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
      final TeacherCheckInVO.DataBean itemvo = arrayList.get(position);
        // The abnormal icon wins if any one of the three flags equals 1; for example, absence 0,
        // late 0 and early 1 still shows it, and only all three not equal to 1 gives the normal
        // icon.
        if (itemvo.getIsAbsence()==1){
            holder.checkinimg.setImageResource(R.mipmap.attendance_abnormal_time_xxhdpi);
        }else {
            if (itemvo.getIsLate()==1){
                holder.checkinimg.setImageResource(R.mipmap.attendance_abnormal_time_xxhdpi);
            }else {
                if (itemvo.getIsEarly()==1){
                    holder.checkinimg.setImageResource(R.mipmap.attendance_abnormal_time_xxhdpi);
                }else {
                    holder.checkinimg.setImageResource(R.mipmap.attendance_time_xxhdpi);

                }
            }
        }

        // A new four-column GridLayoutManager is set on every bind, so a recycled holder never
        // keeps the layout from its earlier row.
        holder.datalist.setLayoutManager(new GridLayoutManager(context,4));
        holder.name.setText(itemvo.getName());
        // A new child adapter is made per bind; the Handler passed in is the one this adapter got
        // at construction.
        UnnorCheckListAdapter unnorCheckListAdapter = new UnnorCheckListAdapter(context, mHander);
        if (itemvo.getCheckings() != null) {
            // The cast needs the runtime list from getCheckings to be an ArrayList; any other List
            // type throws ClassCastException here.
            unnorCheckListAdapter.setArrayList((ArrayList<TeacherCheckInVO.DataBean.CheckingsBean>) itemvo.getCheckings());
            holder.datalist.setAdapter(unnorCheckListAdapter);

        }else {
            // Clearing the adapter stops a recycled holder from still showing the previous row's
            // entries when this record has none.
            holder.datalist.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<TeacherCheckInVO.DataBean> getArrayList() {
        return arrayList;
    }

    /**
     * Stores the caller's reference without copying and without a change notice, so later edits
     * through getArrayList or the caller's own reference change what is shown, and the caller must
     * trigger the refresh.
     */
    public void setArrayList(ArrayList<TeacherCheckInVO.DataBean> arrayList) {
        this.arrayList = arrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView datalist;
        TextView data;
        TextView name;
        TextView islate;
        TextView isearly;
        ImageView checkinimg;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_unnor_check_name);
            islate = itemView.findViewById(R.id.item_unnor_check_go);
            isearly = itemView.findViewById(R.id.item_unnor_check_leave);
            datalist = itemView.findViewById(R.id.item_unnor_check_list);
            checkinimg=itemView.findViewById(R.id.item_unnor_check_timeimg);

        }
    }

}

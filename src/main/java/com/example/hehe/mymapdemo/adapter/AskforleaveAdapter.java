/*
 * Shows a list of leave requests, one row per request. Each row shows the request's status as
 * coloured text, its leave type, its start-to-end time span and a flag for new entries. The list
 * is supplied from outside through setArrayList. removeitem, additem and clearall change that list
 * and send RecyclerView the matching notification. Tapping a row opens AskForLeaveInfoActivity
 * with the bound request attached.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.AskForLeaveInfoActivity;
import com.example.hehe.mymapdemo.meta.AskforleaveVO;

import java.util.ArrayList;

/**
 * Description: AskforleaveAdapter
 */
public class AskforleaveAdapter extends RecyclerView.Adapter<AskforleaveAdapter.MyViewHolder>{
    private Context context;
    private Handler mHander;
    /**
     * This list is not created by the adapter, so setArrayList must be called before the adapter
     * is attached, because getItemCount reads the list directly.
     */
    private ArrayList<AskforleaveVO> arrayList;

    public void removeitem (AskforleaveVO item) {
        // The index is read before removing the item, because once the item is gone indexOf can no
        // longer locate it for notifyItemRemoved.
        int positon = arrayList.indexOf(item);
        arrayList.remove(item);
        notifyItemRemoved(positon);
    }

    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }
    public void additem (AskforleaveVO item) {
        arrayList.add(item);
        // add appends the item, so for an item not already in the list this index is size-1, the
        // slot the new row occupies.
        notifyItemInserted(arrayList.indexOf(item));
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's context.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_askforleave_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final AskforleaveVO itemvo = arrayList.get(position);
        // Status 0 shows as pending in blue, 1 as approved in green and 2 as rejected in red, each
        // with a fixed ARGB colour.
        switch (itemvo.getStaus()) {//0.待审核1.通过2.被拒绝
            case 0:
                holder.staustext.setText("待审核");
                holder.staustext.setTextColor(0xFF00AACC);
                break;
            case 1:
                holder.staustext.setText("已通过");
                holder.staustext.setTextColor(0xFF61B600);
                break;
            case 2:
                holder.staustext.setText("被拒绝");
                holder.staustext.setTextColor(0xFFF83300);
                break;
        }

        // Type 1 and 2 map to personal and sick leave, and 0 maps to the other category.
        switch (itemvo.getType()) {//假别0.其他1.事假2.病假
            case 0:
                holder.othertext.setText("其他");
                break;
            case 1:
                holder.othertext.setText("事假");
                break;
            case 2:
                holder.othertext.setText("病假");
                break;

        }
        // Start and end times are joined by a double dash, so 08:00 and 17:00 display as
        // 08:00——17:00.
        holder.timequantum.setText(itemvo.getStarttime()+"——"+itemvo.getEndtime());

        // The new flag is removed from the layout with GONE, not just hidden, when the item is not
        // new.
        holder.newtext.setVisibility(itemvo.isnew()?View.VISIBLE:View.GONE);

        holder.clicklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemvo is final and captured per bind, so each row's listener opens the detail
                // screen for the request bound to that row, passed under the "itemvo" key.
                context.startActivity(new Intent(context, AskForLeaveInfoActivity.class).putExtra("itemvo", itemvo));
            }
        });
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout clicklayout;
        TextView staustext,othertext,timequantum;
        TextView newtext;

        public MyViewHolder(View view) {
            super(view);
            clicklayout = (RelativeLayout) view.findViewById(R.id.item_askforleave_layout);
            staustext = (TextView) view.findViewById(R.id.item_askforleave_layout_staus);
            othertext = (TextView) view.findViewById(R.id.item_askforleave_layout_type);
            timequantum = (TextView) view.findViewById(R.id.item_askforleave_layout_timequantum);
            newtext = (TextView) view.findViewById(R.id.item_askforleave_layout_newflag);
        }
    }
    public ArrayList<AskforleaveVO> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<AskforleaveVO> arrayList) {
        this.arrayList = arrayList;
    }

    public AskforleaveAdapter(Context context,Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }
}

/*
 * Shows student names for a notice, coloured by each student's status. Tapping a name does not act
 * here: it hands the student to the Handler given at construction as a Message. setMenuOpen
 * appends an empty Students entry to the end of the list. additem inserts new students just before
 * the last entry, so a trailing entry added this way stays at the end. The list comes from
 * setArrayList and must be set before the adapter is attached.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.SingleNoticeVO;

import java.util.ArrayList;

/**
 * Description: CallBackAdapter
 */
public class CallBackAdapter extends RecyclerView.Adapter<CallBackAdapter.MyViewHolder>{
    private Context context;
    private Handler mHander;
    /**
     * May end with the empty placeholder that setMenuOpen appends. That placeholder is bound like
     * any other row.
     */
    private ArrayList<SingleNoticeVO.Students> arrayList;

    public void removeitem (SingleNoticeVO.Students item) {
        int positon = arrayList.indexOf(item);
        arrayList.remove(item);
        notifyItemRemoved(positon);
    }

    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }
    public void additem (SingleNoticeVO.Students item) {
        // Inserts at size()-1, just ahead of the last entry, so the list must not be empty. For
        // example, with A, B and a placeholder, the new item lands at index 2 and the placeholder
        // moves to 3.
        arrayList.add(arrayList.size()-1,item);
        notifyItemInserted(arrayList.indexOf(item));
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_parant_look, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SingleNoticeVO.Students itemvo = arrayList.get(position);

        holder.titletext.setText(itemvo.getName());
        // Status 0 draws the name in grey, and every other status draws it in yellow.
        holder.titletext.setTextColor(itemvo.getStatus()==0?0xFF999999:0xFFF6D94F);
        holder.clicklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is forwarded as a Message whose obj is this row's student. mHander
                // must be non-null, because sendMessage is called on it directly.
                Message msg = new Message();
                msg.what = 0x49;
                msg.obj = itemvo;
                mHander.sendMessage(msg);
            }
        });
    }
    public void setMenuOpen() {
        // Appends a default-constructed Students and redraws every row instead of notifying a
        // single insertion.
        arrayList.add(new SingleNoticeVO.Students());
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titletext;
        RelativeLayout clicklayout;

        public MyViewHolder(View view) {
            super(view);
            titletext = (TextView) view.findViewById(R.id.item_parent_name);
            clicklayout = (RelativeLayout) view.findViewById(R.id.item_parant_look_layout);
        }
    }
    public ArrayList<SingleNoticeVO.Students> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<SingleNoticeVO.Students> arrayList) {
        this.arrayList = arrayList;
    }

    public CallBackAdapter(Context context,Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }
}

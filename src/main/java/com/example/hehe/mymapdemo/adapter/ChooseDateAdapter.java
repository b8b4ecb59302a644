/*
 * Lists DateChooseVO weekdays from item_week_choose as a multi-select list, where a tap toggles
 * that row's own ischoose flag and its check image. Weekday numbers 1 to 7 are labeled in
 * java.util.Calendar order, Sunday first. Only the weekday 7 row shows a save button, which posts
 * a Constant.SAVE_ALARMS message with that row's item to the handler. The selection lives in the
 * items, so the chosen days can be read back from the list returned by getArrayList. setArrayList
 * must be called before use, since arrayList starts null.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.DateChooseVO;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.ArrayList;

public class ChooseDateAdapter extends RecyclerView.Adapter<ChooseDateAdapter.MyViewHolder> {
    private Context context;
    private Handler mHander;
    /**
     * The ischoose flag of each item holds the selection for that day.
     */
    private ArrayList<DateChooseVO> arrayList;

    public void removeitem(DateChooseVO removeitem){
        // The position is read before removal, while indexOf can still find the item.
        int removeindex = arrayList.indexOf(removeitem);
        arrayList.remove(removeitem);
        notifyItemRemoved(removeindex);
    }

    public void clearall(){
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void additem(DateChooseVO item){
        arrayList.add(item);
        int insertindex = arrayList.indexOf(item);
        notifyItemInserted(insertindex);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_week_choose,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DateChooseVO itemvo = arrayList.get(position);
        holder.ischoose.setImageResource(itemvo.ischoose() ? R.mipmap.alarm_choose_xxhdpi:R.mipmap.oval_xxhdpi);
        // Hidden on every bind and shown again only in case 7, so a holder recycled from the save
        // row does not show the button on another day.
        holder.savebtn.setVisibility(View.GONE);
        // Numbering matches java.util.Calendar, where 1 is Sunday and 7 is Saturday. A value
        // outside 1 to 7 sets no text and leaves the label from the holder's previous row.
        switch (itemvo.getWeekday()){
            case 1:
                holder.datatext.setText("周日");
                break;
            case 2:
                holder.datatext.setText("周一");
                break;
            case 3:
                holder.datatext.setText("周二");
                break;
            case 4:
                holder.datatext.setText("周三");
                break;
            case 5:
                holder.datatext.setText("周四");
                break;
            case 6:
                holder.datatext.setText("周五");
                break;
            case 7:
                holder.datatext.setText("周六");
                holder.savebtn.setVisibility(View.VISIBLE);
                // The listener is set only here. Other rows keep the button hidden, so a listener
                // left on a recycled holder cannot be tapped.
                holder.savebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message message = new Message();
                        message.what = Constant.SAVE_ALARMS;
                        message.obj = itemvo;
                        // The message carries the weekday 7 item as obj, not the set of chosen
                        // days.
                        mHander.sendMessage(message);
                    }
                });
                break;
        }
        holder.clicklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap flips only this item, so any number of days can be chosen. For example,
                // tapping an unchosen Monday makes it chosen and leaves the other days as they
                // were.
                if(itemvo.ischoose()) {
                    itemvo.setIschoose(false);
                }else itemvo.setIschoose(true);
                // The qualified this is needed because a plain this inside the anonymous listener
                // is the listener. The full redraw refreshes the tapped row's image.
                ChooseDateAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ChooseDateAdapter(Context context, Handler handler) {
        super();
        this.context = context;
        this.mHander = handler;
    }

    public ArrayList<DateChooseVO> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<DateChooseVO> arrayList) {
        this.arrayList = arrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView datatext,savebtn;
        ImageView ischoose;
        RelativeLayout clicklayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            datatext = (TextView) itemView.findViewById(R.id.item_week_choose_datatext);
            ischoose = (ImageView) itemView.findViewById(R.id.item_week_choose_img);
            clicklayout = (RelativeLayout) itemView.findViewById(R.id.item_week_choose_clicklayout);
            savebtn = (TextView) itemView.findViewById(R.id.item_week_choose_save);
        }
    }

}

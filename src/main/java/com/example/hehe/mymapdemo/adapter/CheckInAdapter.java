/*
 * Binds a list of CheckInVO records to RecyclerView rows inflated from item_check_in. Each row
 * shows a date text, an HH:mm time and a direction label colored by the record's state.
 * setArrayList must supply the list before the adapter is attached or any other method runs,
 * because every method reads arrayList directly and the field starts null. removeitem, clearall
 * and additem edit that same list and then send the matching change notification. getArrayList
 * hands out the same instance, so edits made through it need their own notify call. Each record's
 * type picks one of four timeline backgrounds and a matching set of view visibilities.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.CheckInVO;
import com.example.hehe.mymapdemo.util.DateUtils;

import java.sql.Date;
import java.util.ArrayList;

public class CheckInAdapter extends RecyclerView.Adapter<CheckInAdapter.MyViewHolder> {
    /**
     * Used only to inflate rows in onCreateViewHolder.
     */
    private Context context;
    private Handler mHander;
    /**
     * Backing data, shared with whoever passed it in; null until setArrayList is called.
     */
    private ArrayList<CheckInVO> arrayList;

    public void removeitem(CheckInVO removeitem){
        // The position is read before the removal, because afterwards the item is no longer in the
        // list. indexOf and remove both match by equals, so the first equal record is the one
        // removed and notified.
        int removeindex = arrayList.indexOf(removeitem);
        arrayList.remove(removeitem);
        notifyItemRemoved(removeindex);
    }

    public void clearall(){
        // Empties the shared list in place, so a caller holding it from getArrayList sees it empty
        // too; then every row is redrawn.
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void additem(CheckInVO item){
        arrayList.add(item);
        // indexOf returns the first equal element. With 3 records and no equal one already
        // present, the new record is found at 3, the end.
        int insertindex = arrayList.indexOf(item);
        notifyItemInserted(insertindex);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_check_in,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CheckInVO checkInVO = arrayList.get(position);
        // Both texts come from the record's time. The HH:mm text wraps it in java.sql.Date, whose
        // constructor takes epoch milliseconds, so getTime is read as milliseconds.
        holder.checkindata.setText(DateUtils.getSpeacialTime(checkInVO.getTime()));
        holder.checkintime.setText(DateUtils.getDateFormat(new Date(checkInVO.getTime()),"HH:mm"));
        // Direction 1 picks the first label; any other direction value picks the second.
        holder.checkinstate.setText(checkInVO.getDirection()==1 ? "进校" : "出校");
        // State 1 with direction 1 gives the first color, and state 1 with any other direction
        // gives the second. Every state other than 1 gives the third, whatever the direction.
        if(checkInVO.getState()==1){
            if(checkInVO.getDirection()==1) {
                holder.checkinstate.setTextColor(Color.parseColor("#00ccbb"));
            }else{
                holder.checkinstate.setTextColor(Color.parseColor("#ff4500"));
            }
        }else holder.checkinstate.setTextColor(Color.parseColor("#DC143C"));

        // Each case sets all five of hintview, checkindata, littledot, downview and typeview, so a
        // recycled holder carries nothing over from its last row. A type outside 1 to 4 touches
        // none of them and keeps whatever the previous row set.
        switch (checkInVO.getType()) {

            case 4:    //全一天  备注

                holder.hintview.setVisibility(View.VISIBLE);
                holder.checkindata.setVisibility(View.VISIBLE);
                holder.littledot.setVisibility(View.VISIBLE);
                holder.typeview.setBackgroundResource(R.drawable.bg_check_in_all);
                holder.downview.setVisibility(View.GONE);
                break;
            case 3:    //结尾  备注

                holder.hintview.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the space of the date text and dot, where GONE would drop it
                // from the layout.
                holder.checkindata.setVisibility(View.INVISIBLE);
                holder.littledot.setVisibility(View.INVISIBLE);
                holder.downview.setVisibility(View.GONE);
                holder.typeview.setBackgroundResource(R.drawable.bg_check_in_bottom);
                break;
            case 2:      //中间时间

                holder.checkindata.setVisibility(View.INVISIBLE);
                holder.littledot.setVisibility(View.INVISIBLE);
                holder.downview.setVisibility(View.VISIBLE);

                holder.typeview.setBackgroundResource(R.drawable.bg_check_in_center);
                holder.hintview.setVisibility(View.GONE);
                break;
            case 1:  //顶部

                holder.downview.setVisibility(View.VISIBLE);
                holder.checkindata.setVisibility(View.VISIBLE);
                holder.littledot.setVisibility(View.VISIBLE);
                holder.typeview.setBackgroundResource(R.drawable.bg_check_in_top);
                holder.hintview.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The list is not set here, so setArrayList must follow before the adapter is used.
     */
    public CheckInAdapter(Context context, Handler handler) {
        super();
        this.context = context;
        this.mHander = handler;
    }

    public ArrayList<CheckInVO> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<CheckInVO> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Looks up each row view once per inflated row, so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout typeview,hintview;
        TextView checkindata,checkintime,checkinstate;
        ImageView littledot;
        View downview;
        public MyViewHolder(View itemView) {
            super(itemView);
            typeview = (RelativeLayout)itemView.findViewById(R.id.item_check_in_time_layout);
            checkindata = (TextView)itemView.findViewById(R.id.item_check_in_data);
            littledot = (ImageView) itemView.findViewById(R.id.item_check_in_time_dot);
            checkintime = (TextView)itemView.findViewById(R.id.item_check_in_time);
            checkinstate = (TextView)itemView.findViewById(R.id.item_check_in_state);
            hintview = (RelativeLayout)itemView.findViewById(R.id.item_check_in_add_layout);
            downview = itemView.findViewById(R.id.item_check_in_view);
        }
    }

}

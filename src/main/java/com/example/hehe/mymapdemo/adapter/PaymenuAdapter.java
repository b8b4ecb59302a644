/*
 * Shows a single-choice menu of ChooseMenuVO entries, each with an icon, a name and a background
 * that marks the chosen one. A tap on a row updates the choose flags across the whole list and
 * redraws only the rows whose flag changed, so the list itself holds the selection state that
 * callers read back. The caller supplies the list through setArrayList; additem keeps the last
 * entry at the end by inserting in front of it.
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
import com.example.hehe.mymapdemo.meta.AlarmsVO;
import com.example.hehe.mymapdemo.meta.ChooseMenuVO;

import java.util.ArrayList;

public class PaymenuAdapter extends RecyclerView.Adapter<PaymenuAdapter.MyViewHolder> {
    private Context context;
    private Handler mHander;
    private ArrayList<ChooseMenuVO> arrayList;

    public void removeitem(AlarmsVO.DataBean.AlarmBean alarmBean) {
        int i = arrayList.indexOf(alarmBean);

        arrayList.remove(alarmBean);
        notifyItemRemoved(i);
    }

    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    /**
     * Needs at least one item, because inserting at size()-1 on an empty list throws; with [A, B,
     * Last], adding X gives [A, B, X, Last] and notifies position 2.
     */
    public void additem(ChooseMenuVO alarmBean) {

        // 插入到最后一项之前
        arrayList.add(arrayList.size()-1,alarmBean);
        notifyItemInserted(arrayList.indexOf(alarmBean));
    }

    public PaymenuAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        final ChooseMenuVO itemvo=arrayList.get(position);

        holder.menuImg.setImageResource(itemvo.getImgRes());
        holder.titletext.setText(itemvo.getName());
        // The background shows the stored flag, "#00eeee" when chosen and "#f4f4f4" otherwise, so
        // a redraw after a flag change is enough to update it.
        holder.pay_bg.setBackgroundColor(itemvo.ischoose()? Color.parseColor("#00eeee") :Color.parseColor("#f4f4f4"));
        // The listener holds the item from this bind, and binding the row again replaces the
        // listener.
        holder.pay_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 单选：只保留被点击的项为选中状态
                for (ChooseMenuVO chooseMenuVO:arrayList){
                    // Items match by id, not by reference, so every entry with the tapped id
                    // becomes chosen and every other entry is cleared.
                    if (chooseMenuVO.getId()==itemvo.getId()){
                        if (!chooseMenuVO.ischoose()){
                            chooseMenuVO.setIschoose(true);
                            // Only rows whose flag actually changes are redrawn; with ids 1, 2 and
                            // 3 and entry 2 chosen, tapping 3 redraws positions 1 and 2, and
                            // tapping 2 again redraws nothing.
                            notifyItemChanged(arrayList.indexOf(chooseMenuVO));
                        }
                    }else {
                        if (chooseMenuVO.ischoose()){
                            chooseMenuVO.setIschoose(false);
                            notifyItemChanged(arrayList.indexOf(chooseMenuVO));

                        }
                    }
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<ChooseMenuVO> getArrayList() {
        return arrayList;
    }

    /**
     * Stores the reference with no change notice; it must be set before the adapter is attached,
     * since getItemCount reads it, and the choose flags stay on the caller's objects.
     */
    public void setArrayList(ArrayList<ChooseMenuVO> arrayList) {
        this.arrayList = arrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titletext;
        ImageView menuImg;
        RelativeLayout pay_bg;

        public MyViewHolder(View itemView) {
            super(itemView);
            titletext=itemView.findViewById(R.id.item_choose_menu_text);
            menuImg=itemView.findViewById(R.id.menu_img);
            pay_bg=itemView.findViewById(R.id.pay_bg);
        }
    }
}

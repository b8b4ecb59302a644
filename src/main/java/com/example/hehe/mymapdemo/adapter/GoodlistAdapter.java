/*
 * Shows price plans as a single-choice list. Each row shows a plan's description and price, and a
 * tap marks that plan chosen and clears every other one. Only rows whose flag changed are redrawn.
 * The chosen state lives on the beans, so it survives rebinding and recycling.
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
import com.example.hehe.mymapdemo.meta.GoodVO;

import java.util.ArrayList;

public class GoodlistAdapter extends RecyclerView.Adapter<GoodlistAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<GoodVO.DataBean> arrayList;
    private Handler mHander;

    public void removeitem(final GoodVO.DataBean itemvo) {
        int pos=arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(pos);
    }
    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }
    public void additem(final GoodVO.DataBean itemvo) {
        // Appends at the end; indexOf finds the first equal element, so with duplicates the notice
        // can point at an earlier row.
        arrayList.add(itemvo);
        notifyItemInserted(arrayList.indexOf(itemvo));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_good, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final GoodVO.DataBean itemvo =arrayList.get(position);
        // Two lines: the description followed by 的套餐, then 价格, the price and 块钱.
        holder.titletext.setText(itemvo.getDescription()+"的套餐\n价格"+itemvo.getPrice()+"块钱");
        holder.titletext.setBackgroundColor(itemvo.ischoose()?0xFF00EEEE:0xFFF4F4F4);
        holder.titletext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching is by id, not identity. With ids 1, 2 and 3 and plan 2 chosen, tapping
                // 3 sets 3, clears 2 and notifies those two rows. Tapping the chosen row changes
                // nothing, so a choice cannot be cleared this way.
                for (GoodVO.DataBean bean : arrayList) {
                    if (bean.getId()==itemvo.getId()){
                        if (!bean.ischoose()){
                            bean.setIschoose(true);
                            notifyItemChanged(arrayList.indexOf(bean));
                            continue;
                        }
                    }else {
                        if (bean.ischoose()){
                            bean.setIschoose(false);
                            notifyItemChanged(arrayList.indexOf(bean));
                            continue;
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

    public ArrayList<GoodVO.DataBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<GoodVO.DataBean> arrayList) {
        // No refresh here; the caller notifies after setting the list.
        this.arrayList = arrayList;
    }

    public GoodlistAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titletext;
        public MyViewHolder(View itemView) {
            super(itemView);
            titletext=itemView.findViewById(R.id.item_choose_menu_text);
        }
    }
}

/*
 * Shows a list of courses or classes, each with a name and a tick box, and keeps the chosen state
 * on the items. The type string picks the click rule. With "cource", a tap selects that one entry
 * and clears all others. With "class", a tap toggles only the tapped entry. The list comes in
 * through setArrayList and is edited in place by the add, remove and clear helpers, each of which
 * notifies the RecyclerView of the change.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.ChooseClassVO;

import java.util.ArrayList;

public class ChoosecourceAdapter extends RecyclerView.Adapter<ChoosecourceAdapter.MyViewHolder> {

    private Context context;
    /**
     * Must be supplied through setArrayList before the adapter is attached, because getItemCount
     * reads it directly.
     */
    private ArrayList<ChooseClassVO.DataBean> arrayList;
    private Handler mHander;
    /**
     * Must be set before the first bind, because switching on a null String throws
     * NullPointerException.
     */
    private String type;
    public void removeitem(ChooseClassVO.DataBean list){
        // The index is read before removal, since once the entry is removed it can no longer be
        // located for notifyItemRemoved.
        int position=arrayList.indexOf(list);
        arrayList.remove(list);
        this.notifyItemRemoved(position);
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    public void clearall(){
        arrayList.clear();
        this.notifyDataSetChanged();
    }

    public void additem(ChooseClassVO.DataBean list){
        // Inserts before the current last entry, keeping that entry at the end: [A, B, blank]
        // becomes [A, B, C, blank], with C at index 2. The list must be non-empty, because add at
        // index -1 throws.
        arrayList.add(arrayList.size()-1,list);
        this.notifyItemInserted(arrayList.indexOf(list));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_cource,
                parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ChooseClassVO.DataBean itemvo = arrayList.get(position);
        if(itemvo.isChoose()) {
            holder.choosed.setImageResource(R.mipmap.choose);
        }else{
            holder.choosed.setImageResource(R.mipmap.choice_box);
        }
        holder.name.setText(itemvo.getName());


        switch (type){
            // Course mode is single choice. The loop compares by reference, so only the tapped
            // entry ends up chosen, and then every row redraws.
            case "cource":
                holder.clicklayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for(ChooseClassVO.DataBean item:arrayList){
                            if(item==itemvo){
                                item.setChoose(true);
                            }else{
                                item.setChoose(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                break;
            // Class mode toggles only the tapped entry, so several entries can be chosen at once.
            case "class":
                holder.clicklayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(itemvo.isChoose()) {
                            itemvo.setChoose(false);
                        }else{
                            itemvo.setChoose(true);
                        }
                        notifyDataSetChanged();
                    }
                });
        }
    }

    public void setMenuOpen(){
        // Appends an empty entry; it stays last, because additem inserts before the final
        // position.
        arrayList.add(new ChooseClassVO.DataBean());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<ChooseClassVO.DataBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ChooseClassVO.DataBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * No list is created here; setArrayList supplies it.
     */
    public ChoosecourceAdapter(Context context,Handler mHander) {
        this.context = context;
        this.mHander=mHander;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView choosed;
        private RelativeLayout clicklayout;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.item_choose_class_name);
            choosed = (ImageView) view.findViewById(R.id.item_choose_class_choosed);
            clicklayout=(RelativeLayout)view.findViewById(R.id.item_choose_class);
        }
    }

}

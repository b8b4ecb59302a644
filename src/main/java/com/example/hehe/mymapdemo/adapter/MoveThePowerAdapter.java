/*
 * Lists family members as rows with a name and a checkbox image, and keeps exactly one of them
 * selected. A tap marks the tapped member as chosen, clears every other member, and redraws the
 * list. Callers read the result from the shared list returned by getArrayList. As in the other
 * adapters, the list must be set with setArrayList before use, and additem inserts before the last
 * entry.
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
import com.example.hehe.mymapdemo.meta.FamilyMemBerVO;

import java.util.ArrayList;

public class MoveThePowerAdapter extends RecyclerView.Adapter<MoveThePowerAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout clicklayout;
        TextView name;
        ImageView choosed;
        public MyViewHolder(View view) {
            super(view);
            name=(TextView) view.findViewById(R.id.item_choose_class_name);
            choosed=(ImageView) view.findViewById(R.id.item_choose_class_choosed);
            clicklayout=(RelativeLayout) view.findViewById(R.id.item_choose_class);
        }
    }

    private ArrayList<FamilyMemBerVO.DataBean> arrayList;

    private Handler mHander;

    /**
     * The type value is only stored and returned here; nothing in this class reads it.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;
    private Context context;
    public void removeitem(FamilyMemBerVO.DataBean itemvo){
        // The position is read before removal so the removal notification gets the old index.
        int index= arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(index);
    }
    public void clearall(){
        arrayList.clear();
        notifyDataSetChanged();
    }
    public void additem(FamilyMemBerVO.DataBean itemvo){
        // Requires at least one element already in the list, because an empty list gives index -1.
        arrayList.add(arrayList.size()-1,itemvo);
        notifyItemInserted(arrayList.indexOf(itemvo));
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_move_the_power, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final FamilyMemBerVO.DataBean itemvo= arrayList.get(position);

        // Rows are drawn from the isChoose flag stored on each item, so the selection survives
        // recycling.
        if(itemvo.isChoose()){
            holder.choosed.setImageResource(R.mipmap.choose);
        }else{
            holder.choosed.setImageResource(R.mipmap.choice_box);
        }
        holder.name.setText(itemvo.getNickname());
        holder.clicklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single choice: only the tapped member stays selected
                for(FamilyMemBerVO.DataBean onevo:arrayList){
                    // The comparison is by reference, so only this exact object becomes chosen; an
                    // equal but separate object in the list is cleared.
                    if(onevo!=itemvo){
                        onevo.setIschoose(false);
                    }else{
                        onevo.setIschoose(true);
                    }
                }
                // Every row is redrawn because any other row may have just lost its check.
                notifyDataSetChanged();
            }
        });


    }

    public void setMenuOpen() {
        // Appends an empty member and redraws the list.
        arrayList.add(new FamilyMemBerVO.DataBean());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public ArrayList<FamilyMemBerVO.DataBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<FamilyMemBerVO.DataBean> arrayList) {
        this.arrayList = arrayList;
    }

    public MoveThePowerAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }


}

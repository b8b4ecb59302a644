/*
 * Shows ClassRelationVO.DataBean grades as a single-choice list inflated from item_classlist. The
 * selected grade is drawn with a highlight background and text color, with its slid view hidden. A
 * tap selects that grade, clears the flag on all the others and redraws the list. It then posts a
 * Constant.ChoseGradle message with the tapped grade to the handler passed to the constructor. The
 * list must be given through setArrayList before use, because all methods read arrayList and it
 * starts null.
 */
package com.example.hehe.mymapdemo.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.ClassRelationVO;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.ArrayList;

public class CheckinSelectGradeAdapter extends RecyclerView.Adapter<CheckinSelectGradeAdapter.MyViewHolder> {
    private Context context;
    private Handler mHander;
    /**
     * The selected flag is stored on each DataBean, so the selection is kept in the data, not in
     * the views.
     */
    private ArrayList<ClassRelationVO.DataBean> arrayList;

    public void removeitem(ClassRelationVO.DataBean removeitem){
        // The index must be read while the item is still in the list.
        int removeindex = arrayList.indexOf(removeitem);
        arrayList.remove(removeitem);
        notifyItemRemoved(removeindex);
    }

    public void clearall(){
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void additem(ClassRelationVO.DataBean item){
        arrayList.add(item);
        int insertindex = arrayList.indexOf(item);
        notifyItemInserted(insertindex);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classlist,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * View.setBackground was added in API 16 (JELLY_BEAN), which is why the method carries this
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ClassRelationVO.DataBean itemvo = arrayList.get(position);
        holder.gradlename.setText(itemvo.getLabel());
        // Both branches set the background, text color and slid visibility, so nothing from a
        // recycled holder's previous row remains.
        if(itemvo.isSelected()){
            holder.layout.setBackgroundResource(R.mipmap.comment_class_bg_sel);
            holder.gradlename.setTextColor(0xffdcb900);
            holder.slid.setVisibility(View.GONE);
        }else {
            holder.slid.setVisibility(View.VISIBLE);
            // Clearing the drawable first drops the selected mipmap background before a plain
            // color is applied.
            holder.layout.setBackground(null);
            holder.layout.setBackgroundColor(0xfff3f3f3);
            holder.gradlename.setTextColor(0xff666666);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (ClassRelationVO.DataBean itembean : arrayList) {
                    // Comparison is by reference. With grades G1, G2 and G3 and a tap on G3, G1
                    // and G2 become unselected and G3 selected.
                    if (itembean != itemvo) {
                        itembean.setSelected(false);
                    }else itembean.setSelected(true);
                }
                // Redraws all rows, since the previously selected grade also has to lose its
                // highlight.
                notifyDataSetChanged();
                Message message = new Message();
                message.what = Constant.ChoseGradle;
                message.obj = itemvo;
                // The handler receives the tapped bean as obj after this click finishes, with the
                // selection flags already updated.
                mHander.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public CheckinSelectGradeAdapter(Context context, Handler handler) {
        super();
        this.context = context;
        this.mHander = handler;
    }

    public ArrayList<ClassRelationVO.DataBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ClassRelationVO.DataBean> arrayList) {
        this.arrayList = arrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView gradlename;
        RelativeLayout layout;
        View slid;
        public MyViewHolder(View itemView) {
            super(itemView);
            gradlename = (TextView) itemView.findViewById(R.id.item_classlist_text);
            layout = (RelativeLayout) itemView.findViewById(R.id.item_classlist_layout);
            slid = itemView.findViewById(R.id.slid);
        }
    }

}

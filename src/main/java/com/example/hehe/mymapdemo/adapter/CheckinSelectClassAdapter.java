/*
 * Shows the children of a ClassRelationVO entry as a single-choice list of names inflated from
 * item_studentlist, each with a check image that reflects its selected flag. A tap on a row marks
 * that entry selected and every other entry unselected, then redraws the whole list. It then posts
 * a Constant.ChoseClass message carrying the tapped entry to the Handler given at construction.
 * setArrayList must run before use, since every method reads arrayList and it starts null.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.ClassRelationVO;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.ArrayList;

public class CheckinSelectClassAdapter extends RecyclerView.Adapter<CheckinSelectClassAdapter.MyViewHolder> {
    private Context context;
    private Handler mHander;
    /**
     * Selection state lives on the beans themselves, so it survives rebinding and is shared with
     * anyone else holding this list.
     */
    private ArrayList<ClassRelationVO.DataBean.ChildrenBean> arrayList;

    public void removeitem(ClassRelationVO.DataBean.ChildrenBean removeitem){
        // The position is taken before removal, since the entry cannot be found afterwards.
        int removeindex = arrayList.indexOf(removeitem);
        arrayList.remove(removeitem);
        notifyItemRemoved(removeindex);
    }

    public void clearall(){
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void additem(ClassRelationVO.DataBean.ChildrenBean item){
        arrayList.add(item);
        int insertindex = arrayList.indexOf(item);
        notifyItemInserted(insertindex);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_studentlist,parent,false);
        return new MyViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ClassRelationVO.DataBean.ChildrenBean itemvo = arrayList.get(position);
        holder.nametext.setText(itemvo.getLabel());
        // Both branches set the image, so a recycled holder never keeps the previous row's check.
        if(itemvo.isselected()) holder.studentselector.setImageResource(R.mipmap.alarm_choose_xxhdpi);
        else holder.studentselector.setImageResource(R.mipmap.oval_xxhdpi);
        // A new listener is attached on every bind, replacing the one a recycled holder had. It
        // captures this row's bean rather than a position.
        holder.clicklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (ClassRelationVO.DataBean.ChildrenBean itembean : arrayList) {
                    // Comparison is by reference, so only the exact tapped object is selected even
                    // if other beans compare equal. With entries A, B and C and a tap on B, A and
                    // C end unselected and B selected.
                    if (itembean != itemvo) {
                        itembean.setIsselected(false);
                    }else itembean.setIsselected(true);
                }
                // A full redraw is used because two rows can change: the old selection and the new
                // one.
                notifyDataSetChanged();
                Message message = new Message();
                message.what = Constant.ChoseClass;
                message.obj = itemvo;
                // sendMessage queues the message on the handler's looper, so the receiver runs
                // after this click returns, with the flags already updated.
                mHander.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public CheckinSelectClassAdapter(Context context, Handler handler) {
        super();
        this.context = context;
        this.mHander = handler;
    }

    public ArrayList<ClassRelationVO.DataBean.ChildrenBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ClassRelationVO.DataBean.ChildrenBean> arrayList) {
        this.arrayList = arrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView studentselector;
        TextView nametext;
        RelativeLayout clicklayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            studentselector = (ImageView) itemView.findViewById(R.id.student_selector);
            nametext = (TextView)itemView.findViewById(R.id.item_studentname_text);
            clicklayout = (RelativeLayout)itemView.findViewById(R.id.student_selector_layout);
        }
    }

}

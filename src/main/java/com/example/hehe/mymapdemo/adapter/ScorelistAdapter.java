/*
 * Binds one row for each course of a score entry, showing the course name, getMaxRecord and
 * getRecord, on a background that alternates between rows. ScoreAdapter and
 * SingleStudentScoreAdapter each create one on every bind of their own rows and hand it that
 * entry's course list through setArrayList. The edit methods change the list in place and notify
 * the RecyclerView item by item.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.ScoreVO;

import java.util.ArrayList;

public class ScorelistAdapter extends RecyclerView.Adapter<ScorelistAdapter.MyViewHolder>{
    private ArrayList<ScoreVO.DataBean.CoursesBean> arrayList;
    private Context context;
    private Handler mHander;
    //item的删除
    public void removeitem(ScoreVO.DataBean.CoursesBean itemvo){
        // The index is read first because after remove the item no longer has a position to
        // report.
        int  p=arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(p);
    }
    public void clearall(){
        arrayList.clear();
        notifyDataSetChanged();
    }
    public void additem(ScoreVO.DataBean.CoursesBean itemvo){
        arrayList.add(itemvo);
        notifyItemInserted(arrayList.indexOf(itemvo));
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sroce_list_list,parent,false));
    }
        @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ScoreVO.DataBean.CoursesBean itemvo= arrayList.get(position);
        // Even positions get 0xffffffff and odd ones 0xffe8f2ff, both with alpha ff; for example
        // position 3 gives 3%2=1 and so the second colour. Setting the colour on every bind keeps
        // recycled rows from showing the wrong stripe.
        holder.titlebglayout.setBackgroundColor(position%2==0?0xffffffff:0xffe8f2ff);
        holder.cource.setText(itemvo.getCourse());
        // Joining with "" turns the number into text; passing an int to setText would be taken as
        // a string resource id.
        holder.rank.setText(itemvo.getMaxRecord()+"");
        holder.mark.setText(itemvo.getRecord()+"");
    }

    @Override
    public int getItemCount() {
        // arrayList is null until setArrayList is called, so the creating adapter sets it before
        // attaching this one.
        return arrayList.size();
    }

    public ArrayList<ScoreVO.DataBean.CoursesBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ScoreVO.DataBean.CoursesBean> arrayList) {
        // Stores the caller's list itself, so the edit methods here change the course list held by
        // the score entry.
        this.arrayList = arrayList;
    }

    public ScorelistAdapter(Context context, Handler handler){
        this.context=context;
        mHander=handler;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout titlebglayout;
        TextView cource,mark,rank;

        public MyViewHolder(View view) {
            super(view);
            titlebglayout=view.findViewById(R.id.item_score_list_layout);
            cource=view.findViewById(R.id.item_score_list_cource);
            mark=view.findViewById(R.id.item_score_list_mark);
            // The view with id item_score_list_fullmark is held in the rank field and shows
            // getMaxRecord.
            rank=view.findViewById(R.id.item_score_list_fullmark);
        }
    }
}

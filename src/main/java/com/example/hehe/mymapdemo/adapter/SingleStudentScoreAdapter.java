/*
 * Shows ScoreVO.DataBean entries in the same row layout as ScoreAdapter. Each row shows the
 * entry's name and a nested course list built from a fresh ScorelistAdapter, but no rank button is
 * bound. The caller supplies the list through setArrayList, and the edit methods change it in
 * place and notify the RecyclerView item by item.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.ScoreVO;

import java.util.ArrayList;

public class SingleStudentScoreAdapter extends RecyclerView.Adapter<SingleStudentScoreAdapter.MyViewHolder>{
    private ArrayList<ScoreVO.DataBean> arrayList;
    private Context context;
    private Handler mHander;
    //item的删除
    public void removeitem(ScoreVO.DataBean itemvo){
        // The index is needed before removal so the RecyclerView is told which row went away.
        int  p=arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(p);
    }
    public void clearall(){
        arrayList.clear();
        notifyDataSetChanged();
    }
    public void additem(ScoreVO.DataBean itemvo){
        arrayList.add(itemvo);
        notifyItemInserted(arrayList.indexOf(itemvo));
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This layout also contains the rank button used by ScoreAdapter; it is not looked up
        // here, so it gets no click listener.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sroce_list,parent,false));
    }
        @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ScoreVO.DataBean itemvo= arrayList.get(position);
        holder.titlename.setText(itemvo.getName());
            // A new manager and child adapter are made on each bind, so recycled rows never show
            // another entry's courses.
            holder.scorelist.setLayoutManager(new LinearLayoutManager(context));
            ScorelistAdapter scorelistAdapter=new ScorelistAdapter(context,mHander);
            // Throws ClassCastException unless getCourses returns an ArrayList at runtime.
            scorelistAdapter.setArrayList((ArrayList<ScoreVO.DataBean.CoursesBean>) itemvo.getCourses());
            holder.scorelist.setAdapter(scorelistAdapter);
    }

    @Override
    public int getItemCount() {
        // arrayList stays null until setArrayList is called, and this would then throw.
        return arrayList.size();
    }

    public ArrayList<ScoreVO.DataBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ScoreVO.DataBean> arrayList) {
        // Keeps the caller's list, so edits made through this adapter appear in that list too.
        this.arrayList = arrayList;
    }

    public SingleStudentScoreAdapter(Context context, Handler handler){
        this.context=context;
        mHander=handler;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView titlename;
        RecyclerView scorelist;

        public MyViewHolder(View view) {
            super(view);
            titlename=view.findViewById(R.id.item_score_tiitle_name);
            scorelist=view.findViewById(R.id.item_score_score_list);
        }
    }
}

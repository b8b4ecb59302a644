/*
 * Lists ScoreVO.DataBean entries. Each row shows the entry's name, a nested RecyclerView of its
 * courses bound through a fresh ScorelistAdapter, and a rank button that opens ScoreRankActivity
 * with the entry's id. The caller supplies the list through setArrayList, and the edit methods
 * change it in place and notify the RecyclerView item by item.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.ScoreRankActivity;
import com.example.hehe.mymapdemo.meta.ScoreVO;

import java.util.ArrayList;

public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.MyViewHolder>{
    private ArrayList<ScoreVO.DataBean> arrayList;
    private Context context;
    private Handler mHander;
    //item的删除
    public void removeitem(ScoreVO.DataBean itemvo){
        // The position is taken before removal because notifyItemRemoved needs the index the item
        // held.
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
        // Uses the same row layout as SingleStudentScoreAdapter, which differs only in leaving the
        // rank button unbound.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sroce_list,parent,false));
    }
        @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ScoreVO.DataBean itemvo= arrayList.get(position);
        holder.titlename.setText(itemvo.getName());
            // A new layout manager and child adapter are made on every bind, so a recycled row
            // always shows this entry's courses; the Handler is passed down unchanged.
            holder.scorelist.setLayoutManager(new LinearLayoutManager(context));
            ScorelistAdapter scorelistAdapter=new ScorelistAdapter(context,mHander);
            // The cast succeeds only if getCourses returns an ArrayList at runtime; any other List
            // type throws ClassCastException here.
            scorelistAdapter.setArrayList((ArrayList<ScoreVO.DataBean.CoursesBean>) itemvo.getCourses());
            holder.scorelist.setAdapter(scorelistAdapter);
            holder.showRank.setOnClickListener(v -> {
            // The id is joined with "" so the "id" extra is stored as a String, and the receiving
            // activity must read it as one.
            context.startActivity(new Intent(context, ScoreRankActivity.class)
                    .putExtra("id",itemvo.getId()+"")
            );
        });
    }

    @Override
    public int getItemCount() {
        // Needs setArrayList to have been called first, since the constructor creates no list.
        return arrayList.size();
    }

    public ArrayList<ScoreVO.DataBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ScoreVO.DataBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * The constructor leaves arrayList null, so setArrayList has to come before the adapter is
     * attached.
     */
    public ScoreAdapter(Context context,Handler handler){
        this.context=context;
        mHander=handler;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView titlename;
        TextView showRank;
        RecyclerView scorelist;

        public MyViewHolder(View view) {
            super(view);
            showRank=view.findViewById(R.id.rank_btn);
            titlename=view.findViewById(R.id.item_score_tiitle_name);
            scorelist=view.findViewById(R.id.item_score_score_list);
        }
    }
}

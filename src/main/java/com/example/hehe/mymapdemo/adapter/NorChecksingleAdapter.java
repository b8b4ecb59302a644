/*
 * Shows one list row per record, keyed by its date text, with a nested four-column grid of that
 * record's check-in entries. The row data is the caller's list, set through setArrayList and
 * changed through the add, remove and clear helpers, each of which sends the matching RecyclerView
 * notice. Every bind creates its own UnnorCheckListAdapter, which gets the Context and Handler
 * this adapter was built with.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.TeacherCheckInVO;

import java.util.ArrayList;

public class NorChecksingleAdapter extends RecyclerView.Adapter<NorChecksingleAdapter.MyViewHolder> {
    private Context context;
    private Handler mHander;
    private ArrayList<TeacherCheckInVO.DataBean> arrayList;

    public void removeitem(TeacherCheckInVO.DataBean itemvo) {
        int i = arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(i);
    }

    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void additem(TeacherCheckInVO.DataBean itemvo) {
        arrayList.add(itemvo);
        notifyItemInserted(arrayList.indexOf(itemvo));

    }

    public NorChecksingleAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nor_single_check, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TeacherCheckInVO.DataBean itemvo = arrayList.get(position);

        // Drops the first five characters, so a "yyyy-MM-dd" value shows as "MM-dd"; a null date
        // or one shorter than five characters throws.
        holder.data.setText(itemvo.getDate().substring(5));

        // Both the layout manager and the child adapter are rebuilt on each bind, so nothing from
        // a recycled row's grid carries over.
        holder.datalist.setLayoutManager(new GridLayoutManager(context,4));
        UnnorCheckListAdapter unnorCheckListAdapter = new UnnorCheckListAdapter(context, mHander);
        if (itemvo.getCheckings() != null) {
            // The cast succeeds only when getCheckings returns an ArrayList at runtime.
            unnorCheckListAdapter.setArrayList((ArrayList<TeacherCheckInVO.DataBean.CheckingsBean>) itemvo.getCheckings());
            holder.datalist.setAdapter(unnorCheckListAdapter);

        }else {
            // A null adapter empties the grid that a recycled holder may still show for its
            // previous record.
            holder.datalist.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<TeacherCheckInVO.DataBean> getArrayList() {
        return arrayList;
    }

    /**
     * Keeps the given reference as is and sends no change notice; the list must be set before the
     * adapter is attached, since getItemCount reads it.
     */
    public void setArrayList(ArrayList<TeacherCheckInVO.DataBean> arrayList) {
        this.arrayList = arrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView data;
        RecyclerView datalist;
       View splitview;
        public MyViewHolder(View itemView) {
            super(itemView);
            data = itemView.findViewById(R.id.item_unnor_check_name);
            datalist = itemView.findViewById(R.id.item_unnor_check_list);
           splitview=itemView.findViewById(R.id.item_unnor_check_split_view);

        }
    }

}

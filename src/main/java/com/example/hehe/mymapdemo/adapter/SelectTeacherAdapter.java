/*
 * Lists TeacherGroupVO.DataBean groups by name, with a label showing how many members are selected
 * when that count is not zero. Tapping a group sends a Message with
 * what=Constant.ON_CLICK_TEACHER_GROUP and the group in obj to the Handler given at construction,
 * so the Handler owner handles the selection. The count is read from the bean on every bind, so a
 * changed count appears only once the caller updates the bean and notifies the adapter.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.TeacherGroupVO;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.ArrayList;

public class SelectTeacherAdapter extends RecyclerView.Adapter<SelectTeacherAdapter.MyViewHolder>{
    private ArrayList<TeacherGroupVO.DataBean> arrayList;
    private Context context;
    private Handler mHander;
    //item的删除
    public void removeitem(TeacherGroupVO.DataBean itemvo){
        // The position is captured before removal because notifyItemRemoved needs the old index.
        int  p=arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(p);
    }
    public void clearall(){
        arrayList.clear();
        notifyDataSetChanged();
    }
    public void additem(TeacherGroupVO.DataBean itemvo){
        arrayList.add(itemvo);
        // The item is appended, so indexOf normally returns the last index, which is the slot to
        // insert.
        notifyItemInserted(arrayList.indexOf(itemvo));
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_teacher,parent,false));
    }
        @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final TeacherGroupVO.DataBean itemvo= arrayList.get(position);
        holder.groupname.setText(itemvo.getName());
        // Rebinding replaces the listener, so each click reports the group now bound to this
        // holder.
        holder.groupclicklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message=new Message();
                message.what=Constant.ON_CLICK_TEACHER_GROUP;
                message.obj=itemvo;
                mHander.sendMessage(message);
            }
        });
        // Zero hides the label and any other value shows it; for example 3 gives "已选3人". Both
        // branches set visibility because a recycled holder may still show an earlier group's
        // label.
        if (itemvo.getSelectnum()!=0){
            holder.grounum.setVisibility(View.VISIBLE);
            holder.grounum.setText("已选"+itemvo.getSelectnum()+"人");
        }else
        {
            holder.grounum.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // setArrayList must run before the adapter is attached, since no list exists until then.
        return arrayList.size();
    }

    public ArrayList<TeacherGroupVO.DataBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<TeacherGroupVO.DataBean> arrayList) {
        // The list is shared, not copied, and no notify call is made here.
        this.arrayList = arrayList;
    }

    public SelectTeacherAdapter(Context context, Handler handler){
        this.context=context;
        mHander=handler;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout groupclicklayout;
        TextView groupname,grounum;

        public MyViewHolder(View view) {
            super(view);
            grounum=view.findViewById(R.id.item_select_teacher_group_num);
            groupclicklayout=view.findViewById(R.id.item_select_teacher_group_click);
            groupname=view.findViewById(R.id.item_select_teacher_group);
        }
    }
}

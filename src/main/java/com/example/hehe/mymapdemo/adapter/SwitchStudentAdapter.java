/*
 * Lists the user's students as short name labels and turns a tap on one into a SwitchDevice
 * message carrying that StudentVO for the Handler's owner. The backing list is the caller's
 * ArrayList set through setArrayList, changed in place by the add, remove and clear methods
 * together with the matching RecyclerView notifications.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.StudentVO;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.ArrayList;

public class SwitchStudentAdapter extends RecyclerView.Adapter<SwitchStudentAdapter.MyViewHolder> {

    private ArrayList<StudentVO> arrayList;
    private Context context;
    private Handler mHander;

    public void removeitem(StudentVO itemvo) {
        int position = arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(position);
    }


    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void additem(StudentVO vo) {
        arrayList.add(vo);
        notifyItemInserted(arrayList.indexOf(vo));
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mainpage_studentlist, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Names longer than two characters show only their last two: a five-character name ABCDE
        // shows DE, a three-character one ABC shows BC, and names of two or fewer characters show
        // whole.
        if (arrayList.get(position).getName().length() > 4) {
            holder.studentname.setText(arrayList.get(position).getName().substring(arrayList.get(position).getName().length() - 2, arrayList.get(position).getName().length()));
        } else if (arrayList.get(position).getName().length() > 2) {
            holder.studentname.setText(arrayList.get(position).getName().substring(arrayList.get(position).getName().length() - 2, arrayList.get(position).getName().length()));
        } else {
            holder.studentname.setText(arrayList.get(position).getName());
        }

        holder.studentname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty list there is no student to switch to, so the user is told the
                // switch failed and asked to log in again and retry.
                if(arrayList.size()==0){
                    Toast.makeText(context,"切换失败，请重新登录后重试!",Toast.LENGTH_LONG).show();
                }else{
                    Message msg=new Message();
                    // The row's current position is read at click time, since items may have been
                    // removed after this row was bound.
                    msg.obj=arrayList.get(holder.getAdapterPosition());
                    // The StudentVO itself goes in obj, so the receiver gets the whole record
                    // rather than an index into this list.
                    msg.what=Constant.SwitchDevice;
                    mHander.sendMessage(msg);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<StudentVO> getArrayList() {
        return arrayList;
    }

    /**
     * Keeps the caller's list itself; it must be set before the adapter is attached because
     * getItemCount reads it directly.
     */
    public void setArrayList(ArrayList<StudentVO> arrayList) {
        this.arrayList = arrayList;
    }

    public SwitchStudentAdapter(Context context, Handler hander) {
        this.context = context;
        this.mHander = hander;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView studentname;

        public MyViewHolder(View itemView) {
            super(itemView);
            studentname = (TextView) itemView.findViewById(R.id.fragment_studentname);
        }
    }
}

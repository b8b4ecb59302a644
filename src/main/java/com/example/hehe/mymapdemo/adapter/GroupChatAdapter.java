/*
 * Lists Hyphenate chat groups by name and opens GroupChatActivity for the tapped group, passing
 * its group id as extra id and 2 as extra type. The list comes from setArrayList and must be set
 * before the adapter is attached. The add, remove and clear methods edit it in place and post the
 * matching change notice.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.GroupChatActivity;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;

public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<EMGroup> arrayList;
    private Handler mHander;

    public void removeitem(final EMGroup itemvo) {
        // The position is read before removing, since the removed item has no index afterwards.
        int pos=arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(pos);
    }
    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }
    public void additem(final EMGroup itemvo) {
        // Appends, so the new group takes the last row.
        arrayList.add(itemvo);
        notifyItemInserted(arrayList.indexOf(itemvo));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final EMGroup itemvo =arrayList.get(position);
        holder.groupname.setText(itemvo.getGroupName());
        holder.clicklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No new-task flag is added, so the context must be an Activity for this start to
                // work.
                context.startActivity(new Intent(context, GroupChatActivity.class)
                        .putExtra("id",itemvo.getGroupId())
                        .putExtra("type",2));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<EMGroup> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<EMGroup> arrayList) {
        // Swapping the list does not refresh; call notifyDataSetChanged afterwards.
        this.arrayList = arrayList;
    }

    public GroupChatAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView groupname;
        private View clicklayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            clicklayout=itemView.findViewById(R.id.item_addresslist_layout);
            groupname=itemView.findViewById(R.id.item_addresslist_nameandwork);
        }
    }
}

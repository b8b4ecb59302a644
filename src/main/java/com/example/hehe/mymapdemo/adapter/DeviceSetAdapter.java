/*
 * Shows a menu of device options, each row with an icon and a title taken from a DeviceSetVO.
 * Tapping a row does no work here. It wraps that row's item in a Message tagged
 * Constant.DeviceSetClick and sends it to the Handler given at construction, and that Handler's
 * owner decides what the option does. The list comes from setArrayList and is edited in place by
 * the add, remove and clear helpers.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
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
import com.example.hehe.mymapdemo.meta.DeviceSetVO;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.ArrayList;

public class DeviceSetAdapter extends RecyclerView.Adapter<DeviceSetAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<DeviceSetVO> arrayList;
    /**
     * Receives one message for each row tap, so it must be non-null before any row is clicked.
     */
    private Handler mHander;

    public void removeitem(DeviceSetVO list){
        // The index is read before removal, so notifyItemRemoved gets the row's old position.
        int position=arrayList.indexOf(list);
        arrayList.remove(list);
        this.notifyItemRemoved(position);

    }
    public void clearall(){
        arrayList.clear();
        this.notifyDataSetChanged();
    }
    public void additem(DeviceSetVO list){
        arrayList.add(list);
        this.notifyItemInserted(arrayList.indexOf(list));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_set,
                parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DeviceSetVO itemvo=arrayList.get(position);
        // The value from getIcon is used as a drawable resource id.
        holder.devicesetimg.setImageResource(itemvo.getIcon());
        holder.title.setText(itemvo.getName());
        holder.clicklayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // what identifies the event and obj carries the tapped item, so the
                        // handler can switch on what and cast obj back to DeviceSetVO.
                        Message message=new Message();
                        message.what= Constant.DeviceSetClick;
                        message.obj=itemvo;
                        // sendMessage queues the message on the handler's Looper, so the reaction
                        // runs after this click returns rather than inside it.
                        mHander.sendMessage(message);
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<DeviceSetVO> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<DeviceSetVO> arrayList) {
        this.arrayList = arrayList;
    }

    public DeviceSetAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander=mHander;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView devicesetimg;
        TextView title;
        RelativeLayout clicklayout;

        public MyViewHolder(View view) {
            super(view);
            devicesetimg = (ImageView) view.findViewById(R.id.item_devceset_img);
            title=(TextView)view.findViewById(R.id.item_devceset_titile);
            clicklayout=(RelativeLayout)view.findViewById(R.id.item_devceset_layout);
        }
    }

}

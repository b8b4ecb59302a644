/*
 * Lists fence entries, each with a name, an address, a radius and an on/off switch, and forwards
 * every row action to the Handler given at construction. Each action goes out as a Message whose
 * obj is the fence. Delete taps send DEL_FENING and taps on the row body send EDIT_FENING. Switch
 * toggles update the fence's status before sending OPEN_FENING, so the receiver reads the new
 * state from the object. The list must be supplied through setArrayList before the adapter is
 * shown, since every method reads it.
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
import com.example.hehe.mymapdemo.meta.FencingVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.widget.SwitchView;

import java.util.ArrayList;

public class FencingAdapter extends RecyclerView.Adapter<FencingAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<FencingVO.DataBean.FenceBean> arrayList;
    private Handler mHander;

    public void removeitem(final FencingVO.DataBean.FenceBean itemvo) {
        // The index is taken before removal because the item has none afterwards; the item must be
        // in the list for the notice to name a real row.
        int pos=arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(pos);
    }
    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }
    public void additem(final FencingVO.DataBean.FenceBean itemvo) {
        // Inserts just before the current last entry, so new fences stay ahead of the blank entry
        // that setMenuOpen appends. With 3 entries the new one lands at index 2. The list must not
        // be empty, since size 0 gives index -1 and add throws.
        arrayList.add(arrayList.size()-1,itemvo);
        notifyItemInserted(arrayList.indexOf(itemvo));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fencing_in, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final FencingVO.DataBean.FenceBean itemvo =arrayList.get(position);
        // Status 1 means open; any other value shows the switch closed.
        holder.switchview.setOpened(itemvo.getStatus()==1);
        // A radius of 200 shows as 半径200米.
        holder.radius.setText("半径"+itemvo.getRadius()+"米");
        holder.address.setText(itemvo.getAddress());
        holder.fencingtitle.setText(itemvo.getName());
        // Listeners are recreated on every bind so that a recycled holder acts on the fence now at
        // its position.
        holder.deletebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message=new Message();
                message.what=Constant.DEL_FENING;
                message.obj=itemvo;
                mHander.sendMessage(message);
            }
        });
        holder.clickbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message=new Message();
                message.what=Constant.EDIT_FENING;
                message.obj=itemvo;
                mHander.sendMessage(message);
            }
        });
        holder.switchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                // Status is updated before the message goes out. Both directions use OPEN_FENING,
                // so the handler tells them apart by status 1 or 0.
                itemvo.setStatus(1);
                Message message=new Message();
                message.what=Constant.OPEN_FENING;
                message.obj=itemvo;
                mHander.sendMessage(message);
            }

            @Override
            public void toggleToOff(View view) {
                itemvo.setStatus(0);
                Message message=new Message();
                message.what=Constant.OPEN_FENING;
                message.obj=itemvo;
                mHander.sendMessage(message);
            }
        });
    }

    public void setMenuOpen() {
        // Appends an empty fence and redraws every row; this blank entry is bound like any other.
        arrayList.add(new FencingVO.DataBean.FenceBean());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<FencingVO.DataBean.FenceBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<FencingVO.DataBean.FenceBean> arrayList) {
        // Replaces the list without notifying, so callers must refresh after swapping it.
        this.arrayList = arrayList;
    }

    public FencingAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        SwitchView switchview;
        TextView fencingtitle;
        TextView radius;
        TextView address;
        ImageView deletebtn;
        RelativeLayout clickbtn;
        public MyViewHolder(View itemView) {
            super(itemView);
            switchview=itemView.findViewById(R.id.item_fencing_switchview);
            fencingtitle=itemView.findViewById(R.id.item_fencing_title);
            radius=itemView.findViewById(R.id.item_fencing_radius);
            address=itemView.findViewById(R.id.item_fencing_address);
            deletebtn=itemView.findViewById(R.id.item_fencing_deleteimg);
            clickbtn=itemView.findViewById(R.id.item_fencing_clicklayout);
        }
    }
}

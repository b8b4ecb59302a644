/*
 * Shows system notices, each with a time, an icon and a title chosen by the notice's type string.
 * Fence exit and entry, SOS and low-battery notices make the whole row clickable and post an
 * EventBusVO with code FENCINGNOTICE and the notice as obj on the default EventBus. The
 * binding-related types only set the icon and title. The list is the caller's ArrayList, set
 * through setArrayList and changed in place by the add, remove and clear methods.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.SystemNoticeVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统通知适配器
 */
public class SysNotifyAdapter extends RecyclerView.Adapter<SysNotifyAdapter.MyViewHolder> {

    private ArrayList<SystemNoticeVO.DataBean> arrayList;
    private Context context;


    private Handler mHander;

    /**
     * The position is read before removal since the item cannot be found once it is gone.
     */
    public void removeitem(SystemNoticeVO.DataBean itemvo) {
        int position = arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(position);
    }


    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void additem(SystemNoticeVO.DataBean vo) {
        arrayList.add(vo);
        notifyItemInserted(arrayList.indexOf(vo));
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sysnotify_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SystemNoticeVO.DataBean itemvo = arrayList.get(position);
        // The notice time goes through Dataformat, the resulting string is parsed as epoch
        // milliseconds for a Date, and that Date is formatted by getTimestampString; a result that
        // is not a plain number makes Long.parseLong throw NumberFormatException.
        holder.time.setText(DateUtils.getTimestampString(new Date(Long.parseLong(DateUtils.Dataformat(itemvo.getTime(),"yyyy-MM-dd HH:mm:ss")))));
        // a recycled view may still carry the click listener of another notice
        holder.syslayout.setOnClickListener(null);
        // The type string picks the icon, the title and the click behavior; a type matching no
        // case leaves the icon and title as the recycled row had them, with no click action
        // because of the reset above.
        switch (itemvo.getType()) {
            case "fence_out":
                holder.typeimg.setImageResource(R.mipmap.notify_fence);
                // Fence notices need a non-null fence, since its name goes into the title as the
                // place the person left or reached.
                holder.title.setText("【" + itemvo.getName() + "】已经离开【" + itemvo.getFence().getName() + "】");

                holder.syslayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBusVO eventBusVO =new EventBusVO();
                        // The event carries the whole notice, so a subscriber can read its type
                        // and fence from obj.
                        eventBusVO.what=Constant.FENCINGNOTICE;
                        eventBusVO.obj=itemvo;
                        EventBus.getDefault().post(eventBusVO);
                    }
                });

                break;

            case "fence_in":
                holder.typeimg.setImageResource(R.mipmap.notify_fence);
                holder.title.setText("【" + itemvo.getName() + "】已经到达【" + itemvo.getFence().getName() + "】");

                holder.syslayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBusVO eventBusVO =new EventBusVO();
                        eventBusVO.what=Constant.FENCINGNOTICE;
                        eventBusVO.obj=itemvo;
                        EventBus.getDefault().post(eventBusVO);
                    }
                });

                break;

            case "sos":
                holder.typeimg.setImageResource(R.mipmap.notify_sos);
                // SOS and battery rows post the same FENCINGNOTICE code as fence rows; only the
                // notice in obj differs.
                holder.title.setText("【" + itemvo.getName() + "】发起SOS求救报警");

                holder.syslayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBusVO eventBusVO =new EventBusVO();
                        eventBusVO.what=Constant.FENCINGNOTICE;
                        eventBusVO.obj=itemvo;
                        EventBus.getDefault().post(eventBusVO);
                    }
                });

                break;

            case "battery":
                holder.typeimg.setImageResource(R.mipmap.notify_low_battery);
                // The battery value is placed straight before the percent sign, so a battery of 15
                // reads as remaining charge below 15%.
                holder.title.setText("【" + itemvo.getName() + "】剩余电量不足" + itemvo.getBattery() + "%请及时充电");

                holder.syslayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBusVO eventBusVO =new EventBusVO();
                        eventBusVO.what=Constant.FENCINGNOTICE;
                        eventBusVO.obj=itemvo;
                        EventBus.getDefault().post(eventBusVO);
                    }
                });

                break;

            // Binding notices only set the icon and title; they get no click action.
            case "bind_destroy":
                holder.typeimg.setImageResource(R.mipmap.notify_family_icon);
                holder.title.setText("主家长解绑了【" + itemvo.getName() + "】,所有绑定关系被解除");
                break;
            case "bind_remove":
                holder.typeimg.setImageResource(R.mipmap.notify_family_icon);
                // bind_remove needs both master and user present because both nicknames go into
                // the title; bind_ms and unbind_ms need the user.
                holder.title.setText("主家长【" + itemvo.getMaster().getNickname() + "】解除了【" + itemvo.getUser().getNickname() + "】与设备【" + itemvo.getName() + "】的绑定关系");
                break;
            case "bind_ms":
                holder.typeimg.setImageResource(R.mipmap.notify_family_icon);
                holder.title.setText("【" + itemvo.getUser().getNickname() + "】绑定了设备【" + itemvo.getName() + "】");
                break;
            case "unbind_ms":
                holder.typeimg.setImageResource(R.mipmap.notify_family_icon);
                holder.title.setText("【" + itemvo.getUser().getNickname() + "】解绑了设备【" + itemvo.getName() + "】");
                break;
            case "bind_and_master":
                holder.typeimg.setImageResource(R.mipmap.notify_family_icon);
                holder.title.setText("你已经成为设备【" + itemvo.getName() + "】主家长");
                break;
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<SystemNoticeVO.DataBean> getArrayList() {
        return arrayList;
    }

    /**
     * Keeps the caller's list itself, not a copy; it must be set before the adapter is attached
     * because getItemCount reads it directly.
     */
    public void setArrayList(ArrayList<SystemNoticeVO.DataBean> arrayList) {
        this.arrayList = arrayList;
    }

    public SysNotifyAdapter(Context context, Handler hander) {
        this.context = context;
        this.mHander = hander;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView typeimg;
        TextView time;
        TextView title;
        TextView sender;
        RelativeLayout syslayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            typeimg = (ImageView) itemView.findViewById(R.id.item_sysnotify_layout_type_img);
            time = (TextView) itemView.findViewById(R.id.item_sysnotify_layout_time);
            title = (TextView) itemView.findViewById(R.id.item_sysnotify_title);
            sender = (TextView) itemView.findViewById(R.id.item_sysnotify_sender);
            syslayout = (RelativeLayout) itemView.findViewById(R.id.item_sysnotify_layout_layout);
        }
    }
}

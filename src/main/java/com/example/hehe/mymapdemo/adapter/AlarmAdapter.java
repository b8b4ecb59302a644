/*
 * Shows a list of alarms in a RecyclerView and reports every user action to a Handler owned by the
 * caller instead of acting itself. The list must be supplied through setArrayList before the
 * adapter is displayed, because the constructor leaves it null. An item with a null recall string
 * is drawn as an add-only row. Any other item shows its time, the days it repeats and an on/off
 * switch. Each tap on the add, save, edit, delete or switch controls sends a message whose what
 * value names the action, and for most of them obj carries the alarm.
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
import com.example.hehe.mymapdemo.meta.AlarmsVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.widget.SwitchView;

import java.util.ArrayList;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.MyViewHolder> {
    private ArrayList<AlarmsVO.DataBean.AlarmBean> arrayList;
    private Context context;
    /**
     * Receives every action message; the adapter only edits an alarm's status, and the handler
     * does the actual saving, adding, editing or deleting.
     */
    private Handler mHander;

    public void removeitem(AlarmsVO.DataBean.AlarmBean bean) {
        // The position is taken before removal because notifyItemRemoved needs the index the item
        // had.
        int position = arrayList.indexOf(bean);
        arrayList.remove(bean);
        this.notifyItemRemoved(position);
    }

    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void additem(AlarmsVO.DataBean.AlarmBean bean) {
        // Inserts just before the last element, which keeps the final row last; the list must be
        // non-empty, since index -1 throws.
        arrayList.add(arrayList.size() - 1, bean);
        this.notifyItemInserted(arrayList.indexOf(bean));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alarm_set, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AlarmsVO.DataBean.AlarmBean itemvo = arrayList.get(position);
        holder.titletext.setText(itemvo.getLabel());
        String recall = itemvo.getRecall();
        // A null recall marks the add row: only its add button is visible.
        if (recall == null) {
            //切换到添加状态的样式
            holder.topview.setVisibility(View.GONE);
            holder.addbtn.setVisibility(View.VISIBLE);
            holder.savebtn.setVisibility(View.GONE);

        } else {
            //保存状态的样式
            holder.topview.setVisibility(View.VISIBLE);
            holder.divide.setVisibility(View.VISIBLE);
            holder.addbtn.setVisibility(View.GONE);
            holder.savebtn.setVisibility(View.GONE);
            String datestr = "";
            // Recall is a seven-character mask; all ones, the Monday–Friday pattern and all zeros
            // get whole-week labels.
            if ("1111111".equals(recall)) {
                datestr = "每日";
            } else if ("0111110".equals(recall)) {
                datestr = "工作日";
            } else if ("0000000".equals(recall)) {
                datestr = "永不";
            } else {
                char[] chars = recall.toCharArray();
                // Day labels run Sunday to Saturday, matching mask positions 0 to 6.
                String[] dateshow = {"周日","周一","周二","周三","周四","周五","周六"};
                StringBuilder stringBuilder = new StringBuilder();
                for (int a = 0; a < chars.length; a++) {
                    if (chars[a] == '1') {
                        stringBuilder.append(dateshow[a]);
                        stringBuilder.append(",");
                    }
                }
                // Drops the trailing comma, e.g. mask 1000001 yields the Sunday and Saturday
                // labels joined by one comma; no set bit yields an empty string.
                datestr=stringBuilder.length()>0?stringBuilder.subSequence(0,stringBuilder.length()-1).toString():"";
            }
            holder.date.setText(datestr);
            // Hour and minute are concatenated as stored, so hour 7 and minute 5 show as 7:5.
            holder.time.setText(itemvo.getHour() + ":" + itemvo.getMinute());
            // Status 1 means on; the listener is replaced on every bind because holders are
            // recycled with another alarm.
            holder.swither.setOpened(itemvo.getStatus()==1);
            holder.swither.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(View view) {
                    //发送handler数据开启状态
                    itemvo.setStatus(1);
                    Message message = new Message();
                    message.what = Constant.SAVE_ALARMS;

                    mHander.sendMessage(message);
                }

                @Override
                public void toggleToOff(View view) {
                    //发送handler数据关闭状态
                    itemvo.setStatus(0);
                    Message message = new Message();
                    message.what = Constant.SAVE_ALARMS;

                    mHander.sendMessage(message);
                }
            });
            // The last saved row hides its divider and also shows the add button.
            if (position == arrayList.size() - 1) {
                //最后一个item隐藏横线
                holder.divide.setVisibility(View.GONE);
                holder.addbtn.setVisibility(View.VISIBLE);
                holder.savebtn.setVisibility(View.GONE);
            }
        }
        holder.addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = Constant.ADD_ALARMS;
                // The alarm itself travels in obj so the handler knows which item the tap came
                // from.
                message.obj = itemvo;
                mHander.sendMessage(message);


            }
        });
        holder.savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = Constant.SAVE_ALARMS;
                message.obj = itemvo;
                mHander.sendMessage(message);
            }
        });
        holder.topview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = Constant.EDIT_ALARMS;
                message.obj = itemvo;
                mHander.sendMessage(message);
            }
        });
        holder.deleteview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = Constant.DEL_ALARMS;
                message.obj = itemvo;
                mHander.sendMessage(message);
            }
        });
    }

    /**
     * Appends a freshly built alarm and redraws the whole list; it shows as an add row if its
     * recall is null.
     */
    public void setMenuOpen() {
        AlarmsVO.DataBean.AlarmBean alarmBean = new AlarmsVO.DataBean.AlarmBean();
        arrayList.add(alarmBean);
        this.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<AlarmsVO.DataBean.AlarmBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<AlarmsVO.DataBean.AlarmBean> arrayList) {
        this.arrayList = arrayList;
    }

    public AlarmAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }


    /**
     * Holds one alarm row's views; topview is the tappable area that sends EDIT_ALARMS.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titletext;
        TextView time;
        TextView date;
        SwitchView swither;
        TextView addbtn;
        TextView savebtn;
        View divide;
        RelativeLayout topview;
        ImageView deleteview;

        public MyViewHolder(View view) {
            super(view);
            titletext = view.findViewById(R.id.item_alarm_set_title);
            time = view.findViewById(R.id.item_alarm_set_time);
            date = view.findViewById(R.id.item_alarm_set_date);
            swither = view.findViewById(R.id.item_alarm_set_switchview);
            addbtn = view.findViewById(R.id.activity_devicealarm_add);
            savebtn = view.findViewById(R.id.activity_devicealarm_save);
            divide = view.findViewById(R.id.item_alarm_set_divide);
            topview = view.findViewById(R.id.item_alarm_set_dividesss);
            deleteview=view.findViewById(R.id.item_fencing_deleteimg);
        }
    }
}

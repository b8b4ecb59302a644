/*
 * Shows leave requests as cards with the class, student, leave type, status, the requester's
 * avatar, name and phone, the reason and the leave period. A pending request shows the note
 * section and an answered one shows the reply and its time instead. Taps on the approve and reject
 * controls become Handler messages carrying the request id. The list is the caller's own ArrayList
 * given through setArrayList; removeitem, additem, clearall and modifyitem change it in place and
 * send the matching RecyclerView notification so rows and list stay in step.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.SingleAskForLeaveVO;
import com.example.hehe.mymapdemo.meta.StudentAskForLeaveVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class StudentaskforleaveAdapter extends RecyclerView.Adapter<StudentaskforleaveAdapter.MyViewHolder> {

    /**
     * The caller's own list, not a copy; it is null until setArrayList runs.
     */
    private ArrayList<StudentAskForLeaveVO.DataBean> arrayList;
    private Context context;

    /**
     * Receives the ASKFORLEAVE_OK and ASKFORLEAVE_NOTOK messages from the row buttons; the adapter
     * itself does nothing more with the decision.
     */
    private Handler mHander;

    public void removeitem(StudentAskForLeaveVO.DataBean itemvo) {
        // The index is taken before removal because the item can no longer be found afterwards;
        // RecyclerView needs it to know which row to drop.
        int position = arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(position);
    }


    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void additem(StudentAskForLeaveVO.DataBean vo) {
        arrayList.add(vo);
        // indexOf returns the first equal element, which is the new last slot unless an equal item
        // was already in the list.
        notifyItemInserted(arrayList.indexOf(vo));
    }

    /**
     * Applies an answer to a listed request: every item whose id matches the answer's id gets its
     * status, reply and reply time copied over and its row redrawn. Other fields are kept, and an
     * id not in the list changes nothing.
     */
    public void modifyitem(SingleAskForLeaveVO vo) {
        for (StudentAskForLeaveVO.DataBean itemvo : arrayList) {
            if (itemvo.getId() == vo.getData().getId()) {
                itemvo.setStatus(vo.getData().getStatus());
                itemvo.setReply(vo.getData().getReply());
                itemvo.setReplyTime(vo.getData().getReplyTime());
                notifyItemChanged(arrayList.indexOf(itemvo));
            }
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_student_ask_for_leave, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final StudentAskForLeaveVO.DataBean itemvo = arrayList.get(position);
        holder.leaveclass.setText(itemvo.getClasseName());
        holder.studentname.setText(itemvo.getStudent().getName());
        // Type 0 reads as other, 1 as personal leave and any other value as sick leave; status
        // splits the same way into 0 pending, 1 approved and anything else rejected.
        holder.leavetype.setText(itemvo.getType() == 0 ? "其他" : (itemvo.getType() == 1 ? "事假" : "病假"));
        holder.leavestatus.setText(itemvo.getStatus() == 0 ? "待审核" : (itemvo.getStatus() == 1 ? "已同意" : "已驳回"));

        // Both visibilities are set on every bind so a recycled row never keeps the section of its
        // previous request; for example status 2 hides the note layout and shows the reply layout.
        holder.notelayout.setVisibility(itemvo.getStatus() == 0 ? View.VISIBLE : View.GONE);
        holder.responselayout.setVisibility(itemvo.getStatus() == 0 ? View.GONE : View.VISIBLE);
        // Reply text and time are filled only for answered requests; for pending ones the reply
        // layout is hidden, so leftover text from a recycled row is not seen.
        if (itemvo.getStatus() != 0) {
            holder.responsetext.setText("回复：" + itemvo.getReply());
            holder.respontime.setText(DateUtils.formatTimetoTime(itemvo.getReplyTime(),"yyyy-MM-dd HH:mm"));
        }

        // The status color follows the same three-way split as the label, each value an opaque
        // ARGB int.
        int color=itemvo.getStatus() == 0 ?  0xff40abc9 : (itemvo.getStatus() == 1 ? 0xff71c217 : 0xfff75843);
        holder.leavestatus.setTextColor(color);

        // The avatar falls back to the boy image when the URL is empty or loading fails, and is
        // cached in memory and on disk so scrolling back does not fetch it again.
        DisplayImageOptions opts = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.boy)
                .showImageOnFail(R.mipmap.boy).cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        MainApplication.getImageLoader().displayImage(itemvo.getUser().getHeadimgurl(), holder.leaveicon , opts);
        holder.leavename.setText(itemvo.getUser().getNickname());
        holder.leavephone.setText(itemvo.getUser().getPhone());
        holder.callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; FLAG_ACTIVITY_NEW_TASK is set because the adapter's context need not be an
                // Activity.
                Intent phoneintent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + itemvo.getUser().getPhone()));
                phoneintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(phoneintent);
            }
        });

        holder.contenttext.setText(itemvo.getReason());
        holder.leavedata.setText(DateUtils.formatTimetoTime(itemvo.getStartTime(),"yyyy-MM-dd HH:mm") +
                " 至 "+ DateUtils.formatTimetoTime(itemvo.getEndTime(),"yyyy-MM-dd HH:mm"));

        holder.notokbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request id travels in arg1, so it has to fit an int; what a rejection does
                // is left to the handler's owner.
                Message message=new Message();
                message.what=Constant.ASKFORLEAVE_NOTOK;
                message.arg1=itemvo.getId();
                mHander.sendMessage(message);
            }
        });

        holder.okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same message shape as the reject button, told apart only by the what code.
                Message message=new Message();
                message.what=Constant.ASKFORLEAVE_OK;
                message.arg1=itemvo.getId();
                mHander.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<StudentAskForLeaveVO.DataBean> getArrayList() {
        return arrayList;
    }

    /**
     * Must be called before the adapter is attached, since getItemCount reads the list directly.
     */
    public void setArrayList(ArrayList<StudentAskForLeaveVO.DataBean> arrayList) {
        this.arrayList = arrayList;
    }

    public StudentaskforleaveAdapter(Context context,Handler hander) {
        this.context = context;
        this.mHander=hander;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView leaveclass;
        TextView studentname;
        TextView leavetype;
        TextView leavestatus;

        ImageView leaveicon;
        TextView leavename;
        TextView leavephone;
        ImageView callphone;

        TextView contenttext;

        TextView leavedata;

        TextView notokbtn;
        TextView okbtn;

        LinearLayout notelayout;
        RelativeLayout responselayout;
        TextView responsetext;
        TextView respontime;

        /**
         * Each view is looked up once per holder, so binding only sets values.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            leaveclass = (TextView) itemView.findViewById(R.id.item_student_ask_for_leave_class);
            studentname = (TextView) itemView.findViewById(R.id.item_student_ask_for_leave_name);
            leavetype = (TextView) itemView.findViewById(R.id.item_student_ask_for_leave_type);
            leavestatus = (TextView) itemView.findViewById(R.id.item_student_ask_for_leave_status);

            leaveicon = (ImageView) itemView.findViewById(R.id.item_student_ask_for_leave_icon);
            leavename = (TextView) itemView.findViewById(R.id.item_student_ask_for_leave_studentname);
            leavephone = (TextView) itemView.findViewById(R.id.item_student_ask_for_leave_phone);
            callphone = (ImageView) itemView.findViewById(R.id.item_student_ask_for_leave_call_phone);

            contenttext = (TextView) itemView.findViewById(R.id.item_student_ask_for_leave_content);

            leavedata = (TextView) itemView.findViewById(R.id.item_student_ask_for_leave_data);

            notokbtn = (TextView) itemView.findViewById(R.id.item_student_ask_for_leave_not_ok);
            okbtn = (TextView) itemView.findViewById(R.id.item_student_ask_for_leave_ok);

            notelayout=(LinearLayout)itemView.findViewById(R.id.item_student_ask_for_leave_note_layout);

            responselayout=(RelativeLayout)itemView.findViewById(R.id.item_student_ask_for_leave_response_layout);
            respontime=(TextView)itemView.findViewById(R.id.item_student_ask_for_leave_response_time);
            responsetext=(TextView)itemView.findViewById(R.id.item_student_ask_for_leave_response);
        }
    }
}

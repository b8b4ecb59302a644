/*
 * Shows notice-style rows whose look depends on the adapter-wide type and, in some branches, on
 * whether Constant.APP_TYPE equals "parent". Each bind sets the confirm button, picks a picture
 * from the item URL or a per-type default, parses the publish time and fills the text fields.
 * Taps, long presses and confirm clicks are not handled here: each posts an EventBusVO carrying
 * the item and a Constant code to the default EventBus, for whoever subscribes. The list is the
 * caller's, set through setArrayList and changed through the add, remove and clear helpers, which
 * send the matching notices.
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

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.NoticeVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<NoticeVO> arrayList;
    private Handler mHander;
    /**
     * Read on every bind, so changing it through setType affects rows only when they are bound
     * again; values the switches do not list leave those branches' views as they were.
     */
    private int type=0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The position is taken before the removal, because indexOf gives -1 afterwards.
     */
    public void removeitem(NoticeVO noticeVO) {
        int i = arrayList.indexOf(noticeVO);
        arrayList.remove(noticeVO);
        notifyItemRemoved(i);
    }

    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void additem(NoticeVO noticeVO) {
        arrayList.add(noticeVO);
        notifyItemInserted(arrayList.indexOf(noticeVO));

    }

    public NoticeAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homework, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final NoticeVO itemvo = arrayList.get(position);
        //控制未读
        if (Constant.APP_TYPE.equals("parent")){
            // In the parent build the marker is hidden once the item is confirmed and shown
            // otherwise; in other builds this line is skipped and the marker keeps whatever state
            // it had.
            holder.notread.setVisibility(itemvo.isIfcomfirm()?View.GONE:View.VISIBLE);
        }


        // Only types 82, 7, 16, 9 and 71 change the confirm button; type 82 also makes the sender
        // line visible.
        switch (type){

            case 82:
                holder.sender.setVisibility(View.VISIBLE);
                holder.comfirmbtn.setVisibility(View.GONE);
                break;
            // For type 7 the listener is set only outside the parent build; for type 71 it is set
            // in both builds, even when the button is hidden.
            case 7:
                if (Constant.APP_TYPE.equals("parent")){
                    holder.comfirmbtn.setVisibility(View.GONE);
                }else {
                    holder.comfirmbtn.setVisibility(View.VISIBLE);
                    holder.comfirmbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBusVO eventBusVO = new EventBusVO();
                            eventBusVO.what = Constant.ON_CLICK_ISREAD;
                            eventBusVO.obj=itemvo;
                            EventBus.getDefault().post(eventBusVO);
                        }
                    });
                }
                break;
            case 16:
                holder.comfirmbtn.setVisibility(View.GONE);
                break;
            case 9:
                holder.comfirmbtn.setVisibility(View.GONE);

                break;
            case 71:
                if (Constant.APP_TYPE.equals("parent")){
                    holder.comfirmbtn.setVisibility(View.GONE);
                }else {
                    holder.comfirmbtn.setVisibility(View.VISIBLE);
                }
                // The click posts ON_CLICK_ISREAD with this row's item, and the listener is
                // replaced on each bind, so it always refers to the row bound last.
                holder.comfirmbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusVO eventBusVO = new EventBusVO();
                        eventBusVO.what = Constant.ON_CLICK_ISREAD;
                        eventBusVO.obj=itemvo;
                        EventBus.getDefault().post(eventBusVO);
                    }
                });
                break;
        }
        // A non-null, non-empty URL goes to the shared image loader; if loading fails or the URI
        // is empty, R.mipmap.boy is shown, and the image is cached in memory and on disk and
        // stretched to the view.
        if (itemvo.getImgurl()!=null&&!itemvo.getImgurl().isEmpty()){
            MainApplication.getImageLoader().displayImage(itemvo.getImgurl(), holder.homeworkimg, new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.boy)
                    .showImageOnFail(R.mipmap.boy)
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .build());
            holder.homeworkimg.setVisibility(View.VISIBLE);
        }else {
            // Without a URL each listed type has its own fallback picture, and other types leave
            // the previous picture in place.
            switch (type){

                case 82:
                    holder.homeworkimg.setImageResource(R.mipmap.notice_default_xxhdpi);
                    break;
                case 9:
                    holder.homeworkimg.setImageResource(R.mipmap.news_default_xxhdpi);
                    break;
                // The course is checked against the subject prefixes in order and the first match
                // picks the picture; a course matching none of them gets the notice default, and a
                // null course throws.
                case 7:
                    //按学科显示对应图片
                    if (itemvo.getCourse().startsWith("英语")){
                        holder.homeworkimg.setImageResource(R.mipmap.work_english_xxhdpi);
                    }else if (itemvo.getCourse().startsWith("美术")){
                        holder.homeworkimg.setImageResource(R.mipmap.work_painting_xxhdpi);
                    }
                    else if (itemvo.getCourse().startsWith("数学")){
                        holder.homeworkimg.setImageResource(R.mipmap.work_mathematics_xxhdpi);
                    }
                    else if (itemvo.getCourse().startsWith("音乐")){
                        holder.homeworkimg.setImageResource(R.mipmap.work_music_xxhdpi);
                    }else if (itemvo.getCourse().startsWith("体育")){
                        holder.homeworkimg.setImageResource(R.mipmap.work_sport_xxhdpi);
                    }else if (itemvo.getCourse().startsWith("语文")){
                        holder.homeworkimg.setImageResource(R.mipmap.work_yuwen_xxhdpi);
                    }else if (itemvo.getCourse().startsWith("科学")){
                        holder.homeworkimg.setImageResource(R.mipmap.work_science_xxhdpi);
                    }else {
                        holder.homeworkimg.setImageResource(R.mipmap.notice_default_xxhdpi);
                    }
                    break;
                case 16:
                    holder.homeworkimg.setImageResource(R.mipmap.announcement_default_xxhdpi);
                    break;
                case 71:
                    holder.homeworkimg.setImageResource(R.mipmap.notice_default_xxhdpi);
                    break;

            }
        }
        // Type 7 rows are titled by course, all other types by title.
        if (type==7){
            holder.titileview.setText(itemvo.getCourse());
        }else {
            holder.titileview.setText(itemvo.getTitle());
        }

        holder.contentView.setText(itemvo.getDigest());
        String publishtime = itemvo.getPublishtime();
        // Every "Z" becomes " UTC", so a time ending in "...:00.000Z" becomes "...:00.000 UTC",
        // which matches the pattern's space before Z, and SimpleDateFormat also accepts a general
        // zone name such as UTC when parsing.
        String datastr = publishtime.replace("Z", " UTC");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");//注意是空格+UTC
        // Starts as the current time, so a publish time that fails to parse is shown as now
        // instead of stopping the bind.
        Date date = new Date();
        try {
            date = formatter.parse(datastr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The same parsed date is used again further down for the type 82 sender line.
        holder.time.setText(DateUtils.getDateFormat(date, "MM-dd HH:mm"));
        holder.sender.setText(itemvo.getTeachername());
        // A tap posts TO_HOMEWORKINFO and a long press posts DEL_HOMEWORK, both carrying this
        // row's item.
        holder.clicklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.TO_HOMEWORKINFO;
                eventBusVO.obj=itemvo;
                EventBus.getDefault().post(eventBusVO);
            }
        });
        holder.clicklayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.DEL_HOMEWORK;
                eventBusVO.obj=itemvo;
                EventBus.getDefault().post(eventBusVO);
                // Returning true consumes the long press, so no tap follows when the finger lifts.
                return true;
            }
        });

        // This runs last, so for type 82 it replaces the content and sender text set above and
        // hides the time, because the time now sits in the sender line; other types only get the
        // sender prefix.
        if (type==82){
            holder.contentView.setText("发布者:"+itemvo.getTeachername());
            holder.sender.setText("发布时间:"+DateUtils.getDateFormat(date, "MM-dd HH:mm"));
            holder.time.setVisibility(View.INVISIBLE);
        }else {
            holder.sender.setText("发送者："+itemvo.getTeachername());
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<NoticeVO> getArrayList() {
        return arrayList;
    }

    /**
     * Keeps the caller's reference and sends no notice; it must be called before the adapter is
     * attached, because getItemCount reads the list.
     */
    public void setArrayList(ArrayList<NoticeVO> arrayList) {
        this.arrayList = arrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView homeworkimg;
        TextView titileview;
        TextView contentView;
        TextView sender;
        TextView time;
        TextView comfirmbtn;
        RelativeLayout clicklayout;
        View notread;
        public MyViewHolder(View itemView) {
            super(itemView);
            comfirmbtn=itemView.findViewById(R.id.item_homework_comfirmbtn);
            homeworkimg = itemView.findViewById(R.id.item_homework_img);
            titileview = itemView.findViewById(R.id.item_homework_title);
            contentView = itemView.findViewById(R.id.item_homework_content);
            sender = itemView.findViewById(R.id.item_homework_sender);
            time = itemView.findViewById(R.id.item_homework_time);
            clicklayout = itemView.findViewById(R.id.item_homework_layout);
            notread = itemView.findViewById(R.id.item_homework_notread);

        }
    }

}

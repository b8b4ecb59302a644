/*
 * Shows NoticeVO items as RecyclerView rows, each with an optional image, a title, an HTML digest,
 * the parsed publish time and the teacher name. The caller supplies the list through setArrayList
 * and then edits it in place through removeitem, additem and clearall, each of which tells the
 * RecyclerView what changed. The type field changes how rows are bound: 82 shows the sender, hides
 * the confirm button and moves the teacher name and time into other views, while 83 shows a resend
 * button that reports the item to the Handler given at construction. Tapping a row posts an
 * EventBusVO holding the item to the default EventBus.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ReceiverAdapter extends RecyclerView.Adapter<ReceiverAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<NoticeVO> arrayList;
    private Handler mHander;
    /**
     * Read on every bind, and setType does not notify the RecyclerView, so a new type only reaches
     * rows bound after the change.
     */
    private int type=0;//列表显示类型：0为默认，82、83为其他显示方式

    public ReceiverAdapter(Context context, Handler mHander) {
        this.context=context;
        this.mHander=mHander;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    //item的删除
    public void removeitem(NoticeVO noticeVO){
        // The index is read before the removal because notifyItemRemoved needs the position the
        // item held, which no longer exists afterwards.
        int  p=arrayList.indexOf(noticeVO);
        arrayList.remove(noticeVO);
        notifyItemRemoved(p);
    }
    public void clearall(){
        arrayList.clear();
        notifyDataSetChanged();
    }
    public void additem(NoticeVO noticeVO){
        arrayList.add(noticeVO);
        // The item was just appended, so indexOf normally finds it at size()-1, the slot the
        // RecyclerView must animate in.
        notifyItemInserted(arrayList.indexOf(noticeVO));
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homework,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final NoticeVO itemvo= arrayList.get(position);
        if (type==82){
            holder.sender.setVisibility(View.VISIBLE);
            holder.comfirmbtn.setVisibility(View.GONE);
        }
        // Both branches set visibility because holders are recycled, and a row without a URL must
        // not keep the previous row's image visible.
        if (itemvo.getImgurl()!=null&&!itemvo.getImgurl().isEmpty()){
            MainApplication.getImageLoader().displayImage(
                    itemvo.getImgurl(), holder.homeworkimg, new DisplayImageOptions.Builder().
                            showImageForEmptyUri(R.mipmap.boy).//设置url的图片资源为空或不正确的时候的图片
                            showImageOnFail(R.mipmap.boy).//图片加载失败时候的图片
                            cacheOnDisk(true).cacheInMemory(true).//是否进行磁盘及内存缓存
                            imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());//图片拉伸类型
            holder.homeworkimg.setVisibility(View.VISIBLE);
        }else {
            holder.homeworkimg.setVisibility(View.GONE);
        }
        holder.titileview.setText(itemvo.getTitle());
        // The two-argument fromHtml exists only from API 24 (N), and the one-argument form is
        // deprecated there, hence the split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.contentView.setText(Html.fromHtml(itemvo.getDigest(), Html.FROM_HTML_MODE_LEGACY));//为7.0及以上版本
        } else {
            holder.contentView.setText(Html.fromHtml(itemvo.getDigest()));//为7.0以下版本
        }

        // A trailing "Z" becomes " UTC", so text of the form yyyy-MM-ddTHH:mm:ss.SSSZ turns into
        // "... .SSS UTC", which the pattern below parses because SimpleDateFormat also accepts
        // general zone names for Z when parsing.
        String datastr=itemvo.getPublishtime().replace("Z", " UTC");  //将发布时间字符串解析为日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        // If parsing fails, date keeps this current time, so the row shows the moment of binding
        // instead of throwing.
        Date date = new Date();
        try {
            date = format.parse(datastr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.time.setText(DateUtils.getDateFormat(date,"yyyy-MM-dd HH:mm:ss"));
        holder.sender.setText(itemvo.getTeachername());

        // The listener is replaced on every bind, so the click always carries the item now bound
        // to this holder, not one from an earlier position.
        holder.clicklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusVO eventBusVO=new EventBusVO();
                eventBusVO.what=Constant.TO_HOMEWORKINFO;
                eventBusVO.obj=itemvo;
                EventBus.getDefault().post(eventBusVO);
            }
        });
        switch (type){
            case 82:
                // For type 82 the digest set above is overwritten with the teacher name, the
                // sender view takes the publish time, and the time view turns INVISIBLE so it
                // still keeps its space.
                holder.contentView.setText("发布者:"+itemvo.getTeachername());
                holder.sender.setText("发布时间:"+DateUtils.getDateFormat(date,"yyyy-MM-dd HH:mm:ss"));
                holder.time.setVisibility(View.INVISIBLE);

                break;
            case 83:
                holder.resender.setVisibility(View.VISIBLE);
                // The Message carries what=Constant.RESENDER and the item in obj; how the resend
                // happens is up to the Handler passed to the constructor.
                holder.resender.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message message=new Message();
                        message.what=Constant.RESENDER;
                        message.obj=itemvo;
                        mHander.sendMessage(message);

                    }
                });
                break;
            case 0:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // arrayList is only set by setArrayList, so it must be set before the RecyclerView asks
        // for a count, or this throws a NullPointerException.
        return arrayList.size();
    }

    public ArrayList<NoticeVO> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<NoticeVO> arrayList) {
        // The reference is stored without a copy and without notifying, so later removeitem,
        // additem and clearall calls also change the caller's list.
        this.arrayList = arrayList;
    }

    /**
     * View references are looked up once per holder, so binding does not repeat findViewById for
     * every row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView comfirmbtn,titileview,contentView,sender,time,resender;
        ImageView homeworkimg;
        RelativeLayout clicklayout;

        public MyViewHolder(View view) {
          super(view);
            comfirmbtn=view.findViewById(R.id.item_homework_comfirmbtn);
            homeworkimg=view.findViewById(R.id.item_homework_img);
            titileview=view.findViewById(R.id.item_homework_title);
            contentView=view.findViewById(R.id.item_homework_content);
            sender=view.findViewById(R.id.item_homework_sender);
            time=view.findViewById(R.id.item_homework_time);
            resender=view.findViewById(R.id.item_homework_resender);
            clicklayout=view.findViewById(R.id.item_homework_layout);
        }
    }
}

/*
 * Shows a list of voice messages in two row styles, sent by the user and received from others, and
 * turns taps on a bubble into play or stop events posted on the default EventBus. The item's
 * isself flag picks the row type, which in turn picks the holder and layout. convert then fills
 * the holder and draws the item's isplaying flag as an animated or a static icon. Play state lives
 * on the items themselves, so a tap flips the flag and rebinds the row to redraw it.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.solart.turbo.BaseTurboAdapter;
import cc.solart.turbo.BaseViewHolder;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.DBFamilyVoiceVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.hyphenate.easeui.widget.EaseImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyVoiceAdapter extends BaseTurboAdapter<DBFamilyVoiceVO, BaseViewHolder> {
    private Context context;
    /**
     * Holds the animation most recently started by convert; each bind of a playing item replaces
     * it, so it refers to one row at most.
     */
    private AnimationDrawable voiceAnimation = null;

    /**
     * Inserts the whole batch at index stop of the backing list, keeping its order, then redraws
     * every row; stop must be between 0 and the current size. Null data skips the insert but still
     * refreshes.
     */
    public void addDatatofirst(List<DBFamilyVoiceVO> data,int stop) {
        if (data != null) {
            mData.addAll(stop, data);
        }
        notifyDataSetChanged();
    }


    public FamilyVoiceAdapter(Context context, List<DBFamilyVoiceVO> data) {
        super(context, data);
        this.context = context;
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        mData = (ArrayList<DBFamilyVoiceVO>) data;
    }

    /**
     * Views of a sent voice row, looked up once from the sent layout so convert can fill them
     * without searching again.
     */
    class SelfHolder extends BaseViewHolder {
         TextView timestamp;
         ProgressBar progressBar;
         RelativeLayout playbtn;
         ImageView voiceimg;
         TextView voicelength;
         ImageView sendstatus;
         com.hyphenate.easeui.widget.EaseImageView userhead;

        public SelfHolder(View itemView) {
            super(itemView);
            timestamp= findViewById(R.id.timestamp);
            progressBar= findViewById(R.id.progress_bar);
            playbtn= findViewById(R.id.bubble);
            voiceimg = findViewById(R.id.iv_voice);
            voicelength = findViewById(R.id.tv_length);
            sendstatus = findViewById(R.id.msg_status);
            userhead= findViewById(R.id.iv_userhead);
        }
    }
    /**
     * Views of a received row; unlike the sent row it has an unread marker and a sender name, and
     * no progress bar or send status.
     */
    class OtherHolder extends BaseViewHolder {
        com.hyphenate.easeui.widget.EaseImageView userhead;
        ImageView voiceimg;
        RelativeLayout playbtn;
        TextView timestamp;
        TextView voicelength;
        ImageView unreadtag;
        TextView username;
        public OtherHolder(View itemView) {
            super(itemView);
            userhead= findViewById(R.id.iv_userhead);
            voiceimg = findViewById(R.id.iv_voice);
            playbtn= findViewById(R.id.bubble);
            timestamp= findViewById(R.id.timestamp);
            voicelength = findViewById(R.id.tv_length);
            unreadtag=findViewById(R.id.iv_unread_voice);
            username=findViewById(R.id.tv_userid);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Type 0 is a sent row and 1 a received row; onCreateDefViewHolder depends on these same
        // two values.
        if (getItem(position).isself()) {
            return 0;
        }
        return 1;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets the received layout.
        if (viewType == 0) {
            return new SelfHolder(inflateItemView(R.layout.ease_row_sent_voice,parent));
        } else {
            return new OtherHolder(inflateItemView(R.layout.ease_row_received_voice,parent));
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, final DBFamilyVoiceVO item) {
        // The holder class, chosen by onCreateDefViewHolder from the item's isself flag, decides
        // which branch binds the row.
        if (holder instanceof SelfHolder) {
            SelfHolder holder1= (SelfHolder) holder;
            holder1.timestamp.setVisibility(View.GONE);
            holder1.progressBar.setVisibility(View.GONE);
            holder1.playbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a playing item clears its flag and posts STOP_VOICE, then returns
                    // without a rebind, so the icon changes only when the row is next bound.
                    if (item.isplaying()) {
                        item.setIsplaying(false);
                        EventBusVO eventBusVO = new EventBusVO();
                        eventBusVO.what = Constant.STOP_VOICE;
                        eventBusVO.obj = item;
                        EventBus.getDefault().post(eventBusVO);
                        return;
                    }
                    EventBusVO eventBusVO = new EventBusVO();
                    eventBusVO.what = Constant.PLAYING_VOICE;
                    eventBusVO.obj = item;
                    EventBus.getDefault().post(eventBusVO);
                    // The flag is set after the event is posted; the rebind of this item's index
                    // then shows the animated icon.
                    item.setIsplaying(true);
                    notifyItemChanged(mData.indexOf(item));
                }
            });

            // A duration of 5 shows as 5'.
            holder1.voicelength.setText(item.getDuration() + "'");
            holder1.sendstatus.setVisibility(View.GONE);
            holder1.userhead.setShapeType(1);
            // The avatar is fetched only for a non-empty URL. It is cached in memory and on disk,
            // and the default image shows on an empty URI or a failure.
            if (item.getHeadimgurl() != null && !item.getHeadimgurl().isEmpty()) {
                MainApplication.getImageLoader().displayImage(item.getHeadimgurl(), holder1.userhead,
                        new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.boy)
                                .showImageOnFail(R.mipmap.boy)
                                .cacheOnDisk(true).cacheInMemory(true)
                                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());
            }
            if (item.isplaying()) {
                //播放时示动画
                ((SelfHolder) holder).voiceimg.setImageResource(R.anim.voice_to_icon);
                // setImageResource with an animation list leaves an AnimationDrawable in the view,
                // and it does not run until start is called.
                voiceAnimation = (AnimationDrawable) ((SelfHolder) holder).voiceimg.getDrawable();
                voiceAnimation.start();
            }else {
                //非播放时显示静态图片
                ((SelfHolder) holder).voiceimg.setImageResource(R.drawable.ease_chatto_voice_playing);
            }
        } else {
            final OtherHolder holder1= (OtherHolder) holder;
            holder1.timestamp.setVisibility(View.GONE);
            holder1.playbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same stop path as the sent row: clear the flag, post STOP_VOICE, and leave
                    // the row as drawn.
                    if (item.isplaying()) {
                        item.setIsplaying(false);
                        EventBusVO eventBusVO = new EventBusVO();
                        eventBusVO.what = Constant.STOP_VOICE;
                        eventBusVO.obj = item;
                        EventBus.getDefault().post(eventBusVO);
                        return;
                    }
                    EventBusVO eventBusVO = new EventBusVO();
                    eventBusVO.what = Constant.PLAYING_VOICE;
                    eventBusVO.obj = item;
                    EventBus.getDefault().post(eventBusVO);
                    // The read flag is set and the playing flag is false while updateAll writes
                    // the row matching this voiceid. Playing is set true only afterwards, for the
                    // rebind.
                    item.setIsplaying(false);
                    item.setIsread(true);
                    item.updateAll("voiceid = ?",""+item.getVoiceid());
                    //上一个已读后点了，状态更新
                    item.setIsplaying(true);
                    notifyItemChanged(mData.indexOf(item));

                }
            });

            // The unread marker shows until a play tap marks the item read and rebinds it.
            holder1.unreadtag.setVisibility(item.isread()?View.GONE:View.VISIBLE);
            holder1.voicelength.setText(item.getDuration() + "'");
            holder1.userhead.setShapeType(1);
            if (item.getHeadimgurl() != null && !item.getHeadimgurl().isEmpty()) {
                MainApplication.getImageLoader().displayImage(item.getHeadimgurl(), holder1.userhead,
                        new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.boy)
                        .showImageOnFail(R.mipmap.boy)
                        .cacheOnDisk(true).cacheInMemory(true)
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());
            }
            // The sender name appears only on received rows.
            holder1.username.setVisibility(View.VISIBLE);
            holder1.username.setText(item.getNickname());

            if (item.isplaying()) {
                //播放时示动画
                ((OtherHolder) holder).voiceimg.setImageResource(R.anim.voice_from_icon);
                voiceAnimation = (AnimationDrawable) ((OtherHolder) holder).voiceimg.getDrawable();
                voiceAnimation.start();
            }else {
                //非播放时显示静态图片
                ((OtherHolder) holder).voiceimg.setImageResource(R.drawable.ease_chatfrom_voice_playing);
            }
        }

    }


}

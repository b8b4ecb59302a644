/*
 * Shows the selected device's family voice messages and records hold-to-talk clips to send.
 * Pressing the voice button starts the recorder, spins the button and starts a thread that posts
 * EventBus events to cycle the mic hint image. Releasing the button either discards the clip, when
 * the finger was dragged above the button, or uploads it. initData fetches the list 20 at a time
 * and merges it with LitePal rows keyed by voice id. It then posts scroll events back to
 * onEventMainThread, which also drives playback through one shared MediaPlayer field.
 */
package com.example.hehe.mymapdemo.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.FamilyVoiceAdapter;
import com.example.hehe.mymapdemo.meta.DBFamilyVoiceVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.FamilyVoiceSingleVO;
import com.example.hehe.mymapdemo.meta.FamilyVoiceVO;
import com.example.hehe.mymapdemo.meta.PushVO;
import com.example.hehe.mymapdemo.util.AnimationUtils;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.google.gson.Gson;
import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class FamilyVoiceActivity extends BaseActivity{
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titleView;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backBtn;
    @BindView(R.id.activity_family_voice_btn)
    RelativeLayout voicebtn;
    @BindView(R.id.activity_family_voice_list)
    RecyclerView voicelist;
    /**
     * Set in initData when a server entry already has local rows, and cleared on the same pass so
     * that entry is neither rebuilt nor saved again.
     */
    private boolean isrepeat = false;
    @BindView(R.id.activity_family_voice_hintlayout)
    RelativeLayout hintlayout;
    @BindView(R.id.activity_family_voice_hintimg)
    ImageView hintimg;
    @BindView(R.id.activity_family_voice_hinttext)
    TextView hinttext;
    protected EaseVoiceRecorder voiceRecorder;
    // Read by the hint animation thread, so volatile: it must see the finger lift.
    private volatile boolean isRecording = false;
    /**
     * Index into micImages. The hint thread advances it through 0 to 3 and back to 0, and the main
     * thread reads it when ISRECARDING arrives.
     */
    private int currentimg = 0;
    private RotateAnimation animation;
    private FamilyVoiceAdapter adapter;
    private MediaPlayer mediaPlayer;
    /**
     * The item named by the last PLAYING_VOICE or STOP_VOICE event.
     */
    private DBFamilyVoiceVO currentitemvo;

    private boolean hasmore = true;//是否有更多数据
    private boolean isloading = false;//是否正在加载数据
    private boolean ismore = false;//是否已获取更多消息

    private ArrayList<DBFamilyVoiceVO> datalist = new ArrayList<>();
    /**
     * Set by a NEW_MESSAGE push so the next initData response replaces the whole list instead of
     * prepending to it; the callback clears it again.
     */
    private boolean isrefrash = false;
    protected int[] micImages = new int[] { R.mipmap.recording_v1_xxhdpi, R.mipmap.recording_v2_xxhdpi,
            R.mipmap.recording_v3_xxhdpi };

    @OnClick(R.id.activity_family_voice_btn)
    public void voicebtn(View view){}
    /**
     * Handed to EaseVoiceRecorder; handleMessage only defers to Handler, so the recorder's
     * messages change nothing in this activity.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        };
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_voice);
        // The permission result comes back asynchronously while initView runs straight away, so
        // the list loads either way; a refusal only shows a toast.
        PermissionX.init(this)
                .permissions("android.permission.RECORD_AUDIO","android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if(!allGranted){
                            Toast.makeText(FamilyVoiceActivity.this,"请同意相关权限！",Toast.LENGTH_LONG).show();
                        }
                    }
                });
        initView();
    }
    /**
     * Each post in this class, including those from the hint thread, is delivered here on the main
     * thread, so every view change below runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusVO message){
        switch (message.what){
            case Constant.SWITCH_SUCCESS://重新加载列表
                initData();
                break;
            case Constant.PLAYING_VOICE://播放语音
                currentitemvo = (DBFamilyVoiceVO) message.obj;
                playvoice(currentitemvo);
                break;
            case Constant.STOP_VOICE://停止播放
                currentitemvo = (DBFamilyVoiceVO) message.obj;
                stopPlayVoice(currentitemvo);
                break;
            case Constant.TO_BOTTOM://滚动到最新消息
                LinearLayoutManager manager = (LinearLayoutManager) voicelist.getLayoutManager();
                // Jumps to the newest item, the last index; setStackFromEnd keeps short lists
                // pinned to the bottom.
                manager.scrollToPositionWithOffset(adapter.getData().size()-1, 0);
                manager.setStackFromEnd(true);
                break;
            case Constant.TO_20://滚动到指定位置
                // arg0 is the number of items initData just prepended, so if 20 older items were
                // inserted, position 20 is the item that was on top before and the view stays
                // where the user was.
                int position = message.arg0;
                LinearLayoutManager layout = (LinearLayoutManager) voicelist.getLayoutManager();
                layout.scrollToPositionWithOffset(position, 0);
                layout.setStackFromEnd(true);
                break;
            case Constant.ISRECARDING://切换录音提示图片
                try{
                    hintimg.setImageResource(micImages[currentimg]);
                }catch (Exception e){
                }
                break;
            case Constant.NEW_MESSAGE://推送刷新
                PushVO vo = (PushVO) message.obj;
                // Only a push for the currently selected device reloads; isrefrash makes that
                // response replace the list rather than prepend.
                if(vo.getId() == MainApplication.getInstance().getUser_2().getData().getSelectDeviceId()){
                    isrefrash = true;
                    initData();
                }
                break;
        }
    }
    /**
     * Clears any playing item first, then builds a fresh player and prepares it synchronously on
     * the main thread before starting. The completion listener clears the item's flag and redraws
     * its row. An IOException is only printed, and the item keeps whatever playing flag it already
     * had.
     */
    public void playvoice(DBFamilyVoiceVO item){
        try {
            setallTodefault();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(item.getUrl());
            mediaPlayer.prepare();//准备资源
            //设置监听，监听播放是否完毕
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    item.setIsplaying(false);
                    adapter.notifyItemChanged(adapter.getData().indexOf(item));
                }
            });
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // Stops and releases the shared player before leaving, so playback does not continue after
        // the screen closes.
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onBackPressed();
    }

    /**
     * Clears isplaying on each item that has it, redraws that row and stops the player if it is
     * running. This leaves at most one row marked as playing when playvoice starts the next clip.
     */
    public void setallTodefault() {
        for(DBFamilyVoiceVO vo:adapter.getData()){
            if(vo.isplaying()){
                vo.setIsplaying(false);
                adapter.notifyItemChanged(adapter.getData().indexOf(vo));
                if(mediaPlayer != null&&mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
            }
        }
    }

    /**
     * Clears the item's flag and redraws its row before stopping; the player is stopped but not
     * released.
     */
    public void stopPlayVoice(DBFamilyVoiceVO item){
        item.setIsplaying(false);
        adapter.notifyItemChanged(adapter.getData().indexOf(item));
        if(mediaPlayer != null){
            mediaPlayer.stop();
        }

    }

    /**
     * The adapter has to exist before initData runs, because the response callback and the scroll
     * handlers read it.
     */
    private void initView() {
        inittitle();
        mediaPlayer = new MediaPlayer();
        voiceRecorder = new EaseVoiceRecorder(handler);
        //旋转动画
        animation = AnimationUtils.getRotateAnimationByCenter(1000L);
        animation.setRepeatCount(Animation.INFINITE);
        voicebtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN://DOWN表示初次按下屏幕 view会收到这个事件
                        startrecord();
                        isRecording = true;
                        hintlayout.setVisibility(View.VISIBLE);
                        voicebtn.startAnimation(animation);
                        // Loops every 300 ms while isRecording is true, advancing currentimg and
                        // posting ISRECARDING. Because it checks the flag each round, it ends
                        // within about 300 ms after UP or CANCEL clears it.
                        new Thread() {
                            @Override
                            public void run() {
                                while(isRecording){
                                    if(currentimg >= 3){
                                        currentimg = 0;
                                    }else{
                                        currentimg++;
                                    }
                                    EventBusVO vo = new EventBusVO();
                                    vo.what = Constant.ISRECARDING;
                                    EventBus.getDefault().post(vo);
                                    SystemClock.sleep(300);
                                };
                            };
                        }.start();
                        break;
                    case MotionEvent.ACTION_MOVE://表示手指在屏幕中移动位置，这个事件会被触发
                        // Y is relative to the button, so a negative value means the finger is
                        // above the button's top edge; lifting it there cancels the clip.
                        if(event.getY()<0){
                            hinttext.setText("松开手指取消发送");
                        }else{
                            hinttext.setText("正在录音");
                        }
                        break;
                    case MotionEvent.ACTION_UP://UP表示手指从屏幕上离开，这个事件会被触发
                        isRecording = false;
                        voicebtn.clearAnimation();
                        hintlayout.setVisibility(View.GONE);
                        if(event.getY()<0){
                            discardRecording();
                        }else{
                            try {
                                int length = stopRecoding();
                                // A positive length uploads the file, with that length as the
                                // duration, except the recorder's permission error 401. Zero or a
                                // negative value shows the too-short message.
                                if(length > 0 && length != 401){
                                    //发送语音
                                    sendtvoice(getVoiceFilePath(),length);
                                }else if(length == 401){
                                    Toast.makeText(FamilyVoiceActivity.this, R.string.Recording_without_permission, Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(FamilyVoiceActivity.this, R.string.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                Toast.makeText(FamilyVoiceActivity.this, R.string.send_failure_please, Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    // A cancelled gesture always discards the clip and resets the hint text for
                    // the next press.
                    case MotionEvent.ACTION_CANCEL://手势被取消
                        isRecording = false;
                        hinttext.setText("正在录音");
                        voicebtn.clearAnimation();
                        hintlayout.setVisibility(View.GONE);
                        discardRecording();
                        break;
                }
                // Returning false lets the view run its own handling as well. The layout still
                // gets MOVE and UP because the click listener set in the binding makes it
                // clickable.
                return false;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom, with older pages inserted
        // above them.
        manager.setStackFromEnd(true);
        voicelist.setLayoutManager(manager);
        adapter = new FamilyVoiceAdapter(this,datalist);
        voicelist.setAdapter(adapter);
        voicelist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the list can no longer scroll up, ismore makes the coming response scroll
                // to TO_20. The first item's createTime, formatted as yyyy-MM-dd HH:mm:ss, becomes
                // the end time for the older page. hasmore stops paging after a short page, and
                // isloading blocks a second request while one is pending.
                if(!recyclerView.canScrollVertically(-1)) {//到达顶部
                    ismore = true;
                    if(hasmore&&!isloading){
                        initData(DateUtils.Dataformat(DateUtils.formatTimetoTime(adapter.getData().get(0).getCreateTime()),"yyyy-MM-dd HH:mm:ss"));
                    }
                }
            }
        });
        // 0 means no device was passed. For a device other than the selected one, this posts
        // SWITCH_DEVICE and loads nothing itself; a later SWITCH_SUCCESS event calls initData.
        int deviceid = getIntent().getIntExtra("deviceid",0);
        if(deviceid != 0){
            if(MainApplication.getInstance().getUser_2().getData().getSelectDeviceId() != deviceid){
                EventBusVO vo = new EventBusVO();
                vo.what = Constant.SWITCH_DEVICE;
                vo.obj = deviceid;
                EventBus.getDefault().post(vo);
            }else{
                initData();
            }
        }else{
            initData();
        }
    }
    public void getmoredata(String endtime){

    };
    /**
     * With no argument it asks for the newest 20 messages; with one time it sends that as
     * endTimestrap to get the 20 before it. Entries that already have LitePal rows reuse those
     * rows, which keeps their local read state. New entries are built, marked unread and saved.
     */
    private void initData(String... time){
        //loading
        isloading = true;
        HashMap<String,Object> body = new HashMap<>();
        body.put("limit",20);
        if(time.length > 0){
            body.put("endTimestrap",time[0]);
        }
        getWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/voice/list", body, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object data) {
                FamilyVoiceVO vo = (new Gson()).fromJson(response, FamilyVoiceVO.class);
                ArrayList<DBFamilyVoiceVO> list = new ArrayList<>();
                // For example, 13 entries means this is the last page, so reaching the top no
                // longer sends requests.
                if(vo.getData().size() < 20){
                    hasmore = false;
                }
                for(FamilyVoiceVO.DataBean bean:vo.getData()){
                    List<DBFamilyVoiceVO> vos = LitePal.where("voiceid=?","" + bean.getId()).find(DBFamilyVoiceVO.class);
                    if(vos.size() > 0){
                        list.addAll(vos);
                        isrepeat = true;
                    }
                    if(isrepeat){
                        isrepeat = false;
                        continue;
                    }
                    DBFamilyVoiceVO vo2 = new DBFamilyVoiceVO();
                    vo2.setHeadimgurl(bean.getSender().getHeadimgurl());
                    vo2.setNickname(bean.getSender().getNickname());
                    vo2.setCreateTime(bean.getCreateTime());
                    vo2.setDeviceId(bean.getDeviceId());
                    vo2.setDuration(bean.getDuration());
                    vo2.setSendid(bean.getSender().getId());
                    vo2.setUrl(bean.getUrl());
                    vo2.setVoiceid(bean.getId());
                    vo2.setUserId(bean.getUserId());
                    vo2.setIsself(bean.getSender().getId() == MainApplication.getInstance().getUser_2().getData().getId());
                    vo2.setIsread(false);
                    list.add(vo2);
                    vo2.save();
                }
                //标识刷新时替换整个列表，否则向顶部插入
                if(isrefrash){
                    isrefrash = false;
                    adapter.setNewData(list);
                }else{
                    adapter.addDatatofirst(list,0);
                }
                // On a first load or refresh, ismore is false and the list jumps to the bottom.
                // After paging, it scrolls to the count just prepended.
                if(!ismore){
                    EventBusVO vobus = new EventBusVO();
                    vobus.what = Constant.TO_BOTTOM;
                    EventBus.getDefault().post(vobus);
                }else{
                    EventBusVO vobus = new EventBusVO();
                    vobus.what = Constant.TO_20;
                    vobus.arg0 = vo.getData().size();
                    EventBus.getDefault().post(vobus);
                }
                // Both flags are reset only on success, after the adapter update and scroll event.
                ismore = false;
                isloading = false;
            }

            @Override
            public void onServerError(String error, int errorCode) {
            }
        });
    }
    /**
     * 获取语音文件路径
     */
    public String getVoiceFilePath() {
        return voiceRecorder.getVoiceFilePath();
    }

    /**
     * 停止录音
     */
    public int stopRecoding() {
        // The returned length is read by the ACTION_UP handler: positive values are sent as the
        // duration, 401 means no permission, and anything else is too short.
        return voiceRecorder.stopRecoding();
    }
    /**
     * 取消录音
     */
    public void discardRecording() {
        // Discards only while the recorder reports it is recording, and ignores any exception, so
        // cancelling after a failed start shows nothing to the user.
        try{
            if(voiceRecorder.isRecording()){
                voiceRecorder.discardRecording();
            }
        }catch (Exception e){

        }
    }
    //开始录音
    private void startrecord() {
        // Without an SD card it returns before the recorder starts, so a later stopRecoding has no
        // active recording.
        if(!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(this, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            voiceRecorder.startRecording(this);
        }catch (Exception e){
            Toast.makeText(this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sends the duration and the recorded file to the add endpoint. On success it appends the
     * returned voice at the bottom and scrolls there. It sets no createTime or read flag and does
     * not save to LitePal; a later initData that returns this voice id builds and saves the row
     * then.
     */
    private void sendtvoice(String path,int duration){
        HashMap<String, Object> params = new HashMap<>();
        params.put("duration", duration);
        params.put("file", new File(path));
        postWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/voice/add", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object data) {
                Log.d("ss","onRequestSuccess: " + response);
                FamilyVoiceSingleVO vo_ = new Gson().fromJson(response, FamilyVoiceSingleVO.class);
                FamilyVoiceSingleVO.DataBean vo = vo_.getData();
                DBFamilyVoiceVO vo2 = new DBFamilyVoiceVO();
                vo2.setHeadimgurl(vo.getSender().getHeadimgurl());
                vo2.setNickname(vo.getSender().getNickname());
                vo2.setDeviceId(vo.getDeviceId());
                vo2.setDuration(vo.getDuration());
                vo2.setSendid(vo.getSender().getId());
                vo2.setUrl(vo.getUrl());
                vo2.setVoiceid(vo.getId());
                vo2.setUserId(vo.getUserId());
                vo2.setIsself(vo.getSender().getId() == MainApplication.getInstance().getUser_2().getData().getId());
                adapter.add(vo2);

                EventBusVO vobus = new EventBusVO();
                vobus.what = Constant.TO_BOTTOM;
                EventBus.getDefault().post(vobus);
            }

            @Override
            public void onServerError(String error, int errorCode) {
            }
        });
    }

    /**
     * The back arrow releases the player the same way onBackPressed does, then finishes.
     */
    private void inittitle() {
        titleView.setText("家庭语音");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mediaPlayer != null){
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                finish();
            }
        });
    }
}

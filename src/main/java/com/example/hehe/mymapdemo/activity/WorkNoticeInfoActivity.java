/*
 * Shows one notice, loaded by the "id" extra, and offers actions chosen by the "type" extra. With
 * 82 the bottom button deletes and the title button edits receivers. With 83 the bottom button
 * forwards and the receiver and read-count rows are hidden. initview sets type first, and
 * inittitle, initDate and onActivityResult all branch on it. Delete goes through a confirm dialog
 * and mHandler, whose message 0x11 runs deletenotice and whose message 1 posts event 84 and closes
 * the screen. Editing and forwarding both open SelectTeacherActivity with request code 0x2121 and
 * post the chosen teacher ids when the result returns.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrichtext.ImageLoader;
import cn.droidlover.xrichtext.XRichText;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.ChooseTeacherVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.NoticeVO;
import com.example.hehe.mymapdemo.meta.SingleNoticeVO;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.example.hehe.mymapdemo.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WorkNoticeInfoActivity extends BaseActivity {
    @BindView(R.id.activity_work_notice_receiver_layout)
    RelativeLayout receiverlayout;
    @BindView(R.id.acitivity_home_work_info_more_titlle)
    TextView moretitle;
    @BindView(R.id.activity_work_notice_date)
    TextView date;
    @BindView(R.id.acitivity_home_work_info_added)
    RelativeLayout infoadded;
    @BindView(R.id.activity_work_notice_sender)
    TextView sender;
    @BindView(R.id.activity_work_notice_receiver)
    TextView receiver;
    @BindView(R.id.activity_work_notice_receiver_num_text)
    TextView receivernum;
    @BindView(R.id.activity_work_notice_info_readnum_layout)
    RelativeLayout toreadnuminfo;
    @BindView(R.id.activity_work_notice_info_readnum)
    TextView readnum;
    @BindView(R.id.activity_work_notice_info_titile)
    TextView titile;
    /**
     * Renders the notice content as rich text, with link, image and sizing callbacks set in
     * initDate.
     */
    @BindView(R.id.activcity_work_notice_info_content)
    XRichText content;
    /**
     * Title-bar action labelled 编辑接收人. It is made visible for type 82 and invisible for type 83.
     */
    @BindView(R.id.title_next_btn)
    TextView nextbtn;
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titleview;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView titleimg;
    /**
     * Teachers chosen in SelectTeacherActivity, read from the "datalist" extra and used by
     * editreceiver and relaynotice.
     */
    private ArrayList<ChooseTeacherVO.DataBean.TeachersBean> selectid;//转发给
    @BindView(R.id.activcity_work_notice_info_delete)
    Button delete;

    /**
     * Notice built from the server reply. It stays null until initDate succeeds.
     */
    private NoticeVO itemvos;
    /**
     * Read from the "type" extra in initview. When the extra is absent it is 0, which leaves the
     * bottom button text and the title bar as the layout defines them.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_notice_info);
        initview();
    }

    private void initview() {
        // type has to be set here, before inittitle and initDate, because both branch on it.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 82:
                delete.setText("删除");
                //删除
                break;
            case 83:
                delete.setText("转发");//转发
                break;
            default:
                break;
        }
        inittitle();
        initDate();
    }

    @OnClick(R.id.activcity_work_notice_info_delete)
    public void deleteorresend(View view) {
        // The action is chosen by the button label, so the label set in initview decides it. Any
        // other label makes the click do nothing.
        String s = delete.getText().toString();
        switch (s) {
            case "删除":
                // mHandler goes to the dialog so it can report confirmation. mHandler handles 0x11
                // by calling deletenotice.
                CmnUi.createNormalAskDialog2(WorkNoticeInfoActivity.this, mHandler, "确认删除？").show();

                break;
            case "转发":
                resend();

                break;
            default:
                break;
        }
    }

    private void resend() {
        Intent intent = new Intent(WorkNoticeInfoActivity.this, SelectTeacherActivity.class);
        // 0x2121 is 8481, the only request code onActivityResult reacts to.
        startActivityForResult(intent, 0x2121);
    }

    private void deletenotice() {
        // 0 means the "id" extra is missing; in that case nothing is sent and a toast is shown.
        int hwid = getIntent().getIntExtra("id", 0);
        if (hwid != 0) {
            Map<String, Object> paramemap = new HashMap<>();
            paramemap.put("id", hwid);
            String url = Constant.BASE_URL + Constant.APP_TYPE + "/teachernotice/del";
            // Delete is a GET request with the notice id as its only parameter.
            getWithoutProgress(url, paramemap, new HttpCallbackListener() {
                @Override
                public void onRequestSuccess(String result, Object tag) {
                    Toast.makeText(WorkNoticeInfoActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                    // Message 1 arrives one second later, so the success toast is visible before
                    // mHandler posts event 84 and finishes this screen.
                    mHandler.sendEmptyMessageDelayed(1, 1000);//刷新接收页面
                }

                @Override
                public void onServerError(String msg, int statusCode) {
                    Toast.makeText(WorkNoticeInfoActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(this, "暂时无法删除", Toast.LENGTH_SHORT).show();
        }
    }

    private void initDate() {
        // Uses the same id extra as delete. Without it the notice is not requested and a toast
        // says so.
        int hwid = getIntent().getIntExtra("id", 0);
        if (hwid != 0) {
            Map<String, Object> paramemap = new HashMap<>();
            paramemap.put("id", hwid);
            String url = Constant.BASE_URL + Constant.APP_TYPE + "/teachernotice";
            getWithoutProgress(url, paramemap, new HttpCallbackListener() {
                @Override
                public void onRequestSuccess(String result, Object tag) {
                    // The read event is posted as soon as a reply arrives, before the body is
                    // parsed.
                    EventBusVO e=new EventBusVO();
                    e.what=Constant.CLICK_READ;
                    EventBus.getDefault().post(e);
                    NoticeVO noticevo = new NoticeVO();
                    // The reply's data object is copied field by field into a NoticeVO, because
                    // the attachment later passed to NoticeFileActivity is a NoticeVO.AttachBean.
                    SingleNoticeVO vo = new Gson().fromJson(result, SingleNoticeVO.class);
                    SingleNoticeVO.DataBean data = vo.getData();
                    noticevo.setDigest(data.getDigest());
                    noticevo.setContent(data.getContent());
                    noticevo.setTitle(data.getTitle());
                    noticevo.setImgurl(data.getHeadimgurl());
                    noticevo.setId(data.getId());
                    // A missing sender shows as an empty name after "发布者:".
                    if (data.getSender() == null) {//发件人的名字
                        noticevo.setTeachername("");
                    } else {
                        noticevo.setTeachername(data.getSender().getName());
                    }
                    //attach
                    NoticeVO.AttachBean attachbean = new NoticeVO.AttachBean();
                    attachbean.setName(data.getAttach().getName());
                    attachbean.setSize(data.getAttach().getSize());
                    attachbean.setUrl(data.getAttach().getUrl());
                    noticevo.setPublishtime(data.getPublishTime());
                    noticevo.setAttachbean(attachbean);

                    // Read counts and receivers are filled only for type 82; inittitle hides these
                    // rows for type 83.
                    if (type == 82) {

                        // Shown as read over total, so 5 read of 20 gives "5/20已确认".
                        readnum.setText(data.getRead() + "/" + data.getAll() + "已确认");
                        if ((data.getTeacher() != null) && (data.getTeacher().size() > 0)) {
                            // Only the first receiver is named, followed by 等. An empty or missing
                            // list leaves the layout's default text.
                            receiver.setText(data.getTeacher().get(0).getName() + "等");
                        }
                        receivernum.setText(data.getAll() + "人");
                    }
                    date.setText(DateUtils.formatTimetoTime(noticevo.getPublishtime()));
                    titile.setText(noticevo.getTitle());
                    sender.setText("发布者:" + noticevo.getTeachername());
                    // Link, image and sizing callbacks and the image loader are configured in one
                    // chain that ends with text(), which receives the notice content.
                    content.callback(new XRichText.BaseClickCallback() {

                        @Override
                        public boolean onLinkClick(String url) {
                            // Returns true to report the click as handled after the URL is opened.
                            Util.openUrl(WorkNoticeInfoActivity.this, url);
                            return true;
                        }

                        @Override
                        public void onImageClick(List<String> urlList, int position) {
                            super.onImageClick(urlList, position);
                            // PhotoViewActivity receives an array holding only the tapped image
                            // URL, not the whole list.
                            String[] img = new String[1];
                            img[0] = urlList.get(position);
                            startActivity(new Intent(mContext, PhotoViewActivity.class).putExtra("imagesUrl", img));
                        }

                        @Override
                        public void onFix(XRichText.ImageHolder holder) {
                            super.onFix(holder);
                            // Width and height are both set to the screen width in pixels, so
                            // every image is drawn square; on a screen 1080 pixels wide each image
                            // becomes 1080 by 1080.
                            holder.setWidth(Util.getWidthPixels(WorkNoticeInfoActivity.this));
                            holder.setHeight(Util.getWidthPixels(WorkNoticeInfoActivity.this));
                        }
                    }).imageDownloader(new ImageLoader() {
                        @Override
                        public Bitmap getBitmap(String url) throws IOException {
                            // Uses loadImageSync, so this call blocks until the bitmap is loaded.
                            return MainApplication.getImageLoader().loadImageSync(url);
                        }
                    }).text(noticevo.getContent());
                    //附件
                    if (noticevo.getAttachbean().getSize() == 0) {
                        // An attachment size of 0 counts as no attachment and hides the row.
                        // Otherwise the row is shown with the attachment's name.
                        infoadded.setVisibility(View.GONE);
                    } else {
                        infoadded.setVisibility(View.VISIBLE);
                        moretitle.setText(noticevo.getAttachbean().getName());
                    }
                    // itemvos is set only after a successful load. fileinfo reads it.
                    itemvos = noticevo;

                }

                // Load errors are ignored, so the views keep their layout content.
                @Override
                public void onServerError(String msg, int statusCode) {

                }
            });
        } else {
            Toast.makeText(this, "暂时无法获取", Toast.LENGTH_SHORT).show();
        }

    }

    private void inittitle() {
        titleimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleview.setText("通知详情");
        // Branches on the type that initview read before calling this method.
        switch (type) {
            case 82: {
                nextbtn.setVisibility(View.VISIBLE);

            }
            break;
            case 83: {//没有已读 以及查看
                receiverlayout.setVisibility(View.GONE);
                toreadnuminfo.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the button's space in the title bar while
                // removing it from view.
                nextbtn.setVisibility(View.INVISIBLE);

            }
            break;
            default:
                break;
        }
        // The label and click handler are set for every type. The button opens the same teacher
        // picker as forwarding, and its result leads to editreceiver when type is 82.
        nextbtn.setText("编辑接收人");
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(WorkNoticeInfoActivity.this, SelectTeacherActivity.class), 0x2121);
            }
        });
    }

    @OnClick(R.id.acitivity_home_work_info_added)
    public void fileinfo(View view) {
        // Passes only the attachment part of the loaded notice.
        startActivity(new Intent(WorkNoticeInfoActivity.this, NoticeFileActivity.class).putExtra("attach", itemvos.getAttachbean()));

    }

    @OnClick(R.id.activity_work_notice_receiver_layout)
    public void tocallback() {
        // Opens CallBackActivity for the same notice id with type 81.
        startActivity(new Intent(WorkNoticeInfoActivity.this, CallBackActivity.class).putExtra("id", getIntent().getIntExtra("id", 0)).putExtra("type", 81));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code, and cancelled picks, are ignored.
        if (resultCode == RESULT_OK && requestCode == 0x2121) {
            selectid = (ArrayList<ChooseTeacherVO.DataBean.TeachersBean>) data.getSerializableExtra("datalist");
            switch (type) {
                case 82://编辑接收人
                    editreceiver();
                    break;
                case 83://转发
                    relaynotice();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts the chosen teacher ids as the notice's receivers to /teachernotice/info. If no teacher
     * was chosen, it shows a toast and sends nothing.
     */
    private void editreceiver() {
        int id = getIntent().getIntExtra("id", 0);
        Map<String, Object> paramemap = new HashMap<>();
        StringBuffer s = new StringBuffer();
        // Appends each id followed by a comma; ids 3 and 7 give "3,7,", and substring later trims
        // this to "3,7".
        for (ChooseTeacherVO.DataBean.TeachersBean bean : selectid) {
            s.append(bean.getId() + ",");
        }
        if (s.length() == 0) {
            Toast.makeText(WorkNoticeInfoActivity.this, "尚未选择老师", Toast.LENGTH_LONG).show();
            return;
        } else {
            paramemap.put("id", id);
            paramemap.put("teacherIds", s.toString().substring(0, s.length() - 1));
            String url = Constant.BASE_URL + Constant.APP_TYPE + "/teachernotice/info";
            postWithoutProgress(url, paramemap, new HttpCallbackListener() {
                @Override
                public void onRequestSuccess(String result, Object tag) {
                    // On success it shows the same toast and posts the same event 84 as
                    // forwarding.
                    Toast.makeText(WorkNoticeInfoActivity.this, "转发成功", Toast.LENGTH_SHORT).show();
                    EventBusVO e = new EventBusVO();
                    e.what = 84;
                    EventBus.getDefault().post(e);
                }

                @Override
                public void onServerError(String msg, int statusCode) {
                    Toast.makeText(WorkNoticeInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Works like editreceiver but posts to the repeat endpoint, taking the notice id from the
     * intent extra.
     */
    private void relaynotice() {
        int hwid = getIntent().getIntExtra("id", 0);
        Map<String, Object> paramemap = new HashMap<>();
        StringBuffer s = new StringBuffer();
        for (ChooseTeacherVO.DataBean.TeachersBean bean : selectid) {
            s.append(bean.getId() + ",");
        }
        paramemap.put("id", hwid);
        if (s.length() == 0) {
            Toast.makeText(WorkNoticeInfoActivity.this, "尚未选择老师", Toast.LENGTH_LONG).show();
        } else {
            paramemap.put("teacherIds", s.toString().substring(0, s.length() - 1));
            String url = Constant.BASE_URL + Constant.APP_TYPE + "/teachernotice/repeat";
            postWithoutProgress(url, paramemap, new HttpCallbackListener() {
                @Override
                public void onRequestSuccess(String result, Object tag) {
                    Toast.makeText(WorkNoticeInfoActivity.this, "转发成功", Toast.LENGTH_SHORT).show();
                    EventBusVO e = new EventBusVO();
                    e.what = 84;
                    EventBus.getDefault().post(e);
                }

                @Override
                public void onServerError(String msg, int statusCode) {
                    Toast.makeText(WorkNoticeInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built, so its
     * messages run on that thread's looper, where views can be touched and finish called.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by deletenotice one second after a successful delete.
                case 1:
                    EventBusVO e = new EventBusVO();
                    e.what = 84;
                    EventBus.getDefault().post(e);//通知列表 刷新
                    WorkNoticeInfoActivity.this.finish();
                    break;
                // Runs the delete request itself.
                case 0x11://确认删除
                    deletenotice();
                    break;
                default:
                    break;
            }
        }
    };

}

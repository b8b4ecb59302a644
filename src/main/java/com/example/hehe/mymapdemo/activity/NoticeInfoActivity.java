/*
 * Shows the detail screen for one notice item fetched by id. inittitle reads the "type" extra
 * (default 9) into the type field and sets up the header title and back button. initView then
 * sends one request to that type's endpoint, but only when an "intenttype" extra exists. Each
 * success handler parses the JSON into a SingleNoticeVO, copies it into a NoticeVO and reformats
 * the publish time. It then fills the labels, renders the HTML body in the rich-text view and
 * shows the attachment row when the attachment size is nonzero. The built NoticeVO is kept in
 * itemvos, which the attachment click reads.
 */
package com.example.hehe.mymapdemo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrichtext.ImageLoader;
import cn.droidlover.xrichtext.XRichText;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.NoticeVO;
import com.example.hehe.mymapdemo.meta.SingleNoticeVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.DateUtils;
import com.example.hehe.mymapdemo.util.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NoticeInfoActivity extends BaseActivity {
    /**
     * Renders the item's HTML body; each success handler installs its click callbacks and image
     * loader before passing the text.
     */
    @BindView(R.id.acitivity_home_work_info_content)
    XRichText contenttext;
    /**
     * Header title text, set per type in inittitle and overwritten with the caller's title for
     * homework.
     */
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titileview;
    /**
     * Header back button; its click behaviour is set in inittitle.
     */
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;
    /**
     * Receives the item title in every handler, but the homework handler then hides it.
     */
    @BindView(R.id.acitivity_home_work_info_type)
    TextView infotype;
    /**
     * Hidden by every fetch handler once data arrives.
     */
    @BindView(R.id.acitivity_home_work_info_comfirmbtn)
    TextView comfirmbtn;
    /**
     * Shows the "发布者:" prefix followed by the sender name, which may be empty.
     */
    @BindView(R.id.acitivity_home_work_info_receive)
    TextView receiver;
    @BindView(R.id.acitivity_home_work_info_data)
    TextView infodata;
    /**
     * Attachment row: hidden when the attachment size is 0, otherwise shown with the name in
     * titletext; clicks go to checkforadded.
     */
    @BindView(R.id.acitivity_home_work_info_added)
    RelativeLayout added;
    @BindView(R.id.acitivity_home_work_info_more_titlle)
    TextView titletext;
    /**
     * Item built by the last successful fetch; assigned as the final step of each success handler
     * and null until then.
     */
    private NoticeVO itemvos;
    /**
     * Item kind from the "type" extra; 16, 71, 7 and 9 each pick a header title in inittitle and
     * an endpoint in initView.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorres(R.color.white);
        setContentView(R.layout.activity_home_work_info);
        // initView writes to the header views through inittitle, so it runs only after the layout
        // is set.
        initView();
    }

    private void initView() {
        // Must run first: it assigns type, which the switch below reads.
        inittitle();
        String intenttype = getIntent().getStringExtra("intenttype");
        // Without an "intenttype" extra no request is sent and only the header is set up; the
        // extra's value is never read, only its presence.
        if (intenttype != null) {
            // A type outside 16, 71, 7 and 9 matches no case and fetches nothing; a missing
            // "noticeid" extra sends id 0.
            switch (type) {
                case 16:
                    getbrodcastinfo(getIntent().getIntExtra("noticeid", 0));
                    break;
                case 71:
                    getStudentnotice(getIntent().getIntExtra("noticeid", 0));
                    break;
                case 7:
                    getstudenthomework(getIntent().getIntExtra("noticeid", 0));
                    // For homework the header text "作业" from inittitle is replaced by the caller's
                    // "title" extra.
                    titileview.setText(getIntent().getStringExtra("title"));
                    break;
                case 9:
                    getschoolnews(getIntent().getIntExtra("noticeid", 0));
                    break;
            }
        }
    }

    /**
     * Fetches one homework item from "/homework" with the id as the "id" parameter and fills the
     * screen from the reply. Unlike the news and bulletin handlers, it also posts a read event and
     * hides the infotype label.
     */
    private void getstudenthomework(int id) {
        Map<String, Object> infomap = new HashMap<>();
        infomap.put("id", id);
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/homework", infomap, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String obj, final Object nullobj) {
                // Posts a CLICK_READ event on the default EventBus before parsing, so subscribers
                // hear that the item was opened as soon as any success reply arrives.
                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.CLICK_READ;
                EventBus.getDefault().post(eventBusVO);
                Gson gson = new Gson();
                // The reply body is JSON whose data object holds the item's fields, read through
                // getData.
                SingleNoticeVO singleNoticeVO = gson.fromJson(obj, SingleNoticeVO.class);
                SingleNoticeVO.DataBean itemdata = singleNoticeVO.getData();
                final NoticeVO itemvo = new NoticeVO();
                itemvo.setDigest(itemdata.getDigest());
                itemvo.setContent(itemdata.getContent());
                itemvo.setTitle(itemdata.getTitle());
                itemvo.setImgurl(itemdata.getHeadimgurl());
                // A missing sender becomes an empty name, so the publisher label shows only its
                // "发布者:" prefix.
                if (itemdata.getSender() == null) {
                    itemvo.setTeachername("");
                } else {
                    itemvo.setTeachername(itemdata.getSender().getName());
                }
                // Copies name, size and url into a fresh AttachBean; the size later decides
                // whether the attachment row is shown.
                NoticeVO.AttachBean attachBean = new NoticeVO.AttachBean();
                attachBean.setName(itemdata.getAttach().getName());
                attachBean.setSize(itemdata.getAttach().getSize());
                attachBean.setUrl(itemdata.getAttach().getUrl());
                itemvo.setPublishtime(itemdata.getPublishTime());
                itemvo.setAttachbean(attachBean);
                String orignal = itemdata.getPublishTime();
                // Replaces the trailing UTC marker with a space and zone name so the text lines up
                // with the " Z" at the end of the pattern, e.g. "T08:30:00.000Z" becomes
                // "T08:30:00.000 UTC".
                String newtimestr = orignal.replace("Z", " UTC");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                // Starts as the current time; if parsing throws, d keeps that value and the screen
                // shows the moment of the response instead of the publish time.
                Date d = new Date();
                try {
                    d = format.parse(newtimestr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The reformatted "yyyy-MM-dd HH:mm:ss" text stored here is what infodata shows
                // below.
                itemvo.setTime(DateUtils.getDateFormat(d, "yyyy-MM-dd HH:mm:ss"));
                comfirmbtn.setVisibility(View.GONE);
                receiver.setText("发布者:" + itemvo.getTeachername());
                infodata.setText(itemvo.getTime());
                infotype.setText(itemvo.getTitle());
                // The title is still written to infotype, but here the label is hidden; the other
                // three handlers leave it visible.
                infotype.setVisibility(View.GONE);
                //初始化控件
                contenttext.callback(new XRichText.BaseClickCallback() {
                    @Override
                    public boolean onLinkClick(String url) {
                        // Links in the rich text open through Util.openUrl; returning true reports
                        // the click as handled.
                        Util.openUrl(NoticeInfoActivity.this, url);
                        return true;
                    }

                    @Override
                    public void onImageClick(List<String> urlList, int position) {
                        super.onImageClick(urlList, position);
                        //点击之后
                        String[] imagelist = new String[1];
                        imagelist[0] = urlList.get(position);
                        Intent intent = new Intent(mContext, PhotoViewActivity.class).putExtra("imagesUrl", imagelist);
                        startActivity(intent);
                    }


                    @Override
                    public void onFix(XRichText.ImageHolder holder) {
                        super.onFix(holder);
                        // Width and height are both set to the screen width in pixels, so every
                        // content image is drawn as a full-width square whatever its own
                        // proportions.
                        int width = Util.getWidthPixels(NoticeInfoActivity.this);
                        holder.setWidth(width);
                        holder.setHeight(width);
                    }
                }).imageDownloader(new ImageLoader() {
                    @Override
                    public Bitmap getBitmap(String url) throws IOException {
                        // Each image URL in the HTML is fetched through the application-wide
                        // loader's loadImageSync and returned as a Bitmap.
                        return MainApplication.getImageLoader().loadImageSync(url);
                    }
                })
                        .text(itemvo.getContent().replace("<img", "&nbsp;<img"));//加载HTML源;
                // Size 0 means no attachment, so the row is hidden; otherwise it is shown with the
                // file name.
                if (itemvo.getAttachbean().getSize() == 0) {
                    added.setVisibility(View.GONE);
                } else {
                    added.setVisibility(View.VISIBLE);
                    titletext.setText(itemvo.getAttachbean().getName());
                }
                // Saved last, so checkforadded sees the item only after the whole response has
                // been applied to the views.
                itemvos = itemvo;
            }

            @Override
            public void onServerError(String info, int status) {
                // Errors are only logged; the views keep their layout defaults and itemvos is not
                // assigned.
                Log.d("onServerError", "onRequestSuccess: " + info);
            }
        });
    }

    //初始化头部
    private void inittitle() {
        // Defaults to 9 (school news) when the caller sends no "type"; a value outside the four
        // cases leaves the header text unchanged.
        type = getIntent().getIntExtra("type", 9);
        switch (type) {
            case 16:
                titileview.setText("校园公告");
                break;
            case 71:
                titileview.setText("学生通知");
                break;
            case 7:
                titileview.setText("作业");
                break;
            case 9:
                titileview.setText("学校新闻");
                break;
        }
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a "back" extra, reopens NoticeActivity for the same type before closing;
                // otherwise it just closes.
                if (getIntent().getStringExtra("back") != null) {
                    startActivity(new Intent(NoticeInfoActivity.this, NoticeActivity.class).putExtra("type", type));
                    finish();
                } else
                    finish();
            }

        });
    }

    @OnClick(R.id.acitivity_home_work_info_added)
    public void checkforadded() {
        // Passes the attachment saved by the last successful fetch to NoticeFileActivity under the
        // "attach" key.
        startActivity(new Intent(NoticeInfoActivity.this, NoticeFileActivity.class).putExtra("attach", itemvos.getAttachbean()));
    }

    /**
     * Fetches from "/news" for type 9 with the same mapping as the homework handler, except that
     * no read event is posted and infotype stays visible with the title.
     */
    private void getschoolnews(int id) {
        Map<String, Object> infomap = new HashMap<>();
        infomap.put("id", id);
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/news", infomap, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String obj, final Object nullobj) {
                Gson gson = new Gson();
                SingleNoticeVO singleNoticeVO = gson.fromJson(obj, SingleNoticeVO.class);
                SingleNoticeVO.DataBean itemdata = singleNoticeVO.getData();
                final NoticeVO itemvo = new NoticeVO();
                itemvo.setDigest(itemdata.getDigest());
                itemvo.setContent(itemdata.getContent());
                itemvo.setTitle(itemdata.getTitle());
                itemvo.setImgurl(itemdata.getHeadimgurl());
                if (itemdata.getSender() == null) {
                    itemvo.setTeachername("");
                } else {
                    itemvo.setTeachername(itemdata.getSender().getName());
                }
                NoticeVO.AttachBean attachBean = new NoticeVO.AttachBean();
                attachBean.setName(itemdata.getAttach().getName());
                attachBean.setSize(itemdata.getAttach().getSize());
                attachBean.setUrl(itemdata.getAttach().getUrl());
                itemvo.setPublishtime(itemdata.getPublishTime());
                itemvo.setAttachbean(attachBean);
                String orignal = itemdata.getPublishTime();
                // Same zone rewrite as the other handlers; the pattern's trailing " Z" needs the
                // space and zone name.
                String newtimestr = orignal.replace("Z", " UTC");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                Date d = new Date();
                try {
                    d = format.parse(newtimestr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If parsing failed above, this shows the response time rather than the publish
                // time.
                itemvo.setTime(DateUtils.getDateFormat(d, "yyyy-MM-dd HH:mm:ss"));
                comfirmbtn.setVisibility(View.GONE);
                receiver.setText("发布者:" + itemvo.getTeachername());
                infodata.setText(itemvo.getTime());
                // Left visible here, so the item title appears both in infotype and, unless empty,
                // in the body.
                infotype.setText(itemvo.getTitle());
                //初始化控件
                contenttext.callback(new XRichText.BaseClickCallback() {
                    @Override
                    public boolean onLinkClick(String url) {
                        Util.openUrl(NoticeInfoActivity.this, url);
                        return true;
                    }

                    @Override
                    public void onImageClick(List<String> urlList, int position) {
                        super.onImageClick(urlList, position);
                        //点击之后
                        String[] imagelist = new String[1];
                        // As in homework, only the tapped image is handed to the viewer.
                        imagelist[0] = urlList.get(position);
                        Intent intent = new Intent(mContext, PhotoViewActivity.class).putExtra("imagesUrl", imagelist);
                        startActivity(intent);
                    }


                    @Override
                    public void onFix(XRichText.ImageHolder holder) {
                        super.onFix(holder);
                        int width = Util.getWidthPixels(NoticeInfoActivity.this);
                        holder.setWidth(width);
                        // Square full-width sizing applies to news images too.
                        holder.setHeight(width);
                    }
                }).imageDownloader(new ImageLoader() {
                    @Override
                    public Bitmap getBitmap(String url) throws IOException {
                        return MainApplication.getImageLoader().loadImageSync(url);
                    }
                })
                        .text(itemvo.getContent().replace("<img", "&nbsp;<img"));//加载HTML源;
                // The attachment row toggles on size alone; a named attachment of size 0 stays
                // hidden.
                if (itemvo.getAttachbean().getSize() == 0) {
                    added.setVisibility(View.GONE);
                } else {
                    added.setVisibility(View.VISIBLE);
                    titletext.setText(itemvo.getAttachbean().getName());
                }
                // Enables checkforadded to read this item's attachment.
                itemvos = itemvo;
            }

            @Override
            public void onServerError(String info, int status) {
                Log.d("onServerError", "onRequestSuccess: " + info);
            }
        });
    }

    /**
     * Fetches a bulletin from "/bulletin" for type 16; the body matches getschoolnews apart from
     * the path, and, unlike homework and student notices, it posts no read event.
     */
    public void getbrodcastinfo(int id) {
        Map<String, Object> infomap = new HashMap<>();
        infomap.put("id", id);
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/bulletin", infomap, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String obj, final Object nullobj) {
                Gson gson = new Gson();
                SingleNoticeVO singleNoticeVO = gson.fromJson(obj, SingleNoticeVO.class);
                SingleNoticeVO.DataBean itemdata = singleNoticeVO.getData();
                final NoticeVO itemvo = new NoticeVO();
                itemvo.setDigest(itemdata.getDigest());
                itemvo.setContent(itemdata.getContent());
                itemvo.setTitle(itemdata.getTitle());
                itemvo.setImgurl(itemdata.getHeadimgurl());
                if (itemdata.getSender() == null) {
                    itemvo.setTeachername("");
                } else {
                    itemvo.setTeachername(itemdata.getSender().getName());
                }
                NoticeVO.AttachBean attachBean = new NoticeVO.AttachBean();
                attachBean.setName(itemdata.getAttach().getName());
                attachBean.setSize(itemdata.getAttach().getSize());
                attachBean.setUrl(itemdata.getAttach().getUrl());
                itemvo.setPublishtime(itemdata.getPublishTime());
                itemvo.setAttachbean(attachBean);
                String orignal = itemdata.getPublishTime();
                // Only the trailing UTC "Z" is expected; replace would also change any other "Z"
                // in the string.
                String newtimestr = orignal.replace("Z", " UTC");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                Date d = new Date();
                try {
                    d = format.parse(newtimestr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                itemvo.setTime(DateUtils.getDateFormat(d, "yyyy-MM-dd HH:mm:ss"));
                comfirmbtn.setVisibility(View.GONE);
                receiver.setText("发布者:" + itemvo.getTeachername());
                infodata.setText(itemvo.getTime());
                // Bulletins keep infotype visible with the title.
                infotype.setText(itemvo.getTitle());
                //初始化控件
                contenttext.callback(new XRichText.BaseClickCallback() {
                    @Override
                    public boolean onLinkClick(String url) {
                        Util.openUrl(NoticeInfoActivity.this, url);
                        return true;
                    }

                    @Override
                    public void onImageClick(List<String> urlList, int position) {
                        super.onImageClick(urlList, position);
                        //点击之后
                        String[] imagelist = new String[1];
                        imagelist[0] = urlList.get(position);
                        Intent intent = new Intent(mContext, PhotoViewActivity.class).putExtra("imagesUrl", imagelist);
                        startActivity(intent);
                    }


                    @Override
                    public void onFix(XRichText.ImageHolder holder) {
                        super.onFix(holder);
                        // Image size follows the screen width on each fix call, so it tracks the
                        // current width when images load.
                        int width = Util.getWidthPixels(NoticeInfoActivity.this);
                        holder.setWidth(width);
                        holder.setHeight(width);
                    }
                }).imageDownloader(new ImageLoader() {
                    @Override
                    public Bitmap getBitmap(String url) throws IOException {
                        return MainApplication.getImageLoader().loadImageSync(url);
                    }
                })
                        .text(itemvo.getContent().replace("<img", "&nbsp;<img"));//加载HTML源;
                // Bulletins with no attachment hide the row just as the other types do.
                if (itemvo.getAttachbean().getSize() == 0) {
                    added.setVisibility(View.GONE);
                } else {
                    added.setVisibility(View.VISIBLE);
                    titletext.setText(itemvo.getAttachbean().getName());
                }
                // Stored for the attachment click, as in the other handlers.
                itemvos = itemvo;
            }

            @Override
            public void onServerError(String info, int status) {
                Log.d("onServerError", "onRequestSuccess: " + info);
            }
        });
    }

    /**
     * Fetches from "/studentnotice" for type 71; like homework it first posts CLICK_READ, but it
     * keeps infotype visible.
     */
    public void getStudentnotice(int id) {
        Map<String, Object> infomap = new HashMap<>();
        infomap.put("id", id);
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/studentnotice", infomap, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String obj, final Object nullobj) {
                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.CLICK_READ;
                // The read event goes out before any parsing, so it is posted even if the reply's
                // fields are then malformed.
                EventBus.getDefault().post(eventBusVO);
                Gson gson = new Gson();
                SingleNoticeVO singleNoticeVO = gson.fromJson(obj, SingleNoticeVO.class);
                SingleNoticeVO.DataBean itemdata = singleNoticeVO.getData();
                final NoticeVO itemvo = new NoticeVO();
                itemvo.setDigest(itemdata.getDigest());
                itemvo.setContent(itemdata.getContent());
                itemvo.setTitle(itemdata.getTitle());
                itemvo.setImgurl(itemdata.getHeadimgurl());
                if (itemdata.getSender() == null) {
                    itemvo.setTeachername("");
                } else {
                    itemvo.setTeachername(itemdata.getSender().getName());
                }
                NoticeVO.AttachBean attachBean = new NoticeVO.AttachBean();
                attachBean.setName(itemdata.getAttach().getName());
                attachBean.setSize(itemdata.getAttach().getSize());
                attachBean.setUrl(itemdata.getAttach().getUrl());
                itemvo.setPublishtime(itemdata.getPublishTime());
                itemvo.setAttachbean(attachBean);
                String orignal = itemdata.getPublishTime();
                // Same rewrite of the UTC marker before parsing.
                String newtimestr = orignal.replace("Z", " UTC");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                Date d = new Date();
                try {
                    d = format.parse(newtimestr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                itemvo.setTime(DateUtils.getDateFormat(d, "yyyy-MM-dd HH:mm:ss"));
                comfirmbtn.setVisibility(View.GONE);
                receiver.setText("发布者:" + itemvo.getTeachername());
                infodata.setText(itemvo.getTime());
                // Student notices leave infotype visible with the title.
                infotype.setText(itemvo.getTitle());
                //初始化控件
                contenttext.callback(new XRichText.BaseClickCallback() {
                    @Override
                    public boolean onLinkClick(String url) {
                        Util.openUrl(NoticeInfoActivity.this, url);
                        return true;
                    }

                    @Override
                    public void onImageClick(List<String> urlList, int position) {
                        super.onImageClick(urlList, position);
                        //点击之后
                        String[] imagelist = new String[1];
                        imagelist[0] = urlList.get(position);
                        Intent intent = new Intent(mContext, PhotoViewActivity.class).putExtra("imagesUrl", imagelist);
                        startActivity(intent);
                    }


                    @Override
                    public void onFix(XRichText.ImageHolder holder) {
                        super.onFix(holder);
                        // Full-width square sizing, as in every handler.
                        int width = Util.getWidthPixels(NoticeInfoActivity.this);
                        holder.setWidth(width);
                        holder.setHeight(width);
                    }
                }).imageDownloader(new ImageLoader() {
                    @Override
                    public Bitmap getBitmap(String url) throws IOException {
                        return MainApplication.getImageLoader().loadImageSync(url);
                    }
                })
                        .text(itemvo.getContent().replace("<img", "&nbsp;<img"));//加载HTML源;
                // Student notice attachments follow the same size-0 rule for the row.
                if (itemvo.getAttachbean().getSize() == 0) {
                    added.setVisibility(View.GONE);
                } else {
                    added.setVisibility(View.VISIBLE);
                    titletext.setText(itemvo.getAttachbean().getName());
                }
                // Last step of the student notice handler, as in the others.
                itemvos = itemvo;
            }

            @Override
            public void onServerError(String info, int status) {
                // Same log-only error path; the tag and message text are shared by all four
                // handlers.
                Log.d("onServerError", "onRequestSuccess: " + info);
            }
        });
    }
}

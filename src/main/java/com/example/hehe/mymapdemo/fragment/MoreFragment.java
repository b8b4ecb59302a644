/*
 * Shows the personal settings screen: a title bar, the user's avatar, a parent-only link for
 * binding children, and entries that open other screens, show web pages from stored config, clear
 * the cache, call support or sign out. touserinfo dispatches every entry by view id; the support
 * entry first asks for CALL_PHONE, then shows a dialog from createNormalAskDialog whose ok button
 * sends message 17 to mHandler, which places the call. The item field carries the config from
 * touserinfo to mHandler, so the call path needs the service case to have run first. onEvent
 * redraws the avatar when it changes elsewhere, and logout announces sign-out through EventBus
 * before leaving for the login screen.
 */
package com.example.hehe.mymapdemo.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.activity.AboutUSActivity;
import com.example.hehe.mymapdemo.activity.BindStudentActivity;
import com.example.hehe.mymapdemo.activity.FeedBackActivity;
import com.example.hehe.mymapdemo.activity.LoginActivity;
import com.example.hehe.mymapdemo.activity.UserInfoActivity;
import com.example.hehe.mymapdemo.activity.WebViewActivity;
import com.example.hehe.mymapdemo.meta.ConfigVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.Util;
import com.example.hehe.mymapdemo.widget.RoundedrectangleImageView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.DataStoreOpt;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.permissionx.guolindev.PermissionX;
import com.zhongdouyun.scard.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreFragment extends BaseFragment {
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_more_usericon)
    RoundedrectangleImageView usericon;//用户头像
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_more_bindstudents)
    RelativeLayout bingdstudents;//关联宝贝
    @BindView(com.example.hehe.mymapdemo.R.id.downline)
    View downline;//头部下方的分割线
    @BindView(R.id.txt_title)
    TextView titileview;//头部标题
    @BindView(R.id.img_back)
    ImageView backbtn;//头部返回
    /**
     * Config read from DataStoreOpt under "CONFIG"; null until a config-based entry is tapped, and
     * replaced on each such tap.
     */
    private ConfigVO item;//配置信息

    @Override
    protected int getLayoutId() {
        return com.example.hehe.mymapdemo.R.layout.fragment_more;
    }

    @Override
    protected void initView() {
        inittitle();
        //仅家长显示关联宝贝入口
        boolean ismainuser = MainApplication.isparent();
        // For anyone who is not a parent the entry is GONE, so it takes no space in the layout.
        bingdstudents.setVisibility(ismainuser ? View.VISIBLE : View.GONE);
        //加载头像
        if (MainApplication.getInstance().getUser_2() != null) {
            MainApplication.getImageLoader().displayImage(MainApplication.getInstance().getUser_2().getData().getHeadimgurl(), usericon, new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(com.example.hehe.mymapdemo.R.mipmap.boy)//url为空时,显示
                    .showImageOnFail(com.example.hehe.mymapdemo.R.mipmap.boy)//加载失败时,显示
                    .cacheOnDisk(true).cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .build());
        }
    }

    /**
     * 顶部标题栏相关配置
     */
    private void inittitle() {
        // The host activity's "ismain" extra defaults to false; when true the back button is
        // hidden, leaving the title bar with no way back.
        boolean ismain = getActivity().getIntent().getBooleanExtra("ismain",false);
        titileview.setText("个人设置");
        if (ismain) {
            backbtn.setVisibility(View.GONE);
        }
        downline.setVisibility(View.GONE);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO item) {
        switch (item.what){
            case Constant.MODIFYIMG://修改头像后，通知修改
                MainApplication.getImageLoader().displayImage(MainApplication.getInstance().getUser_2().getData().getHeadimgurl(), usericon, new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(com.example.hehe.mymapdemo.R.mipmap.boy)//url为空时,显示
                        .showImageOnFail(com.example.hehe.mymapdemo.R.mipmap.boy)//加载失败时,显示
                        .cacheOnDisk(true).cacheInMemory(true)
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .build());
                break;
        }
    }

    /**
     * 跳转相关
     */
    @OnClick({com.example.hehe.mymapdemo.R.id.fragment_more_userinfo, com.example.hehe.mymapdemo.R.id.fragment_more_bindstudents, com.example.hehe.mymapdemo.R.id.fragment_more_shop, com.example.hehe.mymapdemo.R.id.fragment_more_point_shop, com.example.hehe.mymapdemo.R.id.fragment_more_service, com.example.hehe.mymapdemo.R.id.fragment_more_buydevice, com.example.hehe.mymapdemo.R.id.fragment_more_clear_all, com.example.hehe.mymapdemo.R.id.fragment_more_about_us,com.example.hehe.mymapdemo.R.id.fragment_more_feedback})
    public void touserinfo(View view) {
        // Cases are keyed by the clicked view's id. The three config-based cases share one
        // pattern: they show a toast and return if "CONFIG" is missing, otherwise they cast it
        // into item and read a URL or phone number from its data.
        switch (view.getId()) {
            case com.example.hehe.mymapdemo.R.id.fragment_more_userinfo://个人信息
                getActivity().startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case com.example.hehe.mymapdemo.R.id.fragment_more_bindstudents://关联宝贝
                getActivity().startActivity(new Intent(getActivity(), BindStudentActivity.class).putExtra("type", "bind"));
                break;
            case com.example.hehe.mymapdemo.R.id.fragment_more_point_shop://积分商城
                if(DataStoreOpt.getInstance().getDataStore("CONFIG")==null) {
                    Toast.makeText(getActivity(), "暂时无法获取", Toast.LENGTH_SHORT).show();
                    return ;
                }
                //获取配置信息
                item = (ConfigVO) DataStoreOpt.getInstance().getDataStore("CONFIG");
                // WebViewActivity gets the point-shop URL from config and a fixed title through
                // the "url" and "title" extras; the mall case below does the same with getMall.
                getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", item.getData().getPoint()).putExtra("title", "积分商城"));
                break;
            case com.example.hehe.mymapdemo.R.id.fragment_more_shop://淘商城
                if(DataStoreOpt.getInstance().getDataStore("CONFIG")==null) {
                    Toast.makeText(getActivity(), "暂时无法获取", Toast.LENGTH_SHORT).show();
                    return ;
                }
                //获取配置信息
                item = (ConfigVO) DataStoreOpt.getInstance().getDataStore("CONFIG");
                getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", item.getData().getMall()).putExtra("title", "淘商城"));
                break;
            case com.example.hehe.mymapdemo.R.id.fragment_more_service://客服电话
                if(DataStoreOpt.getInstance().getDataStore("CONFIG")==null) {
                    Toast.makeText(getActivity(), "暂时无法获取", Toast.LENGTH_SHORT).show();
                    return ;
                }
                //获取配置信息
                item = (ConfigVO) DataStoreOpt.getInstance().getDataStore("CONFIG");
                // The dialog appears only when CALL_PHONE is granted; if it is denied the user
                // gets a long toast and no dialog. The lambda reads item, which was set just
                // above.
                PermissionX.init(getActivity()).permissions(Manifest.permission.CALL_PHONE)
                        .request((allGranted, grantedList, deniedList) -> {
                            if(allGranted){
                                createNormalAskDialog(getActivity(),mHandler,"拨打客服电话："+item.getData().getService()).show();
                            }else{
                                Toast.makeText(getActivity(),"请同意相关权限！",Toast.LENGTH_LONG).show();
                            }
                        });
                break;
            case com.example.hehe.mymapdemo.R.id.fragment_more_buydevice:

                break;
            case com.example.hehe.mymapdemo.R.id.fragment_more_clear_all://清除缓存
                try {
                    // Any exception from clearDialog is caught and dropped, so a failed cache
                    // clear leaves the screen as it is.
                    Util.clearDialog(getActivity());
                } catch (Exception e) {
                }
                break;
            case com.example.hehe.mymapdemo.R.id.fragment_more_about_us://关于我们
                getActivity().startActivity(new Intent(getActivity(), AboutUSActivity.class));
                break;
            case com.example.hehe.mymapdemo.R.id.fragment_more_feedback://意见反馈
                getActivity().startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
        }
    }
    /**
     * Receives the dialog's button messages and acts only on what 17, the ok button, by dialing
     * the service number from item as a tel: URI.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17://按下ok拨打电话
                    Intent callIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+item.getData().getService()));
                    // ACTION_CALL needs CALL_PHONE at the moment it starts, so the permission is
                    // checked again; if it was revoked after the grant, the tap returns without
                    // calling.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    getActivity().startActivity(callIntent);
                    break;
            }
        }
    };

    /**
     * 普通ok对话框
     */
    public static Dialog createNormalAskDialog(Context context, final Handler handlerFinal, String hint) {
        // Static and independent of the fragment: the caller passes its own Handler and must call
        // show itself. The Handler receives what 17 for ok or 18 for cancel, with the dialog as
        // obj. setCancelable(false) stops the back key and outside taps from closing it, so the
        // two buttons are the only way out.
        final Dialog dialog = new Dialog(context, com.example.hehe.mymapdemo.R.style.customdialog);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(com.example.hehe.mymapdemo.R.layout.dialog_phone_ask, null);

        ((TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_phone_ask_hint_content)).setText(hint);

        TextView cancel=layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_phone_ask_cancel);
        TextView ok=layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_phone_ask_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendMessage only queues the message, so the handler runs after this click
                // returns, by which time the dialog is already hidden.
                Message message = new Message();
                message.what = 18;
                message.obj = dialog;
                handlerFinal.sendMessage(message);
                dialog.hide();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 17;
                message.obj = dialog;
                handlerFinal.sendMessage(message);
                dialog.hide();
            }
        });
        dialog.setCancelable(false);
        // Wrap-content params size the dialog to its inflated layout rather than to the window.
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;

    }

    /**
     * 退出登录
     */
    @OnClick(com.example.hehe.mymapdemo.R.id.btn_login)
    public void logout(View v) {
        // Signs out on the server with no parameters and no progress indicator. The local session
        // is torn down only in onRequestSuccess, so a server error leaves the user signed in on
        // this screen.
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/user/signout", null, new HttpCallbackListener() {
            @Override
            public void onServerError(String error_msg, int error_type) {

            }

            @Override
            public void onRequestSuccess(String json, Object data) {
                // On success, in order: broadcast USERLOG_OUT, replace the stored cookie with
                // "no_cookie", open the login screen, log out of the EMClient chat session, then
                // close the host activity.
                EventBusVO eventBusVO = new EventBusVO();
                eventBusVO.what = Constant.USERLOG_OUT;
                EventBus.getDefault().post(eventBusVO);//通知退出登录
                MainApplication.getInstance().setCookie("no_cookie");
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                EMClient.getInstance().logout(true);
                getActivity().finish();
            }
        });
    }
}

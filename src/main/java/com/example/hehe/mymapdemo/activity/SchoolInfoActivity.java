/*
 * Shows the school profile fetched from the server. onCreate sets the title and back button, then
 * initData requests BASE_URL + APP_TYPE + "/school". On success, initData parses the body into
 * item and fills in the name, phone, email and rich-text introduction. Once item is loaded,
 * tapping the phone number requests CALL_PHONE through PermissionX. If the permission is granted,
 * a confirm dialog appears, and its OK button sends message 17 to mHandler, which dials the
 * number. Images in the introduction open in PhotoViewActivity, and links go to Util.openUrl.
 */
package com.example.hehe.mymapdemo.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import cn.droidlover.xrichtext.ImageLoader;
import cn.droidlover.xrichtext.XRichText;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.meta.SchoolInfoVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.Util;
import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import com.zhongdouyun.scard.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolInfoActivity extends BaseActivity {

    /**
     * These fields are filled from the layout by SchoolInfoActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_school_info_name)
    TextView infoname;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_school_info_tel)
    TextView telphone;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_school_info_msg)
    TextView message;

    @BindView(com.example.hehe.mymapdemo.R.id.acitivity_home_work_info_content)
    XRichText contenttext;

    /**
     * Stays null until the school request succeeds. The phone click checks it, and the dialog that
     * leads to mHandler only opens after that check.
     */
    private SchoolInfoVO item;
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 17: the ask dialog was confirmed
            if (msg.what==17){
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+item.getData().getPhone()));
                // Checks the permission again before starting ACTION_CALL, which needs CALL_PHONE.
                // Without the grant, the message is dropped.
                if (ActivityCompat.checkSelfPermission(SchoolInfoActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                   return;
                } else {
                    startActivity(intent);
                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_school_info);
        initView();
    }

    private void initView() {
        initTitle();
        initData();
        telphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to call until initData's request has succeeded and set item.
                if (item == null) return;
                // PermissionX reports through allGranted whether every requested permission, here
                // only CALL_PHONE, was granted.
                PermissionX.init(SchoolInfoActivity.this).permissions(Manifest.permission.CALL_PHONE)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted){
                                createNormalAskDialog(SchoolInfoActivity.this,mHandler,"拨打电话："+item.getData().getPhone()+"吗？").show();
                            }
                            else {
                                Toast.makeText(SchoolInfoActivity.this, "请同意相关权限！", Toast.LENGTH_LONG).show();
                            }

                        });

            }
        });

    }

    // Shows a yes/no dialog; sends 17 to the handler on OK and 18 on cancel
    public static Dialog createNormalAskDialog(Context context, Handler handlerFinal, String hint) {
        // Builds a dialog from dialog_phone_ask with the given hint. Each button sends its own
        // Message carrying the dialog in obj and then hides the dialog. Because
        // setCancelable(false) blocks the back key, only these two buttons close it. The dialog is
        // hidden, not dismissed.
        Dialog dialog = new Dialog(context, com.example.hehe.mymapdemo.R.style.customdialog);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(com.example.hehe.mymapdemo.R.layout.dialog_phone_ask, null);
        ((TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_phone_ask_hint_content)).setText(hint);
        TextView cancelView = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_phone_ask_cancel);
        TextView okView = (TextView) layout.findViewById(com.example.hehe.mymapdemo.R.id.dialog_phone_ask_ok);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 18;
                msg.obj = dialog;
                handlerFinal.sendMessage(msg);
                dialog.hide();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 17;
                msg.obj = dialog;
                handlerFinal.sendMessage(msg);
                dialog.hide();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    private void initTitle() {
        titileview.setText("学校简介");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        // The request sends an empty parameter map; the endpoint path alone selects the school
        // data.
        String url = Constant.BASE_URL+ Constant.APP_TYPE+ "/school";
        getWithoutProgress(url, params, new HttpCallbackListener(){

            @Override
            public void onRequestSuccess(String body, Object flag) {
                // Every view below reads item.getData(), so they are filled only after this parse
                // succeeds.
                item=new Gson().fromJson(body,SchoolInfoVO.class);
                infoname.setText(item.getData().getName());
                telphone.setText(item.getData().getPhone());
                message.setText(item.getData().getEmail());
                // Attaches the click callback and the image downloader before text() supplies the
                // introduction to render.
                contenttext.callback(new XRichText.BaseClickCallback() {
                    @Override
                    public boolean onLinkClick(String url) {
                        Util.openUrl(SchoolInfoActivity.this,url);
                        return true;
                    }

                    @Override
                    public void onImageClick(List<String> urlList, int position) {
                        super.onImageClick(urlList, position);
                        // Passes a one-element array and no CURRENT_IMG extra, so
                        // PhotoViewActivity shows just the tapped image at index 0.
                        String[] uls=new String[]{urlList.get(position)};
                        Intent intent=new Intent(mContext, PhotoViewActivity.class).putExtra(PhotoViewActivity.IMAGES_KEY,uls);
                        startActivity(intent);
                    }
                    @Override
                    public void onFix(XRichText.ImageHolder holder) {
                        super.onFix(holder);
                        // Width and height are both the screen width, so every inline image is
                        // drawn as a square of that size.
                        holder.setWidth(Util.getWidthPixels(SchoolInfoActivity.this));
                        holder.setHeight(Util.getWidthPixels(SchoolInfoActivity.this));
                    }
                }).imageDownloader(new ImageLoader() {
                    @Override
                    public Bitmap getBitmap(String url) throws IOException {
                       // Loads the bitmap synchronously through the app's image loader for
                       // XRichText to draw.
                       return MainApplication.getImageLoader().loadImageSync(url);
                    }
                }).text(item.getData().getIntroduction());

            }

            @Override
            public void onServerError(String errorInfo, int errorCode) {
                // On failure, item stays null, so later phone taps return without doing anything.
                Toast.makeText(SchoolInfoActivity.this,errorInfo,Toast.LENGTH_LONG).show();
            }
        });

    }


}

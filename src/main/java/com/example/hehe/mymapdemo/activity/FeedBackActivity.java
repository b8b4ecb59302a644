/*
 * Collects a feedback text and up to 9 images, then posts them to the feedback endpoint. Images
 * come from a picker activity or the camera, chosen through a bottom popup. Each picked file path
 * goes through getUptokenandupdate, which fetches an upload key, token and host. uploadimg then
 * shrinks the image to a 400x400 JPEG of about 300 KB or less, uploads it with the Qiniu
 * UploadManager and adds host + "/" + key to the grid adapter. submitbtn sends the path of each
 * item in list, and the adapter, popup buttons and picker requests reach the activity through
 * mHandler messages.
 */
package com.example.hehe.mymapdemo.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.GridViewItemaAdapter;
import com.example.hehe.mymapdemo.meta.ImagepxhVO;
import com.example.hehe.mymapdemo.meta.SelectorParamContext;
import com.example.hehe.mymapdemo.meta.UpLoadVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.SharedPrefsUtil;
import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zhongdouyun.scard.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.img_back) ImageView backbtn;
    @BindView(R.id.txt_title) TextView titileview;
    @BindView(com.example.hehe.mymapdemo.R.id.homework_gridview) GridView gridview;
    @BindView(com.example.hehe.mymapdemo.R.id.feedback_edit) EditText edittext;
    @BindView(com.example.hehe.mymapdemo.R.id.feedback_edit_address) EditText editaddress;
    private GridViewItemaAdapter adapter;
    private List<String> imagePathsave;
    private List<String> imagePathlist;
    /**
     * Images shown in the grid: handed to the adapter at creation, its size is saved as IMAGE_NUM
     * before picking, its paths are submitted, and DELETEIMG removes from it by position.
     */
    private List<ImagepxhVO> list;
    private UploadManager uploadManager;
    private LinearLayout llPopup;
    private PopupWindow pop = null;
    /**
     * Created on first use by showProgressDialog and reused for every upload, so concurrent
     * uploads share one dialog.
     */
    private ProgressDialog progDialog = null;
    /**
     * MediaStore row made by openPhoto for the camera to write into; read back in onActivityResult
     * when the camera result carries no data Uri.
     */
    private Uri photoUri;
    private SelectorParamContext selectorParamContext;

    private void dissmissProgressDialog() {
        if (progDialog != null)
            progDialog.dismiss();
    }

    /**
     * Central dispatcher for messages from the grid adapter and the popup buttons.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constant.SHOW_POP:
                    // msg.obj must be a View, used only as the anchor window for showing the popup
                    // at the screen bottom; pop must already exist, which onCreate ensures.
                    pop.showAtLocation((View) msg.obj, Gravity.BOTTOM, 0, 0);
                    break;
                case Constant.DELETEIMG:
                    // arg1 is an int, so this calls List.remove(int) and removes by position
                    // rather than by value.
                    list.remove(msg.arg1);
                    adapter.notifyDataSetChanged();
                    dissmissProgressDialog();
                    break;
                case Constant.SelectSum:
                    Intent intent = new Intent(FeedBackActivity.this, DemoActivity.class);
                    // Records how many images the grid already holds before opening the picker;
                    // the SelectNorSum path skips this step.
                    SharedPrefsUtil.putValue(FeedBackActivity.this, "IMAGE_NUM", list.size());
                    // IMAGE_SELECT is the request code onActivityResult checks for picker results; both
                    // picker paths must use the same value.
                    startActivityForResult(intent, Constant.IMAGE_SELECT);
                    break;
                case Constant.SelectNorSum:
                    Intent intents = new Intent(FeedBackActivity.this, DemoActivity.class);
                    startActivityForResult(intents, Constant.IMAGE_SELECT);
                    break;
                case Constant.Photo:
                    openPhoto();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_feedback);
        initView();
        // Asks for storage and camera permissions; if any is denied a toast asks the user to grant
        // them.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {//请求权限成功
                        initPopWindows();
                    } else {
                        Toast.makeText(this, "请同意相关权限！", Toast.LENGTH_LONG).show();
                    }
                });
        initPopWindows();
    }

    private void initView() {
        initTitle();
        uploadManager = new UploadManager();
        list = new ArrayList<>();
        imagePathlist = new ArrayList<>();
        imagePathsave = new ArrayList<>();
        // The adapter is told the limit of 9, and the same limit is stored as SelectorMax in
        // shared preferences.
        adapter = new GridViewItemaAdapter(FeedBackActivity.this, list, mHandler, 9);
        SharedPrefsUtil.putValue(FeedBackActivity.this, "SelectorMax", 9);
        gridview.setAdapter(adapter);
        // A transparent selector hides the default highlight drawn when a grid cell is pressed.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initTitle() {
        titileview.setText("意见反馈");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void uploadimg(final String path, final String name, final String token, final String url) throws IOException {
        // Scaled and center-cropped to 400x400 before JPEG encoding, which keeps both memory use
        // and upload size low.
        final Bitmap zipbitmp = getImageThumbnail(path, 400, 400);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality, starting at 100; the loop below lowers it in steps of 10.
        int op = 100;
        zipbitmp.compress(Bitmap.CompressFormat.JPEG, op, baos);
        //质量压缩方法，操作完成后，baos中存放的是压缩后的数据
        while (baos.toByteArray().length / 1024 > 300) {  //循环判断如果压缩后图片是否大于300kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            zipbitmp.compress(Bitmap.CompressFormat.JPEG, op, baos);
            //这里压缩op%，把压缩后的数据存放到baos中
            op -= 10;//每次减低10的质量
        }
        baos.flush();
        baos.close();
        byte[] imgbyte = baos.toByteArray();
        // Shown before the upload starts and dismissed in complete, whether or not the upload
        // succeeded.
        showProgressDialog();
        uploadManager.put(imgbyte, name, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        dissmissProgressDialog();
                        // On failure the adapter is left untouched, so no grid cell is added for
                        // this image.
                        if (!info.isOK()) {
                            Toast.makeText(FeedBackActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Log.d("", "complete: " + key + info.toString() + res.toString());
                        // The stored path is the host joined to the uploaded key; host h and key k
                        // give h/k.
                        adapter.addList(url + "/" + key);
                        adapter.notifyDataSetChanged();
                    }
                }, new UploadOptions(null, "image/jpeg", true, null, null));
    }


    @OnClick(com.example.hehe.mymapdemo.R.id.submit_btn)
    public void submitbtn(View view) {
        HashMap<String, Object> params = new HashMap<>();
        // type is always 0 for feedback sent from this screen.
        params.put("type", 0);
        if (edittext.getText() != null) {
            params.put("content", edittext.getText() + "");
        }
        // Builds a JSON-style array string of the image paths: paths a and b give ["a","b"], and
        // an empty list gives [].
        StringBuffer stringBuffer = new StringBuffer("[");

        for (ImagepxhVO item : list) {
            stringBuffer.append("\"" + item.getPath() + "\",");
        }
        // 去掉最后一个逗号
        if (list.size() > 0) {
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        }
        stringBuffer.append("]");
        params.put("images", stringBuffer.toString());
        // Success only shows a toast; a server error is written to the log and the user sees
        // nothing.
        postWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/feedback/add", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object tag) {
                Log.d("sss", "onRequestSuccess: " + result);
                Toast.makeText(FeedBackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onServerError(String errorInfor, int statusCode) {
                Log.d("sss", "onRequestSuccess: " + errorInfor);
            }
        });
    }

    public void initPopWindows() {
        pop = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(com.example.hehe.mymapdemo.R.layout.item_popupwindows, null);
        llPopup = view.findViewById(com.example.hehe.mymapdemo.R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with setOutsideTouchable, a tap outside
        // the popup dismisses it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = view.findViewById(com.example.hehe.mymapdemo.R.id.parent);
        Button bt1 = view
                .findViewById(com.example.hehe.mymapdemo.R.id.item_popupwindows_camera);
        Button bt2 = view
                .findViewById(com.example.hehe.mymapdemo.R.id.item_popupwindows_Photo);
        Button bt3 = view
                .findViewById(com.example.hehe.mymapdemo.R.id.item_popupwindows_cancel);

        // Tapping the area around the buttons closes the popup and stops any running animation on
        // its panel.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏弹窗
                pop.dismiss();
                llPopup.clearAnimation();
            }
        });
        // The camera button posts a Photo message instead of calling openPhoto directly, so the
        // capture starts from the handler after the popup closes.
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = Constant.Photo;
                mHandler.sendMessage(message);
                pop.dismiss();
                llPopup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SelectNorSum opens the picker without saving IMAGE_NUM; SelectSum saves the
                // current count first.
                if (list == null) {
                    Message message = new Message();
                    message.what = Constant.SelectNorSum;
                    mHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = Constant.SelectSum;
                    mHandler.sendMessage(message);
                }
                pop.dismiss();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }


    public void openPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture time in this pattern becomes the title of the new MediaStore row.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        Date date = new Date(System.currentTimeMillis());
        String filename = dateFormat.format(date);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, filename);
        // An empty image row is inserted first, and EXTRA_OUTPUT tells the camera to write the
        // full-size photo to that Uri.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 56 is the value onActivityResult matches for camera results.
        startActivityForResult(intent, 56);
    }


    private void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        // Not cancelable, so the user cannot dismiss it while an upload is running.
        progDialog.setCancelable(false);
        progDialog.setMessage("正在上传：请稍等");
        progDialog.show();

    }

    private Bitmap getImageThumbnail(String imagePath, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 获取这个图片的宽和高，注意此处的bitmap为null
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // 定义预处理变量
        options.inJustDecodeBounds = false;
        // 计算缩放比
        int bitmapwidth = options.outWidth;
        int bitmapheight = options.outHeight;
        int beset, xbesti, ybesti;
        xbesti = bitmapwidth / width;
        ybesti = bitmapheight / height;
        // Takes the smaller of the two ratios so that neither side drops below the target. For
        // 4000x3000 into 400x400 the ratios are 10 and 7, so 7 is used; BitmapFactory rounds it
        // down to 4, which decodes at 1000x750.
        if (xbesti < ybesti) beset = xbesti;
        else beset = ybesti;
        // An image smaller than the target gives a ratio of 0, so the sample size falls back to 1.
        options.inSampleSize = beset > 0 ? beset : 1;
        // 按缩放比重新解码并生成缩略图
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // Scales and center-crops to exactly width x height, and recycles the intermediate bitmap.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }


    /**
     * Runs one token request and then one upload per image path; the response supplies data.key,
     * data.token and data.host. If the token request fails, nothing is uploaded.
     */
    public void getUptokenandupdate(final String uri) {
        HashMap<String, Object> parmas = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + "home/qiniu", parmas, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String result, Object tag) {
                Log.d("sss", "onRequestSuccess: " + result);
                UpLoadVO upLoadVO = new Gson().fromJson(result, UpLoadVO.class);
                try {
                    uploadimg(uri, upLoadVO.getData().getKey(), upLoadVO.getData().getToken(), upLoadVO.getData().getHost());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServerError(String errorInfor, int statusCode) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == Constant.IMAGE_SELECT) {
                // The picker must return a SelectorParamContext extra; each selected file path is
                // uploaded on its own.
                selectorParamContext = (SelectorParamContext) data.getSerializableExtra("SelectorParamContext");
                imagePathlist = selectorParamContext.getSelectedFile();
                for (int i = 0; i < imagePathlist.size(); i++) {
                    getUptokenandupdate(imagePathlist.get(i));
                }
            } else if (requestCode == 56) {
                // Some camera apps return the image Uri in data; otherwise the row that openPhoto
                // inserted is used.
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        // The DATA column yields a file path, which BitmapFactory.decodeFile in
                        // uploadimg needs.
                        String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        getUptokenandupdate(imagePath);
                    }
                    cursor.close();
                } else {
                    if (photoUri != null) {
                        Cursor cursor = getContentResolver().query(photoUri, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            getUptokenandupdate(imagePath);
                        }
                        cursor.close();
                    }
                }
            }
        }
    }
}

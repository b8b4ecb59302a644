/*
 * Profile screen that shows the cached user's avatar, phone and nickname and lets each be edited.
 * Phone and nickname edits come back from an edit dialog as handler messages and are sent as a PUT
 * to user/info. Avatar changes go through a popup that picks the camera or the gallery.
 * onActivityResult resolves a file path, fetches an upload key and token from home/qiniu,
 * compresses and uploads the image, and then PUTs the resulting URL. Each successful edit calls
 * getUserInfo, which overwrites the stored user, updates chat rows with the avatar and posts a
 * MODIFYIMG event. onCreate must build the popup and the upload manager before any click can use
 * them.
 */
package com.example.hehe.mymapdemo.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.ImagepxhVO;
import com.example.hehe.mymapdemo.meta.SelectorParamContext;
import com.example.hehe.mymapdemo.meta.UpLoadVO;
import com.example.hehe.mymapdemo.meta.UserVO;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.Constant;
import com.hyphenate.easeui.utils.CmnObjectFuncs;
import com.example.hehe.mymapdemo.util.SharedPrefsUtil;
import com.example.hehe.mymapdemo.widget.RoundedrectangleImageView;
import com.google.gson.Gson;
import com.hyphenate.easeui.model.ChatManVO;
import com.hyphenate.easeui.utils.DataStoreOpt;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.permissionx.guolindev.PermissionX;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zhongdouyun.scard.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(R.id.img_back)
    ImageView backbtn;

    /**
     * Built once in initPopWindows from onCreate and shown by modifyusericon; it stays null until
     * then.
     */
    private PopupWindow pop=null;
    private LinearLayout llPopup;
    @BindView(com.example.hehe.mymapdemo.R.id.fragment_more_usericon)
    RoundedrectangleImageView usericon;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_userinfo_modify_phone_text)
    TextView phonetext;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_userinfo_modify_name_text)
    TextView nicktext;
    /**
     * prodialog is created lazily and reused across uploads; modifynickdia is replaced each time
     * the nickname or phone editor opens.
     */
    private Dialog prodialog,modifynickdia;
    private UserVO user;
    /**
     * MediaStore row created by openPhoto for the camera to write into; it is read back when the
     * camera result carries no data URI.
     */
    private Uri photoUri;
    private SelectorParamContext selectorParamContext;
    private List<String> imagePathlist ;
    /**
     * Only its null check and size are read here: null selects the SelectNorSum branch, and
     * otherwise its size is stored as IMAGE_NUM.
     */
    private List<ImagepxhVO> list;
    private UploadManager uploadManager;
    /**
     * Created during construction, so messages are handled on the thread that built the activity;
     * popup buttons and the edit dialog post here.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case Constant.Photo:
                    openPhoto();
                    break;
                case Constant.SelectNorSum:
                    // The picker is limited to one image through a shared preference written
                    // before launch; the result returns under request code 0x1111.
                    SharedPrefsUtil.putValue(UserInfoActivity.this,"SelectorMax", 1);
                    Intent intent1 = new Intent(UserInfoActivity.this, DemoActivity.class);
                    startActivityForResult(intent1, 0x1111);
                    break;
                case Constant.SelectSum:
                    Intent intent = new Intent(UserInfoActivity.this, DemoActivity.class);
                    SharedPrefsUtil.putValue(UserInfoActivity.this,"IMAGE_NUM",list.size());//已经传过来的图片
                    startActivityForResult(intent,0x1111);//返回0x1111,在这个方法的后面设置
                    break;
                // arg1 selects which field is edited, and the entered text arrives in the bundle
                // under the key com.tutor.objecttran.ser; a missing key reads as empty, and empty
                // input only shows a toast.
                case 17:
                    if (msg.arg1==Constant.MODIFYNICK){
                        String nickname=msg.getData().getString("com.tutor.objecttran.ser", "");
                        if (nickname.equals("")){
                            Toast.makeText(UserInfoActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
                        }else{
                            setnewnick(nickname);
                        }
                    }else if (msg.arg1==Constant.MODIFYPHONE){
                        String phone=msg.getData().getString("com.tutor.objecttran.ser", "");
                        if (phone.equals("")){
                            Toast.makeText(UserInfoActivity.this, "请输入电话", Toast.LENGTH_SHORT).show();
                        }else{
                            setphone(phone);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * On success the label is updated right away from the sent value, and then the full user is
     * refetched; server errors are shown as a toast and nothing changes.
     */
    private void setphone(final String phone) {
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",phone);
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE+"/user/info", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String jsonData, Object messageObj) {
                Toast.makeText(UserInfoActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                phonetext.setText(phone);
                getUserInfo();
            }
            @Override
            public void onServerError(String message, int status) {
                Toast.makeText(UserInfoActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
    private void setnewnick(final String nickname) {
        HashMap<String,String> params = new HashMap<>();
        // The field name depends on the app type: "parent" builds send nickname and the others
        // send name, which matches the field initView reads.
        if ((Constant.APP_TYPE).equals("parent")){
            params.put("nickname",nickname);
        }else {
            params.put("name",nickname);
        }
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE+"/user/info", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String jsonData, Object messageObj) {
                Toast.makeText(UserInfoActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                nicktext.setText(nickname);
                getUserInfo();
            }
            @Override
            public void onServerError(String message, int status) {
                Toast.makeText(UserInfoActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 初始化popWindow
     */
    public void initPopWindows(){
        //初始化PopupWindow的布局并关联popuwindow，MATCH_PARENT指令方式是为了全屏效果
        pop = new PopupWindow(this);
        // Inflated with a null parent because the PopupWindow, not a view tree, hosts this layout.
        View view = LayoutInflater.from(this).inflate(com.example.hehe.mymapdemo.R.layout.item_popupwindows, null);
        llPopup = (LinearLayout) view.findViewById(com.example.hehe.mymapdemo.R.id.ll_popup);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with focusable and outside-touchable lets a touch outside the
        // popup or the back key dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        //对布局中的组件设置监听（这些监听依赖pop的设计，所以在这里完成了）
        RelativeLayout parent = (RelativeLayout) view.findViewById(com.example.hehe.mymapdemo.R.id.parent);
        Button bt1 = (Button) view.findViewById(com.example.hehe.mymapdemo.R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(com.example.hehe.mymapdemo.R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(com.example.hehe.mymapdemo.R.id.item_popupwindows_cancel);
        // Tapping the full-width root outside the buttons closes the popup just like cancel.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                llPopup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera is started through a handler message with what set to Photo rather
                // than by calling openPhoto directly, then the popup closes.
                Message message=new Message();
                message.what=Constant.Photo;
                mHandler.sendMessage(message);
                pop.dismiss();
                llPopup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses between the single-image picker setup and the one that passes the
                // current count, depending on whether list is null.
                if (list==null){
                    Message message1=new Message();
                    message1.what=Constant.SelectNorSum;
                    mHandler.sendMessage(message1);
                }else {
                    Message message=new Message();
                    message.what=Constant.SelectSum;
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode==RESULT_OK){
            if (requestCode == 0x1111) {
                // The picker returns its selection inside a serialized SelectorParamContext; each
                // path starts its own token fetch and upload, so each upload that completes sets
                // the avatar in turn.
                selectorParamContext = (SelectorParamContext) data.getSerializableExtra("SelectorParamContext");
                imagePathlist = selectorParamContext.getSelectedFile();
                for (int i=0;i<imagePathlist.size();i++){
                    getUptokenandupdate(imagePathlist.get(i));
                }
            }else if (requestCode==56){
                // Some camera apps return a content URI in data; if it is absent, the row prepared
                // in openPhoto is queried instead.
                if (data!=null&&data.getData()!=null){
                    Uri uri = data.getData();
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        // Turns the content URI into a file path through the DATA column, because
                        // uploadimg reads the image from a path.
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        getUptokenandupdate(path);
                    }
                    cursor.close();
                }else if (photoUri!=null){
                    Cursor cursor = getContentResolver().query(photoUri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        getUptokenandupdate(path);
                    }
                    cursor.close();
                }
            }
        }
    }
    /**
     * Requests a fresh upload key, token and host with no parameters for every image. A server
     * error is silently dropped, and an IOException from uploadimg is only printed, so in both
     * cases the user sees no message.
     */
    public void getUptokenandupdate(final String uri){
        HashMap<String,String> params = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + "home/qiniu", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String jsonData, Object messageObj) {
                Log.d("sss", "onRequestSuccess: " + jsonData);
                UpLoadVO model=new Gson().fromJson(jsonData,UpLoadVO.class);
                try {
                    uploadimg(uri,model.getData().getKey(),model.getData().getToken(),model.getData().getHost());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onServerError(String message, int status) {

            }
        });

    }
    /**
     * Scales the file to a thumbnail bounded by 400 by 400, compresses it to JPEG and uploads the
     * bytes under the given key and token. url is the host that is joined with the returned key to
     * form the avatar address.
     */
    public void uploadimg(String data, final String key, String uptoken, final String url) throws IOException {
        Bitmap bitmap = CmnObjectFuncs.getImageThumbnail(data, 400, 400);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int t = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, t, outputStream);
        // Kilobytes use integer division, so looping needs at least 308,224 bytes (301 KB). The
        // first pass re-encodes at quality 100 before t drops; for example, 500 KB at 100 is
        // encoded again at 100, then at 90, 80 and so on, until it is 300 KB or less.
        while (outputStream.toByteArray().length / 1024 > 300) {
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, t, outputStream);
            t -= 10;
        }

        outputStream.flush();
        outputStream.close();
        byte[] compressedImage = outputStream.toByteArray();
        // The dialog shown here is dismissed in complete on both success and failure.
        showProgressDialog();
        uploadManager.put(compressedImage,
                key, uptoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                        dissmissProgressDialog();
                        if (!responseInfo.isOK()) {
                            Toast.makeText(UserInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Log.d("", "complete: "+s+responseInfo.toString()+jsonObject.toString());
                        // The public address is host plus a slash plus the key the upload reports;
                        // for example, host h and key k give h/k.
                        modifyicon(url+"/"+s);
                    }
                }, new UploadOptions(null, "image/jpeg", true, null,
                        null));
    }
    /**
     * Saves the uploaded URL as headimgurl, then refreshes the stored user and shows the new image
     * right away, with the default boy image when the URL is empty or fails to load.
     */
    private void modifyicon(final String headurl) {
        HashMap<String,String> params = new HashMap<>();
        params.put("headimgurl",headurl);
        putWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE+"/user/info", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String jsonData, Object messageObj) {
                Toast.makeText(UserInfoActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                getUserInfo();
                MainApplication.getImageLoader().displayImage(headurl,usericon, new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(com.example.hehe.mymapdemo.R.mipmap.boy)
                        .showImageOnFail(com.example.hehe.mymapdemo.R.mipmap.boy)
                        .cacheOnDisk(true)
                        .cacheInMemory(true)
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .build());
            }
            @Override
            public void onServerError(String message, int status) {
                Toast.makeText(UserInfoActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Refetches the user and replaces the stored copy. It then writes the avatar URL into every
     * ChatManVO row whose username equals the saved IM_USER value and posts MODIFYIMG so other
     * screens reload. This runs after nickname and phone edits as well.
     */
    private void getUserInfo() {
        HashMap<String,String> params = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE+"/user", params, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String jsonData, Object messageObj) {
                UserVO userVO=new Gson().fromJson(jsonData,UserVO.class);
                // The data store is created only when the app holds no cached user, and the update
                // below then overwrites it either way.
                if (MainApplication.getInstance().getUser_2()==null){
                    DataStoreOpt.getInstance().createDataStore(Constant.USERINFO,"Object");
                }
                // 保存用户信息，并且覆盖之前的收据
                DataStoreOpt.getInstance().updateDataStore(Constant.USERINFO, userVO);
                ChatManVO chatManVO=new ChatManVO();
                String imusername=SharedPrefsUtil.getValue(UserInfoActivity.this,"IM_USER","");
                chatManVO.setHeadimgurl(userVO.getData().getHeadimgurl());
                chatManVO.updateAll("username=?",imusername);
                EventBusVO eventBusVO=new EventBusVO();
                eventBusVO.what=Constant.MODIFYIMG;
                EventBus.getDefault().post(eventBusVO);
            }
            @Override
            public void onServerError(String message, int status) {

            }
        });
    }
    private void dissmissProgressDialog() {
        if (prodialog != null) {
            prodialog.dismiss();
        }
    }
    /**
     * Inserts an empty image row titled with a yyyy_MM_dd_HH_mm_ss timestamp and asks the camera
     * to write into it. The result comes back under request code 56, where photoUri is used as the
     * fallback.
     */
    public void openPhoto(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");//设置日期格式
        String fileName = df.format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE,fileName);
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 56);
    }
    /**
     * Reuses one cancelable dialog, so repeated uploads show the same instance.
     */
    private void showProgressDialog() {
        if (prodialog == null) {
            prodialog = CmnUi.createCanelableProgressDialog(this);
        }
        prodialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_userinfo);
        // The permission request is asynchronous and its result only triggers a toast; the popup
        // and views are set up whether or not storage and camera access are granted.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .request((allGranted,grantedList,deniedList ) -> {
                    if (!allGranted){
                        Toast.makeText(this, "请同意相关权限！", Toast.LENGTH_LONG).show();
                    }
                });
        initPopWindows();
        initView();

    }

    /**
     * Expects a cached user from MainApplication; it also creates the upload manager that
     * uploadimg later relies on.
     */
    private void initView() {
        inittitle();
        uploadManager = new UploadManager();
        user =MainApplication.getInstance().getUser_2();
        MainApplication.getImageLoader().displayImage(user.getData().getHeadimgurl(),usericon, new DisplayImageOptions.Builder()
                .showImageForEmptyUri(com.example.hehe.mymapdemo.R.mipmap.boy)
                .showImageOnFail(com.example.hehe.mymapdemo.R.mipmap.boy)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build());
        phonetext.setText(user.getData().getPhone());
        // Uses the same app-type switch as setnewnick, so the label shows the field that an edit
        // will change.
        if ((Constant.APP_TYPE).equals("parent")){
            nicktext.setText(user.getData().getNickname());
        }else{
            nicktext.setText(user.getData().getName());
        }
    }

    private void inittitle() {
        titileview.setText("个人资料");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(com.example.hehe.mymapdemo.R.id.fragment_more_usericon) public void modifyusericon(View view){
        //show popWindow
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    @OnClick(com.example.hehe.mymapdemo.R.id.activity_userinfo_modify_nick) public void modifyusername(View view){
        // The dialog posts its text back to mHandler tagged with MODIFYNICK; the phone editor
        // below reuses the same field with MODIFYPHONE.
        modifynickdia=CmnUi.createNormalEditDialog(this,mHandler,"修改昵称","请输入昵称",Constant.MODIFYNICK);
        modifynickdia.show();
    }
    @OnClick(com.example.hehe.mymapdemo.R.id.activity_userinfo_modify_phone) public void modifyphone(){
        modifynickdia=CmnUi.createNormalEditDialog(this,mHandler,"修改电话号码","请输入电话号码",Constant.MODIFYPHONE);
        modifynickdia.show();
    }
    @OnClick(com.example.hehe.mymapdemo.R.id.activity_userinfo_modify_pwd) public void modifypwd(View view){
        // Passes the phone number currently shown, including any unsaved local update, along with
        // the literal type "ssss".
        startActivity(new Intent(this,SetNewPwdActivity.class)
                .putExtra("phonenum",phonetext.getText().toString())
                .putExtra("type","ssss"));
    }

}

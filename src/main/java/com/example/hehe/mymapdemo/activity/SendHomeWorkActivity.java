/*
 * Screen for composing and sending one of three messages, picked by the "type" intent extra: a
 * student notice ("notice"), a homework assignment ("homework") or a teacher work notice
 * ("worknotice"). initView and inittitle set up the title, the visible rows and the send button
 * for that type. The recipient, class and course choices arrive through onEvent or
 * onActivityResult and are kept in fields, and the chosen course and classes are also saved to
 * SharedPrefsUtil. The body is edited in ContentActivity and only previewed here. Pressing send
 * shows a progress dialog, validates the fields, posts the data and on success uses mHandler to
 * broadcast a list refresh and close the screen.
 */
package com.example.hehe.mymapdemo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.adapter.GridViewItemaAdapter;
import com.example.hehe.mymapdemo.meta.ChooseClassVO;
import com.example.hehe.mymapdemo.meta.ChooseStudentVO;
import com.example.hehe.mymapdemo.meta.ChooseTeacherVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.ImagepxhVO;
import com.example.hehe.mymapdemo.meta.PushVO;
import com.example.hehe.mymapdemo.meta.SelectorParamContext;
import com.example.hehe.mymapdemo.util.CmnUi;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.SharedPrefsUtil;
import com.zhongdouyun.scard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One activity serves all three message kinds. The "type" string chooses the branch in initView,
 * inittitle, the send button, layoutcourse and onEvent.
 */
public class SendHomeWorkActivity extends BaseActivity {
    /**
     * Read once from the intent in initView. It must be set before inittitle runs, because every
     * switch on it depends on that value.
     */
    private String type;
    @BindView(R.id.img_back)
    ImageView backbtn;
    @BindView(R.id.txt_title)
    TextView titileview;
    @BindView(com.example.hehe.mymapdemo.R.id.title_next_btn)
    TextView confirmbtn;
    @BindView(com.example.hehe.mymapdemo.R.id.layout_class)
    RelativeLayout layoutclass;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_send_layout_titile)
    RelativeLayout layouttitle;
    @BindView(com.example.hehe.mymapdemo.R.id.txt_course_hint)
    TextView courcehint;
    @BindView(com.example.hehe.mymapdemo.R.id.txt_course)
    TextView course;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_send_home_class_name)
    TextView classname;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_send_layout_titile_edit)
    EditText titileedit;
    @BindView(com.example.hehe.mymapdemo.R.id.edit_content)
    RichEditor editcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_send_home_work);
        initView();
    }

    private SelectorParamContext selectorParamContext;
    /**
     * Replaced by each image-picker result. Its paths are only inserted into the editor and are
     * not sent.
     */
    private List<String> imagePathlist;
    /**
     * Camera paths, kept index-aligned with list so that DELETEIMG can remove the same position
     * from both.
     */
    private List<String> imagePathsave;
    private Uri photoUri;
    public static String uptoken = "";
    /**
     * Hands the current preview HTML to the full editor. The edited HTML and its digest come back
     * in onActivityResult under ON_EDIT_CONTENT.
     */
    @OnClick(R.id.txt_content)
    public void content() {
        Intent intent=new Intent(SendHomeWorkActivity.this,ContentActivity.class).putExtra("contenttext",editcontent.getHtml());
        startActivityForResult(intent,Constant.ON_EDIT_CONTENT);
    }

    /**
     * Class ids for homework. An empty list means no class is chosen, which sendhomewok rejects.
     */
    private ArrayList<Integer> classid=new ArrayList<>();
    /**
     * Zero means no course is chosen. sendhomewok checks for that value, so a real course id is
     * expected to be non-zero.
     */
    private int courceid=0;
    /**
     * Only the entries that pass the "chosen by name" filter in onEvent and onActivityResult.
     * Their ids become the studentIds parameter.
     */
    private ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> selectedstudent=new ArrayList<>();

    private void initView() {
        type=getIntent().getStringExtra("type");
        inittitle();
        switch (type){
            case "notice":
                layoutclass.setVisibility(View.GONE);
                layouttitle.setVisibility(View.VISIBLE);
                courcehint.setText("接收人");
                break;
            case "homework":
                titileview.setText("发送作业");
                // The homework screen restores the last course saved by onEvent. It is applied
                // only when the stored id is non-zero.
                int courceid2=SharedPrefsUtil.getValue(this,"SELECTED_COURCE_ID",0);
                String courcename=SharedPrefsUtil.getValue(this,"SELECTED_COURCE","");
                if(courceid2!=0){
                    courceid=courceid2;
                    course.setText(courcename);
                }

                // Saves an empty list under the class key and blanks the class label. If either
                // call throws, the exception is swallowed and the stored value stays as it was for
                // the read below.
                try{
                    SharedPrefsUtil.getValue(this,"SELECTED_CLASS_ID",0);
                    SharedPrefsUtil.putValue(this,"SELECTED_CLASS_ID",new ArrayList<String>());
                    classname.setText("");
                }catch (Exception e){

                }

                // Stored as strings by onEvent, so each entry is parsed back to an Integer. For
                // example, ["3","7"] becomes [3, 7].
                List<String> classlist=SharedPrefsUtil.getValue(this,"SELECTED_CLASS_ID");
                String classlist_name=SharedPrefsUtil.getValue(this,"SELECTED_CLASS","");
                // The class list is restored under the same condition as the course, a non-zero
                // saved course id, so classes are never restored without a course.
                if(courceid2!=0){
                    for (String s:classlist) {
                        classid.add(Integer.parseInt(s));
                    }
                    classname.setText(classlist_name);
                }

                break;
            case "worknotice":
                layoutclass.setVisibility(View.GONE);
                layouttitle.setVisibility(View.VISIBLE);
                courcehint.setText("接收人");
                break;
        }

        // The grid adapter shares list and mHandler. The adapter's taps come back as SelectNorSum,
        // SelectSum or DELETEIMG messages, and 9 is passed as the image limit.
        list=new ArrayList<>();
        adapter=new GridViewItemaAdapter(this, list, mHandler,9);
        gridview.setAdapter(adapter);
        imagePathlist=new ArrayList<>();
        imagePathsave=new ArrayList<>();
        gridview.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Matches the limit of 9 given to the adapter.
        SharedPrefsUtil.putValue(this,"SelectorMax",9);
        // The editor swallows every touch, so its content can change only through setHtml or
        // insertImage calls made in this class.
        editcontent.setEditorHeight(200);
        editcontent.setPlaceholder("预览内容");
        // read-only preview; the content is edited in ContentActivity
        editcontent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }


    @BindView(com.example.hehe.mymapdemo.R.id.homework_gridview)
    GridView gridview;
    private GridViewItemaAdapter adapter;
    private List<ImagepxhVO> list;

    /**
     * Sets the title for the type, then wires the back and send buttons. The send click runs the
     * sender that matches type.
     */
    private void inittitle() {



        switch (type){
            case "notice":
                titileview.setText("发送学生通知");
                break;
            case "homework":
                titileview.setText("发送作业");
                break;
            case "worknotice":
                titileview.setText("发送工作通知");
                break;
        }

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        confirmbtn.setVisibility(View.VISIBLE);
        confirmbtn.setText("发送");
        confirmbtn.setTextColor(0xff333333);

        confirmbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created before the sender runs. Each sender dismisses it on every
                // validation return and in both HTTP callbacks, so it must stay in this field
                // until then.
                prodialog= CmnUi.createCanelableProgressDialog(SendHomeWorkActivity.this);
                prodialog.show();
                switch (type){
                    case "notice":
                        sendnotice();
                        break;
                    case "homework":
                        sendhomewok();
                        break;
                    case "worknotice":
                        sendworknotice();
                        break;

                }

            }
        });
    }


    /**
     * Filled only by the 8481 result from SelectTeacherActivity. It stays null until a teacher
     * selection returns.
     */
    private ArrayList<ChooseTeacherVO.DataBean.TeachersBean> selectteacher;
    /**
     * Sends a work notice to the teachers chosen in SelectTeacherActivity. Title, recipient
     * summary and content must all be non-empty, and they are checked in that order.
     */
    private void sendworknotice() {
        if(titileedit.getText().toString().isEmpty()){
            prodialog.dismiss();
            Toast.makeText(SendHomeWorkActivity.this,"请输入标题",Toast.LENGTH_LONG).show();
            return;
        }
        // The course TextView holds the recipient summary built in onActivityResult. An empty text
        // therefore stands for no recipients.
        if (course.getText().toString().isEmpty()){
            prodialog.dismiss();
            Toast.makeText(SendHomeWorkActivity.this,"请选择接收人",Toast.LENGTH_LONG).show();
            return;
        }
        if(editcontent.getHtml()==null||editcontent.getHtml().isEmpty()){
            prodialog.dismiss();
            Toast.makeText(SendHomeWorkActivity.this,"请输入内容",Toast.LENGTH_LONG).show();
            return;
        }

        HashMap<String,Object> param=new HashMap<>();
        StringBuffer stringBuffer=new StringBuffer();
        for (ChooseTeacherVO.DataBean.TeachersBean s:selectteacher
             ) {
            // Builds a comma list with a trailing comma. For example, ids 4 and 9 give "4,9,", and
            // the substring below drops the last character to give "4,9".
            stringBuffer.append(s.getId()+",");
        }
        param.put("teacherIds",stringBuffer.toString().substring(0,stringBuffer.length()-1));
        param.put("title",titileedit.getText().toString());
        param.put("content",editcontent.getHtml());
        // The digest set by the ContentActivity result. It stays null if the content was never
        // edited there and is sent as it is.
        param.put("digest",digest);
        postWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/teachernotice/add", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String serviceData, Object type) {
                prodialog.dismiss();
                Toast.makeText(SendHomeWorkActivity.this,"发送成功",Toast.LENGTH_LONG).show();
                // What = 1 is handled by mHandler, which posts REFRASH_LIST and finishes the
                // activity.
                mHandler.sendEmptyMessageAtTime(1,1000);
            }

            @Override
            public void onServerError(String url, int errorCode) {
                prodialog.dismiss();
                Toast.makeText(SendHomeWorkActivity.this,"发送失败",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a student notice. It is the same flow as sendworknotice, using the selected student
     * ids and the studentnotice endpoint.
     */
    private void sendnotice() {
        if(titileedit.getText().toString().isEmpty()){
            prodialog.dismiss();
            Toast.makeText(SendHomeWorkActivity.this,"请输入标题",Toast.LENGTH_LONG).show();
            return;
        }
        if (course.getText().toString().isEmpty()){
            prodialog.dismiss();
            Toast.makeText(SendHomeWorkActivity.this,"请选择接收人",Toast.LENGTH_LONG).show();
            return;
        }
        if(editcontent.getHtml()==null||editcontent.getHtml().isEmpty()){
            prodialog.dismiss();
            Toast.makeText(SendHomeWorkActivity.this,"请输入内容",Toast.LENGTH_LONG).show();
            return;
        }

        HashMap<String,Object> param=new HashMap<>();
        StringBuffer stringBuffer=new StringBuffer();
        for (ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean s:selectedstudent
             ) {
            stringBuffer.append(s.getId()+",");
        }
        // The student ids are joined the same way as the teacher ids, comma-separated with the
        // trailing comma removed. The recipient check above keeps the selection from being empty.
        param.put("studentIds",stringBuffer.toString().substring(0,stringBuffer.length()-1));
        param.put("title",titileedit.getText().toString());
        param.put("content",editcontent.getHtml());
        param.put("digest",digest);
        postWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/studentnotice/add", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String serviceData, Object type) {
                prodialog.dismiss();
                Toast.makeText(SendHomeWorkActivity.this,"发送成功",Toast.LENGTH_LONG).show();
                mHandler.sendEmptyMessageAtTime(1,1000);
            }

            @Override
            public void onServerError(String url, int errorCode) {
                prodialog.dismiss();
                Toast.makeText(SendHomeWorkActivity.this,"发送失败",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Created on the main thread during construction, so handleMessage runs on the UI thread. It
     * serves both the grid adapter's messages and the post-send message 1.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case Constant.SelectNorSum:
                    Intent intent1=new Intent(SendHomeWorkActivity.this,DemoActivity.class);

                    startActivityForResult(intent1,Constant.IMAGE_SELECT);
                    break;
                // Before the picker is opened, the current image count is stored under
                // "IMAGE_NUM".
                case Constant.SelectSum:

                    Intent intent = new Intent(SendHomeWorkActivity.this, DemoActivity.class);
                    SharedPrefsUtil.putValue(SendHomeWorkActivity.this,"IMAGE_NUM",list.size());
                    startActivityForResult(intent, Constant.IMAGE_SELECT);
                    break;

                // arg1 is the tapped position. Removing it from both lists keeps them aligned
                // before the grid is redrawn.
                case Constant.DELETEIMG:
                    list.remove(msg.arg1);
                    imagePathsave.remove(msg.arg1);
                    adapter.notifyDataSetChanged();

                    break;
                // Tells other subscribers to refresh their lists, then closes this screen.
                case 1:
                    EventBusVO eventBusVO=new EventBusVO();
                    eventBusVO.what=Constant.REFRASH_LIST;
                    EventBus.getDefault().post(eventBusVO);
                    finish();
            }
        }
    };


    /**
     * Handles EventBusVO events on the main thread: class and course choices, student lists and
     * point notifications.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusVO event) {
        switch (event.what){
            case Constant.ON_CHOOSE_CLASS:
                // The class choice replaces classid outright. Only the homework type saves it, as
                // strings, so that initView can restore it next time.
                classid= (ArrayList<Integer>) event.obj;
                classname.setText(event.string);
                switch (type){
                    case "notice":


                        break;
                    case "homework":
                        // Converts the ids for storage. For example, [3, 7] becomes ["3", "7"].
                        ArrayList<String> strings=new ArrayList<>();
                        for (Integer i:classid) {
                            strings.add(""+i);
                        }
                        SharedPrefsUtil.putValue(this,"SELECTED_CLASS_ID",strings);
                        SharedPrefsUtil.putValue(this,"SELECTED_CLASS",event.string);
                        break;
                    case "worknotice":



                        break;

                }

                break;
            case Constant.ON_CHOOSE_COURCE:
                // Updates both the field used by sendhomewok and the preferences that initView
                // reads on the next homework screen.
                ChooseClassVO.DataBean courcename1= (ChooseClassVO.DataBean) event.obj;
                courceid=courcename1.getId();
                SharedPrefsUtil.putValue(this,"SELECTED_COURCE_ID",courcename1.getId());
                SharedPrefsUtil.putValue(this,"SELECTED_COURCE",courcename1.getName());
                course.setText(courcename1.getName());
                break;
            case Constant.CHOOSE_STUDENT_LIST:

                ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> studentlist= (ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean>) event.obj;
                // The old selection is cleared first, so an empty or null list leaves no students
                // selected and blanks the summary.
                selectedstudent.clear();
                if(studentlist!=null&&studentlist.size()>0){
                    for (ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean  c:
                            studentlist) {
                        // Keeps only entries that are marked chosen and whose choose type is
                        // "name".
                        if(c.ischoose()
                                &&c.getChoosetype().equals("name")){
                            selectedstudent.add(c);
                        }
                    }


                    StringBuffer stringBuffer=new StringBuffer();
                    // Summary rule: with 3 students A, B, C the text is "A、B...等3人", with 2 it is
                    // "A、B", and with 1 it is "A".
                    if(selectedstudent.size()>2){
                        stringBuffer.append(selectedstudent.get(0).getLabel()+"、");
                        stringBuffer.append(selectedstudent.get(1).getLabel()+"...等"+selectedstudent.size()+"人");

                    }else if(selectedstudent.size()==2){
                        stringBuffer.append(selectedstudent.get(0).getLabel()+"、");
                        stringBuffer.append(selectedstudent.get(1).getLabel());

                    }else if(selectedstudent.size()==1){
                        stringBuffer.append(selectedstudent.get(0).getLabel());

                    }
                    course.setText(stringBuffer.toString());
                }else {
                    course.setText("");
                }

                break;
            // Shows a points toast unless the push reason is "login".
            case Constant.LOGIN_POINT:
                PushVO pushVO= (PushVO) event.obj;
                if(!pushVO.getReason().equals("login"))
                    Toast.makeText(this,"获得了"+pushVO.getContent()+"积分",Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * The recipient row opens a different chooser for each type. Only worknotice asks for a
     * result, under code 8481.
     */
    @OnClick(R.id.layout_course)
    public void layoutcourse() {
        switch (type){
            case "notice":

                // Started without a result request, so nothing from this chooser comes back
                // through onActivityResult.
                startActivity(new Intent(SendHomeWorkActivity.this,ChooseStudentActivity.class));
                break;
            case "homework":
                startActivity(new Intent(SendHomeWorkActivity.this,SendHomeWorkChooseCourceActivity.class).putExtra("type","cource"));
                break;
            case "worknotice":
                startActivityForResult(new Intent(this,SelectTeacherActivity.class),8481);
                break;
        }

    }

    /**
     * Opens the shared chooser in "class" mode. The chosen classes are handled by the
     * ON_CHOOSE_CLASS branch of onEvent.
     */
    @OnClick(R.id.layout_second)
    public void layoutclass() {
        Intent intent=new Intent(SendHomeWorkActivity.this,SendHomeWorkChooseCourceActivity.class).putExtra("type","class");
        startActivity(intent);
    }

    /**
     * Set by each send click and dismissed by the sender that runs.
     */
    private Dialog prodialog;

    /**
     * Only RESULT_OK results are handled, so a cancelled chooser leaves the current state
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.IMAGE_SELECT:
                    // Each selected file path is inserted into the preview as an image, with "ss"
                    // as the alt text.
                    selectorParamContext = (SelectorParamContext) data.getSerializableExtra("SelectorParamContext");
                    imagePathlist = selectorParamContext.getSelectedFile();
                    for (int a=0;a<imagePathlist.size();a++){
                        editcontent.insertImage(imagePathlist.get(a),"ss");
                    }
                    break;
                // Takes the image Uri from the result intent. If there is none, it falls back to
                // photoUri, and then reads the file path from the "_data" column of the first
                // cursor row.
                case Constant.HOMEWORK_TAKE_PICTURE:
                    Uri originalUri = null;

                    if (data != null && data.getData() != null) {

                        originalUri = data.getData(); // 获得图片的uri
                        Cursor cursor = getContentResolver().query(
                                originalUri, null, null, null, null);
                        boolean hasData = cursor.moveToFirst();
                        if (hasData) {
                            String img_path = cursor.getString(cursor
                                    .getColumnIndex("_data"));
                            editcontent.insertImage(img_path,"ss");
                            imagePathsave.add(img_path);
                        }
                        cursor.close();
                    } else if (photoUri != null) {
                        originalUri = photoUri;
                        Cursor cursor = getContentResolver().query(
                                originalUri, null, null, null, null);
                        boolean hasData = cursor.moveToFirst();
                        if (hasData) {
                            // 获取Cursor的第一个对象并获取图片路径
                            String img_path = cursor.getString(cursor
                                    .getColumnIndex("_data"));
                            editcontent.insertImage(img_path,"ss");
                            imagePathsave.add(img_path);
                        }
                        cursor.close();
                    }

                    break;
                // Sets the returned HTML into the preview and stores the digest for the next send.
                case Constant.ON_EDIT_CONTENT:
                    String content=data.getStringExtra("data");
                    editcontent.setHtml(content);
                    digest=data.getStringExtra("digest");
                    editcontent.setHtml(content);
                    break;
                // Uses the same filter and summary as CHOOSE_STUDENT_LIST in onEvent. Here,
                // though, an empty list keeps the previous summary text.
                case Constant.ON_SELECT_STUDENT:
                    selectedstudent.clear();
                    ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> classteacherlist = (ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean>) data.getSerializableExtra("studentlist");
                    if(classteacherlist!=null&&classteacherlist.size()>0){
                        for (ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean  c:
                                classteacherlist) {
                            if(c.ischoose()
                                    &&c.getChoosetype().equals("name")){
                                selectedstudent.add(c);
                            }
                        }


                        StringBuffer stringBuffer=new StringBuffer();
                        if(selectedstudent.size()>2){
                            stringBuffer.append(selectedstudent.get(0).getLabel()+"、");
                            stringBuffer.append(selectedstudent.get(1).getLabel()+"...等"+selectedstudent.size()+"人");

                        }else if(selectedstudent.size()==2){
                            stringBuffer.append(selectedstudent.get(0).getLabel()+"、");
                            stringBuffer.append(selectedstudent.get(1).getLabel());

                        }else if(selectedstudent.size()==1){
                            stringBuffer.append(selectedstudent.get(0).getLabel());

                        }
                        course.setText(stringBuffer.toString());
                    }
                    break;
                // The teacher selection is stored in the field and summarised by name, with the
                // same 1, 2 and more-than-2 format as the student summary.
                case 8481:
                    ArrayList<ChooseTeacherVO.DataBean.TeachersBean>
                            selectteacher=(ArrayList<ChooseTeacherVO.DataBean.TeachersBean>) data.getSerializableExtra("datalist");
                    this.selectteacher=selectteacher;
                    StringBuffer stringBuffer=new StringBuffer();
                    if(selectteacher.size()>2){
                        stringBuffer.append(selectteacher.get(0).getName()+"、");
                        stringBuffer.append(selectteacher.get(1).getName()+"...等"+this.selectteacher.size()+"人");

                    }else if(selectteacher.size()==2){
                        stringBuffer.append(selectteacher.get(0).getName()+"、");
                        stringBuffer.append(selectteacher.get(1).getName());

                    }else if(selectteacher.size()==1){
                        stringBuffer.append(selectteacher.get(0).getName());

                    }
                    course.setText(stringBuffer.toString());
                    break;
            }

        }
    }

    /**
     * Summary text returned by ContentActivity with the edited HTML, and sent with every message
     * type.
     */
    private String digest;

    /**
     * Sends homework: the course id, the comma-joined class ids and the content HTML. The course
     * is checked first, then the classes, then the content.
     */
    private void sendhomewok() {
        if(courceid==0){
            prodialog.dismiss();
            Toast.makeText(this,"请选择科目",Toast.LENGTH_LONG).show();
            return;
        }
        if(classid==null||classid.size()==0){
            prodialog.dismiss();
            Toast.makeText(this,"请选择班级",Toast.LENGTH_LONG).show();
            return;
        }
        if(editcontent.getHtml()==null||editcontent.getHtml().length()==0){
            prodialog.dismiss();
            Toast.makeText(this,"请输入内容",Toast.LENGTH_LONG).show();
            return;
        }
        HashMap<String,Object> param=new HashMap<>();
        StringBuffer stringBuffer=new StringBuffer();
        // Gives, for example, "3,7," for classes 3 and 7. Because classid was checked as non-empty
        // above, the substring always has a comma to drop and yields "3,7".
        for (Integer s:classid
                ) {
            stringBuffer.append(s+",");
        }
        param.put("classeIds",stringBuffer.toString().substring(0,stringBuffer.length()-1));
        param.put("courseId",courceid);
        param.put("content",editcontent.getHtml());
        param.put("digest",digest);
        postWithoutProgress(Constant.BASE_URL+Constant.APP_TYPE+"/homework/add", param, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String serviceData, Object type) {
                prodialog.dismiss();

                Toast.makeText(SendHomeWorkActivity.this,"发送成功",Toast.LENGTH_LONG).show();
                mHandler.sendEmptyMessageAtTime(1,1000);
            }

            @Override
            public void onServerError(String url, int errorCode) {
                prodialog.dismiss();
                // Unlike the notice senders, the homework error toast shows the request url
                // instead of a fixed message.
                Toast.makeText(SendHomeWorkActivity.this,url,Toast.LENGTH_LONG).show();
            }
        });
    }




}

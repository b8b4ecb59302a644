/*
 * Shows one teacher's profile. onCreate reads the teacher passed in the intent, uses its name as
 * the title and sends its id to the server to fetch the full record. Gson parses the JSON reply,
 * and its fields fill the avatar, role, sex, courses, description and phone views. A server error
 * leaves those views as the layout defines them.
 */
package com.example.hehe.mymapdemo.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.meta.MyTeacherVO;
import com.example.hehe.mymapdemo.meta.TeacherInfoVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.widget.CircleImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhongdouyun.scard.R;

import java.util.HashMap;

public class TeacherInfoActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView backBtn;
    @BindView(R.id.txt_title)
    TextView titleView;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_teacher_icon)
    CircleImageView icon;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_teacher_info_job)
    TextView infojob;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_teacher_info_cource)
    TextView cource;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_teacher_info_tel_text)
    TextView teltext;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_teacher_info_sex_text)
    TextView sextext;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_teacher_info_content)
    TextView content;
    @BindView(com.example.hehe.mymapdemo.R.id.activity_teacher_info_phone_text)
    TextView phonetext;
    private MyTeacherVO.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.hehe.mymapdemo.R.layout.activity_teacher_info);
        // The caller must put a MyTeacherVO.DataBean under itemvo; without it data is null and
        // inittitle fails on getName.
        data = (MyTeacherVO.DataBean) getIntent().getSerializableExtra("itemvo");
        initView();
    }

    private void initView() {
        inittitle();
        getinfo();
    }

    private void inittitle() {
        titleView.setText(data.getName());
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Sends the teacher id to the teacher endpoint through BaseActivity's getWithoutProgress;
     * every view update happens in the callback below.
     */
    public void getinfo(){
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", data.getId());
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/teacher", param, new HttpCallbackListener<String>() {
            @Override
            public void onRequestSuccess(String t, Object taskId) {
                Log.d("sss", "onRequestSuccess: " + t);
                // The reply must carry a data object with roles and courses lists, because the
                // size checks below call methods on them directly.
                TeacherInfoVO teacherinfo = new Gson().fromJson(t, TeacherInfoVO.class);
                // The avatar loads only when the reply has a non-empty head image URL; otherwise
                // the icon keeps its layout image. The options show the boy image for an empty URI
                // or a failed load, cache on disk and in memory, and stretch the image to the
                // view.
                if (teacherinfo.getData().getHeadimgurl() != null && !teacherinfo.getData().getHeadimgurl().isEmpty()) {
                    MainApplication.getImageLoader().displayImage(data.getHeadimgurl(), icon, new DisplayImageOptions.Builder()
                            .showImageForEmptyUri(com.example.hehe.mymapdemo.R.mipmap.boy)
                            .showImageOnFail(com.example.hehe.mymapdemo.R.mipmap.boy)
                            .cacheOnDisk(true)
                            .cacheInMemory(true)
                            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                            .build());
                }
                // Only the first role is shown; with no roles the label reads 职务: alone.
                if (teacherinfo.getData().getRoles().size()>0) {
                    infojob.setText("职务:" + teacherinfo.getData().getRoles().get(0).getName());
                }else
                    infojob.setText("职务:");
                // Sex code 1 shows 男, and every other value, 0 included, shows 女.
                sextext.setText(teacherinfo.getData().getSex()==1?"男":"女");
                StringBuffer courses = new StringBuffer();
                // Names are joined with 、, e.g. 语文 and 数学 give 语文、数学、 before its last character is
                // removed; with no courses the course view is left untouched.
                if (teacherinfo.getData().getCourses().size()>0) {
                    for (TeacherInfoVO.DataBean.CoursesBean course : teacherinfo.getData().getCourses()) {
                        courses.append(course.getName() + "、");
                    }
                    // drop the trailing separator
                    courses.delete(courses.length() - 1, courses.length());

                    cource.setText("科目：" + courses.toString());
                }
                content.setText(teacherinfo.getData().getDescription());
                phonetext.setText(teacherinfo.getData().getPhone());
            }

            @Override
            public void onServerError(String m, int e) {

            }
        });
    }
}

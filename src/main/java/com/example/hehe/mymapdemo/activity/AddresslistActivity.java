/*
 * Shows a contact list of teachers, students or parents, chosen by the "type" intent extra, with
 * letter group headers, a letter side bar, a text search and, for students and parents, a
 * grade-and-class picker. onCreate calls initView, which sets the title and filter panel, requests
 * the class tree, wires the side bar, search box and scroll listener, and then loads teacher
 * contacts at once. Student and parent lists load only from the search button, once a class label
 * is set. Each loader parses the response, caches or filters entries, inserts letter headers,
 * sorts, and stores the result in datalist; searching filters that list and clearing the box
 * restores it. Picker rows, side bar timer threads and the search box all report back through
 * mHandler by message code.
 */
package com.example.hehe.mymapdemo.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseframe.common.http.HttpCallbackListener;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.adapter.AddresslistAdapter;
import com.example.hehe.mymapdemo.adapter.CheckinSelectClassAdapter;
import com.example.hehe.mymapdemo.adapter.CheckinSelectGradeAdapter;
import com.example.hehe.mymapdemo.meta.AddresslistVO;
import com.example.hehe.mymapdemo.meta.ClassRelationVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.example.hehe.mymapdemo.util.GBKFactory;
import com.example.hehe.mymapdemo.util.SortComparator;
import com.example.hehe.mymapdemo.widget.WaveSideBarView;
import com.google.gson.Gson;
import com.hyphenate.easeui.model.ChatManVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * 通讯录activity
 */
public class AddresslistActivity extends BaseActivity {

    /**
     * Holds the spelled form of the last name that produced a letter header in addListDir; only
     * its first character is compared. It starts as a space so the first named entry normally
     * differs from it, and because it is a field its value carries over from one addListDir call
     * to the next.
     */
    private String flagStr = " ";
    @BindView(R.id.activity_addresslist_list)
    RecyclerView addresslistlist;

    private AddresslistAdapter addresslistAdapter;
    @BindView(R.id.txt_title_more)
    ImageView moreicon;
    @BindView(R.id.activity_check_in_class)
    TextView classname;
    @BindView(R.id.seartch_people)
    EditText seartchpeople;
    @BindView(R.id.seartch_people_clear)
    ImageView clearbtn;
    @BindView(R.id.activity_addresslist_sidebar)
    WaveSideBarView mSideBarview;
    /**
     * Flag for the side bar hide timer: 0 means no timer is running; 1 means a 2-second thread has
     * been started and will post ON_ADDRESS_SCROLL, whose handler hides the bar and sets this back
     * to 0.
     */
    private int mBackKeyPressedTimes = 0;

    /**
     * Full list from the latest successful load, headers included; seartchItem filters it and
     * setAddressToNormal puts it back. It is set in the same callback that creates the adapter, so
     * once it is non-null the adapter exists.
     */
    private ArrayList<AddresslistVO.DataBean> datalist;
    /**
     * Reused buffer for search results, cleared at the start of each seartchItem call and then
     * handed to the adapter.
     */
    private ArrayList<AddresslistVO.DataBean> mSeartchList = new ArrayList<>();

    //初始化班级树
    //班级目录
    private ArrayList<ClassRelationVO.DataBean.ChildrenBean> classvolist = new ArrayList<>();
    //年级目录
    private ArrayList<ClassRelationVO.DataBean> gradlelistvo = new ArrayList<>();
    /**
     * The grade-and-class picker; rebuilt on every class label click and dismissed by the handler
     * once a class row is tapped.
     */
    private Dialog classdia;
    // flag用于记录筛选栏是否展开
    private boolean issertchopen = false;
    @BindView(R.id.activity_check_in_sertch_layout)
    RelativeLayout sertchlayout;
    //班级选择adapter
    private CheckinSelectClassAdapter classadapter;
    //年级选择的adapter
    private CheckinSelectGradeAdapter gradleadapter;
    //左侧条目
    private ClassRelationVO.DataBean itemvo;
    @BindView(R.id.activity_check_in_datatext)
    EditText studentname;
    @BindView(com.zhongdouyun.scard.R.id.img_back)
    ImageView backbtn;
    @BindView(com.zhongdouyun.scard.R.id.txt_title)
    TextView titileview;
    /**
     * Id of the chosen class, sent as classeId in the student and parent requests; it stays 0
     * until a class is picked.
     */
    private int selectclassid;
    /**
     * Parsed class tree response; its data list becomes gradlelistvo.
     */
    private ClassRelationVO classRelationVO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresslist);
        initView();
    }

    /**
     * Called for each search message so the clear button stays visible while results are filtered.
     */
    protected void showCancelBtn() {
        if (clearbtn != null) {
            clearbtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.activity_check_in_class)
    public void getClassname() {

        // A new dialog with new adapters is built on each click, and the adapter fields are
        // reassigned, so the handler always updates the adapters of the dialog being shown.
        classdia = createchooselist(this, mHandler);
        classdia.show();

    }

    /**
     * Runs on the main thread and receives messages from the picker adapters, the side bar timer
     * threads and the search box; the codes come from Constant.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                //左侧年级条目点击
                case Constant.ChoseGradle:

                    // A grade row was tapped: remember it in itemvo and fill the class column with
                    // that grade's children.
                    itemvo = (ClassRelationVO.DataBean) msg.obj;
                    classadapter.setArrayList((ArrayList<ClassRelationVO.DataBean.ChildrenBean>) itemvo.getChildren());
                    classadapter.notifyDataSetChanged();

                    break;
                case Constant.ChoseClass:
                    // A class row was tapped. This case reads itemvo, so it relies on a grade row
                    // having been tapped first. The class column is reset to classvolist before
                    // the dialog closes. The label joins the grade label, the class label and "班";
                    // for example grade "一年级" and class "2" give "一年级2班".
                    ClassRelationVO.DataBean.ChildrenBean childitemdata = (ClassRelationVO.DataBean.ChildrenBean) msg.obj;
                    classadapter.setArrayList(classvolist);
                    classadapter.notifyDataSetChanged();
                    classdia.dismiss();

                   selectclassid = childitemdata.getId();
                    classname.setText(itemvo.getLabel() + childitemdata.getLabel() + "班");


                    break;
                case Constant.ON_ADDRESS_SCROLL:
                    // Arrives 2 seconds after the side bar was shown; resetting the flag lets the
                    // next touch or scroll start a fresh timer.
                    mBackKeyPressedTimes = 0;
                    mSideBarview.setVisibility(View.GONE);

                    break;

                case Constant.ON_TEXT_EDIT:
                    showCancelBtn();
                    // The text was set as msg.obj by onTextChanged, already converted to a String.
                    seartchItem(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };






    // 选择年级班级公用方法
    private Dialog createchooselist(Context context, Handler handler) {
        // Builds a full-width dialog pinned to the bottom with a grade column and a class column.
        // Both new adapters take mHandler, so row taps come back as ChoseGradle and ChoseClass
        // messages. The grade column shows the list gradlelistvo refers to at build time;
        // getClassList replaces that field when the tree arrives, so grades appear only in a
        // dialog built after that response.
        final Dialog dialog = new Dialog(context, R.style.customdialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_selectstudent,
                null);
        final RecyclerView gradlerelu = (RecyclerView) root.findViewById(R.id.dialog_selectstudent_gradle);
        RecyclerView classrelu = (RecyclerView) root.findViewById(R.id.dialog_selectstudent_class);


        gradlerelu.setLayoutManager(new LinearLayoutManager(this));
        classrelu.setLayoutManager(new LinearLayoutManager(this));
        gradleadapter = new CheckinSelectGradeAdapter(context, mHandler);
        classadapter = new CheckinSelectClassAdapter(context, mHandler);
        classadapter.setArrayList(classvolist);
        gradleadapter.setArrayList(gradlelistvo);
        // 设置适配器
        gradlerelu.setAdapter(gradleadapter);
        classrelu.setAdapter(classadapter);
        root.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Setting the window layout after setContentView makes the dialog span the screen width
        // with content height; the attributes then pin it to the bottom edge with zero offset.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.x = 0; // x小于0左移，大于0右移
        wl.y = 0;  // y小于0上移，大于0下移
        wl.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(wl);
        return dialog;
    }

    private void initView() {
        // inittitle runs first because it sets, by type, the title text and whether the filter
        // panel shows; getClassList starts the class tree request early so the picker has grades
        // by the time it is opened.
        inittitle();
        getClassList();
        addresslistlist.setLayoutManager(new LinearLayoutManager(this));
        mSideBarview.setVisibility(View.GONE);
        mSideBarview.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                if (addresslistAdapter != null) {
                    // Scans the adapter's current data for entries whose tips equal the touched
                    // letter and scrolls each match to the top; offset 0 in
                    // scrollToPositionWithOffset aligns the row to the top edge. The loop does not
                    // stop at a match, so the last matching entry wins. "#" jumps to the top, and
                    // only when some entry has non-null tips.
                    ArrayList<AddresslistVO.DataBean> auxset = (ArrayList<AddresslistVO.DataBean>) addresslistAdapter.getData();
                    //滚动到与所选字母对应的分组
                    for (int t = 0; t < auxset.size(); t++) {
                        if (auxset.get(t).getTips() != null) {
                            if (letter.equals(auxset.get(t).getTips())) {

                                addresslistlist.scrollToPosition(t);
                                LinearLayoutManager mLayoutManager =
                                        (LinearLayoutManager) addresslistlist.getLayoutManager();
                                mLayoutManager.scrollToPositionWithOffset(t, 0);
                            } else if (letter.equals("#")) {
                                addresslistlist.scrollToPosition(0);
                                LinearLayoutManager mLayoutManager =
                                        (LinearLayoutManager) addresslistlist.getLayoutManager();
                                mLayoutManager.scrollToPositionWithOffset(0, 0);
                            }
                        }

                    }
                    // Shows the bar and, if no timer is running, starts one that hides it 2
                    // seconds later. Touches during those 2 seconds only keep it visible, so the
                    // bar hides 2 seconds after the first touch, not the last.
                    if (mBackKeyPressedTimes == 0) {
                        mSideBarview.setVisibility(View.VISIBLE);
                        mBackKeyPressedTimes = 1;
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);//毫秒
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Posting from finally sends the hide message even if the
                                    // sleep is interrupted, so the flag is always reset.
                                    mHandler.sendEmptyMessage(Constant.ON_ADDRESS_SCROLL);

                                }
                            }
                        }.start();
                    } else {
                        mSideBarview.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        seartchpeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty edit sends ON_TEXT_EDIT with the whole current text, so every
                // keystroke reruns the search over datalist; an empty box brings back the full
                // list instead.
                if (s.length() > 0) {
                    clearbtn.setVisibility(View.VISIBLE);
                    Message msg = new Message();
                    msg.what = Constant.ON_TEXT_EDIT;
                    msg.obj = s.toString();
                    mHandler.sendMessage(msg);
                } else {
                    clearbtn.setVisibility(View.GONE);
                    setAddressToNormal();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged with length 0, which restores the full
                // list through setAddressToNormal.
                seartchpeople.setText("");
                clearbtn.setVisibility(View.GONE);
            }
        });

        initData();

    }

    private void initData() {
        // The "type" extra picks the list: "teacher", "students" or "parents". Only teacher
        // contacts load here; the other two need a chosen class, so they load from the search
        // button.
        String type = getIntent().getStringExtra("type");
        switch (type) {
            case "teacher":
                // 教师通讯录
                getteacheraddress();
                break;
            case "students":
                // 学生通讯录
                break;
            case "parents":
                // 家长通讯录
                break;
            default:
                break;
        }
        // Any scroll state change shows the side bar under the same one-timer rule as letter
        // touches, sharing mBackKeyPressedTimes with them.
        addresslistlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mBackKeyPressedTimes == 0) {
                    mBackKeyPressedTimes = 1;
                    mSideBarview.setVisibility(View.VISIBLE);
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);//毫秒
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                mHandler.sendEmptyMessage(Constant.ON_ADDRESS_SCROLL);
                            }
                        }
                    }.start();
                } else {
                    mSideBarview.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @OnClick(R.id.activity_check_in_sertchbtn)
    public void sertch() {
        // 打开隐藏的筛选栏
        if (this.issertchopen) {
            // Each tap toggles the filter panel and its icon before deciding whether to reload.
            this.issertchopen = false;
            moreicon.setImageResource(R.mipmap.open);
            sertchlayout.setVisibility(View.GONE);
        } else {
            this.issertchopen = true;
            moreicon.setImageResource(R.mipmap.close_xxhdpi);
            sertchlayout.setVisibility(View.VISIBLE);
        }



        // While the class label is empty, for example after clearall, only a toast is shown;
        // otherwise the list for the current type is requested again. The teacher request sends no
        // class id but is gated the same way.
        if ("".equals(classname.getText().toString())) {
            Toast.makeText(this, "请选择班级", Toast.LENGTH_SHORT).show();
        } else {
            String type = getIntent().getStringExtra("type");
            switch (type) {
                case "teacher":
                    // 教师通讯录
                    getteacheraddress();
                    break;
                case "students":
                    // 学生通讯录
                    getstudentaddress();
                    break;
                case "parents":
                    // 家长通讯录
                    getparentsaddress();
                    break;
                default:
                    break;
            }
        }
    }

    // 老师通讯录
    private void getteacheraddress() {
        HashMap<String, Object> map = new HashMap<>();
        // The teacher request sends an empty parameter map.
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/teacher/contact", map,
                new HttpCallbackListener() {
                    @Override
                    public void onRequestSuccess(String response, Object result) {
                        AddresslistVO addresslistVO = new Gson().fromJson(response, AddresslistVO.class);
                        // Each contact whose username is not yet in the local ChatManVO table is
                        // saved there with its name as nickname, so repeated loads add no
                        // duplicates.
                        for (AddresslistVO.DataBean b : addresslistVO.getData()) {
                             if(LitePal.where("username=?",b.getUsername()).find(ChatManVO.class).size()>0){
                                 continue;
                             }
                            ChatManVO man = new ChatManVO();
                            man.setHeadimgurl(b.getHeadimgurl());
                            man.setNickname(b.getName());
                            man.setUsername(b.getUsername());
                            man.save();
                        }
                         // The list is sorted, addListDir inserts letter headers at index 0, and
                         // the second sort places those headers among the entries by
                         // SortComparator. The cast holds because addListDir returns the list it
                         // was given, which Gson builds as an ArrayList.
                         Collections.sort(addresslistVO.getData(), new SortComparator());
                        //首字母加进列表 //  按拼音进行排序
                        List<AddresslistVO.DataBean> mAddresslist = addListDir(addresslistVO.getData(), "teacher");
                        Collections.sort(mAddresslist, new SortComparator());
                        datalist = (ArrayList<AddresslistVO.DataBean>) mAddresslist;

                        // The adapter is created once with its type; later loads only swap its
                        // data, so its type stays that of the first load.
                        if (addresslistAdapter == null) {
                            addresslistAdapter = new AddresslistAdapter(AddresslistActivity.this, mAddresslist);
                            addresslistAdapter.setType("teacher");
                            addresslistlist.setAdapter(addresslistAdapter);
                        } else {
                            addresslistAdapter.setNewData(mAddresslist);
                        }
                    }

                    @Override
                    public void onServerError(String error, int errorCode) {

                    }
                });

    }

    private void inittitle() {
        // A title and panel setup exists for each of the three type values; the back button
        // handler is set for every type.
        String type = getIntent().getStringExtra("type");
        switch (type) {
            case "teacher":
                // 教师通讯录

                titileview.setText("老师通讯录");

                break;
            case "students":
                // 学生通讯录
                moreicon.setVisibility(View.VISIBLE);
                moreicon.setImageResource(R.mipmap.open);
                sertchlayout.setVisibility(View.VISIBLE);
                issertchopen = true;
                moreicon.setImageResource(R.mipmap.close_xxhdpi);
                titileview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 打开隐藏的筛选栏
                        if (!issertchopen) {

                            issertchopen = true;
                            moreicon.setImageResource(R.mipmap.close_xxhdpi);
                            sertchlayout.setVisibility(View.VISIBLE);
                        } else {
                            issertchopen = false;
                            moreicon.setImageResource(R.mipmap.open);
                            sertchlayout.setVisibility(View.GONE);
                        }
                    }
                });


                titileview.setText("学生通讯录");
                break;
            case "parents":
                // 家长通讯录
                moreicon.setVisibility(View.VISIBLE);
                moreicon.setImageResource(R.mipmap.open);
                sertchlayout.setVisibility(View.VISIBLE);
                issertchopen = true;
                moreicon.setImageResource(R.mipmap.close_xxhdpi);
                titileview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 打开隐藏的筛选栏
                        if (!issertchopen) {
                            issertchopen = true;
                            moreicon.setImageResource(R.mipmap.close_xxhdpi);
                            sertchlayout.setVisibility(View.VISIBLE);
                        } else {
                            issertchopen = false;
                            moreicon.setImageResource(R.mipmap.open);
                            sertchlayout.setVisibility(View.GONE);
                        }
                    }
                });


                titileview.setText("家长通讯录");
                break;
            default:
                break;
        }


        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back simply finishes the activity; no state is saved.
                AddresslistActivity.this.finish();
            }
        });
    }

    /**
     *获取添加字母类别后的列表数据
     * */
    @SuppressLint("DefaultLocale")
    private List<AddresslistVO.DataBean> addListDir(List<AddresslistVO.DataBean> list, String type) {
        // 字母头名称切换处理
        switch (type) {
            // For each named entry, the name is spelled with GBKFactory and its first character
            // compared case-insensitively with flagStr's; on a change a header for the uppercase
            // letter is inserted at index 0. That shifts the current entry to i+1, where the next
            // pass sees it again, now matching, and adds nothing. Example: spellings "li", "liu",
            // "wang" give [L, li, liu, wang] and then [W, L, li, liu, wang]; the caller's second
            // sort places the headers.
            case "teacher":
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).getName()!=null) {
                        String listName =   GBKFactory.getSpells(list.get(i).getName());
                        // 按当前name的首字母自定义item
                        if (!(flagStr.charAt(0) + "").toUpperCase().equals((listName.charAt(0) + "").toUpperCase())) {
                            flagStr = listName;
                            list.add(0, new AddresslistVO.DataBean((listName.charAt(0) + "").toUpperCase(), 1));
                        }
                    }
                }
                break;
            case "students":
                String listName;
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).getName()!=null) {
                        listName =   GBKFactory.getSpells(list.get(i).getName());
                        // 按当前name的首字母自定义item
                        if (!(flagStr.charAt(0) + "").toUpperCase().equals((listName.charAt(0) + "").toUpperCase())) {
                            flagStr = listName;
                            list.add(0, new AddresslistVO.DataBean((listName.charAt(0) + "").toUpperCase(), 1));
                        }
                    }
                }
                break;
            case "parent":
                for (int i = 0; i < list.size(); i++) {
                    // The "parent" branch groups by the student's name rather than the parent's.
                    if(list.get(i).getStudentName()!=null) {
                        String listStudentName =   GBKFactory.getSpells(list.get(i).getStudentName());
                        // 按当前name的首字母自定义item
                        if (!(flagStr.charAt(0) + "").toUpperCase().equals((listStudentName.charAt(0) + "").toUpperCase())) {
                            flagStr = listStudentName;
                            list.add(0, new AddresslistVO.DataBean((listStudentName.charAt(0) + "").toUpperCase(), 1));
                        }
                    }
                }
                break;
            default:
                break;
        }





        // Returns the same list instance, modified in place.
        return list;
    }

    private void setAddressToNormal() {
        // Restores the full loaded list; does nothing before the first load has created the
        // adapter.
        if (addresslistAdapter != null) {
            addresslistAdapter.setNewData(datalist);
        }
    }

    /**
     * Matches by substring, checked in order on name, courses and then roles; the else-if chain
     * adds each entry at most once, and entries with a null name are skipped. For example "数学"
     * keeps an entry whose courses contain it even when its name does not. A "联系人" header goes
     * first and the result replaces the adapter's data.
     */
    protected void seartchItem(String seartchText) {
        mSeartchList.clear();
        // Searching reads datalist, which is filled only after a contact load succeeds. Until then
        // there is nothing to search.
        if (datalist == null) {
            return;
        }
        for (int i = 0; i < datalist.size(); i++) {
            if (datalist.get(i) != null && datalist.get(i).getName() !=null){

            if (datalist.get(i).getName().indexOf(seartchText) != -1) {

                AddresslistVO.DataBean item = datalist.get(i);
                mSeartchList.add(item);

            } else if (datalist.get(i).getCourses() !=null && datalist.get(i).getCourses().indexOf(seartchText) != -1) {
                AddresslistVO.DataBean item = datalist.get(i);
                mSeartchList.add(item);
            } else if (datalist.get(i).getRoles() != null && datalist.get(i).getRoles().indexOf(seartchText) != -1) {
                AddresslistVO.DataBean item = datalist.get(i);
                mSeartchList.add(item);
            }
            }
        }

        mSeartchList.add(0, new AddresslistVO.DataBean("联系人", 1));
        addresslistAdapter.setNewData(mSeartchList);

    }

    // 清空所有选项
    @OnClick(R.id.activity_check_in_clearall)
    public void clearall() {
        // Clearing the class label makes the next search tap show the toast instead of loading;
        // selectclassid keeps its last value.
        classname.setText("");
        studentname.setText("");
    }

    // 获取学生通讯录
    public void getstudentaddress() {
        HashMap<String, Object> map = new HashMap<>();
        // The class id comes from the last picker choice made through the handler.
        map.put("classeId",selectclassid);
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/student/contact", map,
                new HttpCallbackListener() {
                    @Override
                    public void onRequestSuccess(String response, Object result) {
                        AddresslistVO addresslistVO = new Gson().fromJson(response, AddresslistVO.class);
                        //根据输入的学生姓名进行筛选
                        if(!studentname.getText().toString().isEmpty()){
                          List<AddresslistVO.DataBean> list = new ArrayList<>();
                            for (AddresslistVO.DataBean b : addresslistVO.getData()){
                                // Prefix match on the typed student name: "张" keeps "张三" but not
                                // "李张".
                                if(b.getName().startsWith(studentname.getText().toString())){
                                     list.add(b);
                                }
                            }
                            addresslistVO.setData(list);
                        }
                        // Same sort, header and sort steps as the teacher list, with the
                        // "students" branch of addListDir.
                        Collections.sort(addresslistVO.getData(), new SortComparator());
                        //首字母加进列表
                        List<AddresslistVO.DataBean> mAddresslist = addListDir(addresslistVO.getData(), "students");
                        Collections.sort(mAddresslist, new SortComparator());
                        datalist = (ArrayList<AddresslistVO.DataBean>) mAddresslist;

                        if (addresslistAdapter == null) {
                            addresslistAdapter = new AddresslistAdapter(AddresslistActivity.this, mAddresslist);
                            addresslistAdapter.setType("students");
                            addresslistlist.setAdapter(addresslistAdapter);
                        } else {
                            addresslistAdapter.setNewData(mAddresslist);
                        }
                    }

                    @Override
                    public void onServerError(String error, int errorCode) {

                    }
                });
    }

    // 获取家长通讯录
    public void getparentsaddress() {
        HashMap<String, Object> map = new HashMap<>();
        // Parent contacts are requested for the chosen class, the same as students.
        map.put("classeId",selectclassid);
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE + "/parent/contact", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object result) {
                AddresslistVO addresslistVO = new Gson().fromJson(response, AddresslistVO.class);
                // Parents are cached by username like teachers, but with the server's nickname
                // field instead of the name.
                for (AddresslistVO.DataBean b : addresslistVO.getData()) {
                    if(LitePal.where("username=?",b.getUsername()).find(ChatManVO.class).size()>0){
                        continue;
                    }
                    ChatManVO man = new ChatManVO();
                    man.setHeadimgurl(b.getHeadimgurl());
                    man.setNickname(b.getNickname());
                    man.setUsername(b.getUsername());
                    man.save();
                }
                if (!studentname.getText().toString().isEmpty()) {
                    List<AddresslistVO.DataBean> list = new ArrayList<>();
                    for (AddresslistVO.DataBean b : addresslistVO.getData()) {
                        // The typed name is matched as a prefix of the student's name, not the
                        // parent's.
                        if (b.getStudentName().startsWith(studentname.getText().toString())) {
                            list.add(b);
                        }
                    }
                    addresslistVO.setData(list);
                }
                // Both sorts pass "parent" to the comparator, and addListDir groups by student
                // name in its "parent" branch.
                Collections.sort(addresslistVO.getData(), new SortComparator("parent"));
                //首字母加进列表
                List<AddresslistVO.DataBean> mAddresslist = addListDir(addresslistVO.getData(),"parent");
                Collections.sort(mAddresslist, new SortComparator("parent"));
                datalist = (ArrayList<AddresslistVO.DataBean>) mAddresslist;

                if (addresslistAdapter == null) {
                    addresslistAdapter = new AddresslistAdapter(AddresslistActivity.this, mAddresslist);
                    addresslistAdapter.setType("parent");
                    addresslistlist.setAdapter(addresslistAdapter);
                } else {
                    addresslistAdapter.setNewData(mAddresslist);
                }
            }

            @Override
            public void onServerError(String error, int errorCode) {

            }
        });
    }
    // 获取班级树
    public void getClassList() {
        HashMap<String, Object> map = new HashMap<>();
        getWithoutProgress(Constant.BASE_URL + Constant.APP_TYPE+"/classe/org", map, new HttpCallbackListener() {
            @Override
            public void onRequestSuccess(String response, Object result) {
                // Replaces gradlelistvo with the tree's grade list; only pickers built after this
                // show it.
                classRelationVO = new Gson().fromJson(response, ClassRelationVO.class);
                gradlelistvo = (ArrayList<ClassRelationVO.DataBean>) classRelationVO.getData();

            }
            @Override
            public void onServerError(String error, int errorCode) {
                // Failures are only logged, leaving the picker's grade column empty.
                Log.d("ssss", "onRequestSuccess: " + error);
            }
        });

    }

}

/*
 * Builds the main-page menu grid from MenuVO entries, each showing a name, an icon and an unread
 * badge. A tap maps the menu name to a Constant code and posts it on the default EventBus, so
 * whatever handles it decides which screen opens. Dragging a badge away posts
 * Constant.CLEAR_UNREAD carrying that row's MenuVO. The list is created lazily by additem or
 * additems, or supplied by setArrayList. Until one of these runs, clearall, removeitem and
 * getItemCount have no list to read.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.MenuVO;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MenulistAdapter extends RecyclerView.Adapter<MenulistAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView menutext;
        ImageView menuimg;
        LinearLayout clicklayout;
        View redview;
        QBadgeView qbadgeview;
        public MyViewHolder(View view) {
            super(view);
            menutext = (TextView) view.findViewById(R.id.item_main_page_menu_text);
            menuimg = (ImageView) view.findViewById(R.id.item_main_page_menu_img);
            clicklayout=(LinearLayout)view.findViewById(R.id.item_main_page_menu_layout);
            redview=view.findViewById(R.id.item_main_page_menu_redtag);

        }
    }

    private ArrayList<MenuVO> arrayList;
    private Handler mHander;
    private Context context;
    public void removeitem(MenuVO itemvo){
        // The index is taken before removal so notifyItemRemoved gets the old position.
        int index= arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(index);
    }
    public void clearall(){
        arrayList.clear();
        notifyDataSetChanged();
    }
    public void additem(MenuVO itemvo){
        if(arrayList==null){
            arrayList=new ArrayList<MenuVO>();
        }
        arrayList.add(itemvo);
        notifyItemInserted(arrayList.indexOf(itemvo));
    }

    /**
     * The optional int is an insert position: additems(items, 2) inserts the items starting at
     * index 2, and with no int they go at the end. Any extra ints are ignored.
     */
    public void additems(ArrayList<MenuVO> items,int... ss){
        if(arrayList==null){
            arrayList=new ArrayList<MenuVO>();
        }
        if(ss.length>0){
            arrayList.addAll(ss[0],items);
        }else{
            arrayList.addAll(items);
        }

        // A full refresh is used because the inserted range may shift later rows.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mainpage_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final MenuVO itemvo= arrayList.get(position);
        holder.menutext.setText(itemvo.getMenuname());
        // getImgres must be a drawable resource id.
        holder.menuimg.setImageResource(itemvo.getImgres());
        if(itemvo.isHasnews()){
            if(holder.qbadgeview!=null){
                // A badge already made for this holder only gets its count updated.
                holder.qbadgeview.setBadgeNumber(itemvo.getMsgnum());
            }else{
                holder.qbadgeview=new QBadgeView(context);
                // The badge stays with this holder when it is recycled, so the drag listener reports
                // the row the holder is bound to when the badge is dragged.
                holder.qbadgeview.bindTarget(holder.redview)
                        .setBadgePadding(5, true)
                        .setBadgeNumberSize(14, true)
                        .setBadgeNumber(itemvo.getMsgnum())
                        .setGravityOffset(0, true)
                        .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                            @Override
                            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                                // badge dragged away: report the menu item as read
                                if (dragState == STATE_SUCCEED) {
                                    EventBusVO ebvo=new EventBusVO();
                                    ebvo.what=Constant.CLEAR_UNREAD;
                                    ebvo.obj=arrayList.get(holder.getAdapterPosition());
                                    EventBus.getDefault().post(ebvo);
                                }

                            }

                        });
            }
        }else{
            if(holder.qbadgeview!=null){
                // Hiding with animation leaves the badge attached to the holder, so it is reused
                // when a later row has news.
                holder.qbadgeview.hide(true);
            }

        }
        // itemvo is captured at bind time, so the click reports the row this holder was last bound
        // to.
        holder.clicklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusVO eventBusVO=new EventBusVO();
                // The switch compares menu names exactly; a name matching no case posts nothing.
                // Where two case labels stand together, both names post the same code.
                switch (itemvo.getMenuname()){

                    case "考勤查询":
                        eventBusVO.what=Constant.ONCLICK_CHECK_IN;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "学生作业":
                    case "作业":

                        eventBusVO.what=Constant.ONCLICK_HOME_WORK;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "请假":

                        eventBusVO.what=Constant.ONCLICK_ASKFORLEAVE;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "校园新闻":
                    case "新闻":
                        eventBusVO.what=Constant.ONCLICK_SCHOOL_NEWS;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "充值":
                        // This case posts a literal code rather than a Constant field.
                        eventBusVO.what=262;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "安全教育":
                        eventBusVO.what=Constant.SAFE_TEACH;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "学生考勤":
                        eventBusVO.what=Constant.TEACHER_CHECK_IN;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "学生信息":
                        eventBusVO.what=Constant.STUDENT_INFO;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "校园公告":
                        eventBusVO.what=Constant.ONCLICK_SCHOOL_BROADCAST;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "课程表":
                        eventBusVO.what=Constant.ONCLICK_SYLLABUS;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "学生表现":

                        eventBusVO.what=Constant.ONCLICK_STUDENT_PERFORM;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "成绩":

                        eventBusVO.what=Constant.ONCLICK_STUDENT_MARK;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "家庭语音":
                        eventBusVO.what=Constant.ONCLICK_FAMILLY_TALK;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "学校简介":

                        eventBusVO.what=Constant.ONCLICK_SCHOOL_INFO;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "学生定位":

                        eventBusVO.what=Constant.ONCLICK_DEVICE;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "我的老师":
                        eventBusVO.what=Constant.MY_TEACHER;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "聊天":
                        eventBusVO.what=Constant.GROUP_CHAT;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "工作通知":

                        eventBusVO.what=Constant.ON_CLICK_WORK_NOTICE;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "学生通知":

                        eventBusVO.what=Constant.ON_CLICK_STUDENT_NOTICE;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "通知":

                        eventBusVO.what=Constant.ONCLICK_SCHOOL_NOTICE;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "班级课表":
                        eventBusVO.what=Constant.TO_CLASSTAB;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                    case "家庭成员":
                        eventBusVO.what=Constant.FAMILY_MEBERS;
                        EventBus.getDefault().post(eventBusVO);
                        break;
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Needs the list to exist; an adapter that is attached before any items are set has no
        // list to count.
        return arrayList.size();
    }


    public ArrayList<MenuVO> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<MenuVO> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * mHander is stored but is never read by any method shown here.
     */
    public MenulistAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }
}

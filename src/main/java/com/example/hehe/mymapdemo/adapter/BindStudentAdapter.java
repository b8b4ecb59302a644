/*
 * Lists students that can be bound to the current account as a single-choice list, one row per
 * student with photo, school, grade, relation and a check mark. Tapping the relation area does not
 * change anything here: it posts an EventBus message carrying the student and its position, and a
 * subscriber elsewhere is expected to pick the relation and write the result back through setitem.
 * Tapping the row makes that student the only chosen one. It does this by updating the shared list
 * in place and notifying only the rows whose state changed. The list comes from setArrayList and
 * must be set before the adapter is attached.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.BindStudentVO;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: BindStudentAdapter
 */
public class BindStudentAdapter extends RecyclerView.Adapter<BindStudentAdapter.MyViewHolder>{
    private Context context;
    private Handler mHander;
    /**
     * Shared with the caller through getArrayList and setArrayList. The choose flags stored on its
     * items are the only record of which student is selected.
     */
    private ArrayList<BindStudentVO> arrayList;

    public void removeitem (BindStudentVO item) {
        // The index is taken before removal, because afterwards indexOf cannot find the item.
        int positon = arrayList.indexOf(item);
        arrayList.remove(item);
        notifyItemRemoved(positon);
    }

    public void setitem (BindStudentVO item, int postion) {
        // Replaces the row in place and redraws only that row. The position must already exist,
        // since ArrayList.set does not grow the list.
        arrayList.set(postion, item);
        notifyItemChanged(postion);
    }
    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }
    public void additem (BindStudentVO item) {
        arrayList.add(item);
        // For an item not already present, indexOf returns the slot the item was just appended to.
        notifyItemInserted(arrayList.indexOf(item));
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bindstudent, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final BindStudentVO itemvo = arrayList.get(position);

        // The loader shows the bundled boy image when the URL is empty or the load fails. Unlike
        // the banner, it caches on disk and in memory, so rebinding a recycled row does not
        // refetch the photo.
        MainApplication.getImageLoader().displayImage(itemvo.getImgurl(), holder.studentimg,  new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.boy) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.boy) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build());
        holder.studentname.setText("学生："+itemvo.getName());
        holder.studentschool.setText("学校："+itemvo.getSchool());
        holder.studentgrade.setText("年级："+itemvo.getGrade());
        holder.studentrelation.setText(itemvo.getRelation());
        // The check mark is drawn from the item's flag, so selection survives recycling and is
        // redrawn by each notifyItemChanged.
        holder.ischoose.setImageResource(itemvo.ischoose()?R.mipmap.choose:R.mipmap.choice_box);//选中状态

        holder.chooserelation.setOnClickListener(new View.OnClickListener() {//选择与学生关系
            @Override
            public void onClick(View view) {
                EventBusVO eventBusVO = new EventBusVO();//广播的消息
                eventBusVO.what = Constant.ONCLICK_CHOOSERELATION;//何方法监听
                eventBusVO.obj = itemvo;//具体对应的哪个子項
                // arg0 carries the position captured at bind time, which a subscriber can pass
                // back to setitem after choosing a relation.
                eventBusVO.arg0 = position;//什么位置
                EventBus.getDefault().post(eventBusVO);
            }
        });
        holder.chooserbind.setOnClickListener(new View.OnClickListener() {//选择学生即该孩子绑定成功
            @Override
            public void onClick(View view) {
                // The current index is looked up again instead of using the captured position,
                // which can be stale if rows were inserted or removed since this row was bound.
                int postion = arrayList.indexOf(itemvo);//拿到当前选中的索引,改变选中状态，遍历更新其它状态
                // Enforces a single choice. For example, with A chosen in the list A, B, C,
                // tapping C clears A and redraws row 0, leaves B untouched, then sets C and
                // redraws row 2.
                for (int i=0;i<arrayList.size();i++) {
                    if (i == postion) {
                        arrayList.get(i).setIschoose(true);
                        notifyItemChanged(i);
                    } else {
                        if (arrayList.get(i).ischoose()) {
                            arrayList.get(i).setIschoose(false);
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        });

    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ischoose,studentimg;
        TextView studentname,studentschool,studentgrade,studentrelation;
        RelativeLayout chooserelation,chooserbind;

        public MyViewHolder(View view) {
            super(view);
            ischoose = (ImageView) view.findViewById(R.id.item_bindstudent_choosed);

            studentimg = (ImageView) view.findViewById(R.id.item_bindstudent_img);
            studentname = (TextView) view.findViewById(R.id.item_bindstudent_name);
            studentschool = (TextView) view.findViewById(R.id.item_bindstudent_school);
            studentgrade = (TextView) view.findViewById(R.id.item_bindstudent_grade);
            studentrelation = (TextView) view.findViewById(R.id.item_bindstudent_relation_name);
            chooserelation = (RelativeLayout) view.findViewById(R.id.item_bindstudent_relation_layout);
            chooserbind = (RelativeLayout) view.findViewById(R.id.item_bindstudent_layout);
        }
    }
    public ArrayList<BindStudentVO> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<BindStudentVO> arrayList) {
        this.arrayList = arrayList;
    }

    public BindStudentAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander = mHander;
    }
}

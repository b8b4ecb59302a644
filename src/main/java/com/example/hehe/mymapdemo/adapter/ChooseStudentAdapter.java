/*
 * Renders a flat list of grade, class and student-name rows from item_choosestudent. Each bean's
 * choosetype string decides which parts of the shared row layout show and what a tap reports. Taps
 * change no data here: every row posts a Constant message carrying the bean and its bound position
 * to the handler given in the constructor. additem can insert at a given position, and removeAll
 * drops many beans with one redraw, alongside the single-item methods. setArrayList must run
 * first, because arrayList starts null.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.ChooseStudentVO;
import com.example.hehe.mymapdemo.util.Constant;

import java.util.ArrayList;

public class ChooseStudentAdapter extends RecyclerView.Adapter<ChooseStudentAdapter.MyViewHolder> {
    private Context context;
    private Handler mHander;
    /**
     * Beans of all three row kinds share this one list, and its order is the on-screen order.
     */
    private ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> arrayList;

    public void removeitem(ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean removeitem){
        // The index is read before removal, while the bean is still in the list.
        int removeindex = arrayList.indexOf(removeitem);
        arrayList.remove(removeitem);
        notifyItemRemoved(removeindex);
    }

    public void clearall(){
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void removeAll(ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> beans){
        // Removes every element equal to any bean in beans. The removed rows may be scattered, so
        // the whole list is redrawn rather than notified item by item.
        arrayList.removeAll(beans);
        notifyDataSetChanged();
    }

    public void additem(ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean item,int index){
        // Inserts at index only when it lies inside the list. For size 5, index 2 puts the item at
        // 2 and shifts the rest, while index 5 or more appends at 5. A negative index also passes
        // this check and makes add throw IndexOutOfBoundsException.
        if(arrayList.size() > index){
            arrayList.add(index,item);
        }else arrayList.add(item);
        // The notified position is looked up again by equals instead of taken from index, which
        // also covers the append case where index was past the end.
        int insertindex = arrayList.indexOf(item);
        notifyItemInserted(insertindex);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choosestudent,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean itemvo = arrayList.get(position);
        holder.grade.setText(itemvo.getGrade());
        // The class text gets a fixed suffix after the class name.
        holder.classname.setText(itemvo.getClassname()+"班");
        holder.studentname.setText(itemvo.getLabel());
        // The check image is set for every row kind before the switch, so only its visibility and
        // click handling vary by kind.
        if(itemvo.ischoose()) holder.seletor.setImageResource(R.mipmap.choose);
        else holder.seletor.setImageResource(R.mipmap.oval_xxhdpi);
        // A switch on a String compares with equals, so choosetype must be exactly "grade",
        // "class" or "name". A null choosetype throws NullPointerException. Any other value leaves
        // the recycled holder's visibilities and listeners from its previous row.
        switch (itemvo.getChoosetype()){
            case "grade":
                // Grade and class rows show the selector only while the bean's isopen flag is
                // true.
                if(itemvo.getIsopen()) holder.seletor.setVisibility(View.VISIBLE);
                else holder.seletor.setVisibility(View.GONE);
                holder.bottomeview.setVisibility(View.VISIBLE);
                holder.grade.setVisibility(View.VISIBLE);
                holder.leftview.setVisibility(View.GONE);
                holder.rightview.setVisibility(View.GONE);
                holder.studentname.setVisibility(View.GONE);
                holder.classname.setVisibility(View.INVISIBLE);
                holder.classlayout.setVisibility(View.GONE);
                holder.studentview.setVisibility(View.INVISIBLE);
                // A grade row has two tap targets: the row area reports ON_CLICK_GRADE and the
                // selector image reports ON_SELECT_GRADE_ALL.
                holder.selectorlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message message = new Message();
                        message.what = Constant.ON_CLICK_GRADE;
                        // arg1 holds the position this row had when it was bound, not one read at
                        // click time.
                        message.arg1 = position;
                        message.obj = itemvo;
                        mHander.sendMessage(message);
                    }
                });
                holder.seletor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message message = new Message();
                        message.what = Constant.ON_SELECT_GRADE_ALL;
                        message.arg1 = position;
                        message.obj = itemvo;
                        mHander.sendMessage(message);
                    }
                });
                break;
            case "class":
                if(itemvo.getIsopen()) holder.seletor.setVisibility(View.VISIBLE);
                else holder.seletor.setVisibility(View.GONE);
                // Class rows show the class block and both side views but hide the bottom view,
                // unlike grade rows.
                holder.classlayout.setVisibility(View.VISIBLE);
                holder.bottomeview.setVisibility(View.GONE);
                holder.leftview.setVisibility(View.VISIBLE);
                holder.rightview.setVisibility(View.VISIBLE);
                holder.classname.setVisibility(View.VISIBLE);
                holder.studentname.setVisibility(View.GONE);
                holder.studentview.setVisibility(View.VISIBLE);
                holder.grade.setVisibility(View.INVISIBLE);
                // The row area reports ON_CLICK_CLASS, while the selector image below reports
                // ON_SELECT_CLASS_ALL, both with the bean and bound position.
                holder.selectorlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message message = new Message();
                        message.what = Constant.ON_CLICK_CLASS;
                        message.arg1 = position;
                        message.obj = itemvo;
                        mHander.sendMessage(message);
                    }
                });
                holder.seletor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message message = new Message();
                        message.what = Constant.ON_SELECT_CLASS_ALL;
                        message.arg1 = position;
                        message.obj = itemvo;
                        mHander.sendMessage(message);
                    }
                });
                break;
            // Name rows clear the selector's click listener that a grade or class row may have set on
            // this recycled holder, so a tap on it reaches the row.
            case "name":
                // setOnClickListener marks a view clickable even when passed null, so
                // setClickable(false) has to come after it.
                holder.seletor.setOnClickListener(null);
                holder.seletor.setClickable(false);
                // Name rows always show the selector, whatever the bean's isopen flag.
                holder.seletor.setVisibility(View.VISIBLE);
                holder.studentname.setVisibility(View.VISIBLE);
                holder.bottomeview.setVisibility(View.GONE);
                holder.leftview.setVisibility(View.VISIBLE);
                holder.rightview.setVisibility(View.VISIBLE);
                holder.grade.setVisibility(View.INVISIBLE);
                holder.classname.setVisibility(View.INVISIBLE);
                holder.classlayout.setVisibility(View.VISIBLE);
                holder.studentview.setVisibility(View.INVISIBLE);
                // The whole row reports ON_SELECT_NAME; a student row has no separate selector
                // action.
                holder.selectorlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message message = new Message();
                        message.what = Constant.ON_SELECT_NAME;
                        message.arg1 = position;
                        message.obj = itemvo;
                        mHander.sendMessage(message);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The handler receives every click message from the rows; the list is supplied separately
     * through setArrayList.
     */
    public ChooseStudentAdapter(Context context, Handler handler) {
        super();
        this.context = context;
        this.mHander = handler;
    }

    public ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ChooseStudentVO.DataBean.ChildrenBeanX.ChildrenBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Each view is looked up once per inflated row, and every row kind reuses the same holder
     * fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView grade,classname,studentname;
        ImageView seletor;
        View leftview,rightview;
        RelativeLayout classlayout,selectorlayout;
        View bottomeview,studentview;
        public MyViewHolder(View itemView) {
            super(itemView);
            grade = (TextView) itemView.findViewById(R.id.item_choosestudent_grade);
            classname = (TextView) itemView.findViewById(R.id.item_choosestudent_class);
            studentname = (TextView) itemView.findViewById(R.id.item_choosestudent_student);
            seletor = (ImageView) itemView.findViewById(R.id.student_selector);
            leftview = itemView.findViewById(R.id.item_choosestudent_leftview);
            rightview = itemView.findViewById(R.id.item_choosestudent_rightview);
            classlayout = (RelativeLayout) itemView.findViewById(R.id.item_choosestudent_class_layout);
            selectorlayout = (RelativeLayout) itemView.findViewById(R.id.student_selector_layout);
            bottomeview = itemView.findViewById(R.id.choose_student_bottom_view);
            studentview = itemView.findViewById(R.id.item_choosestudent_view);
        }
    }

}

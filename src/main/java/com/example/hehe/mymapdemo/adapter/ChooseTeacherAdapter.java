/*
 * Binds a list of teacher entries and pinned section headers into a RecyclerView through the turbo
 * adapter, letting the user tick teachers. Each item's own type field chooses its row: 0 inflates
 * a selectable teacher row, and any other value inflates a header that shows the item's tips.
 * Teacher rows are filled only while the adapter's type string is "teacher". The selection is
 * stored on the items themselves. A tap flips it, clears every other item when single-choice mode
 * is on, and redraws the whole list.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.solart.turbo.BaseTurboAdapter;
import cc.solart.turbo.BaseViewHolder;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.ChooseTeacherVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class ChooseTeacherAdapter extends BaseTurboAdapter<ChooseTeacherVO.DataBean.TeachersBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds the list passed to the constructor so the single-choice click handler can scan every
     * item, headers included, and clear their flags.
     */
    private ArrayList<ChooseTeacherVO.DataBean.TeachersBean> data;
    /**
     * When true, ticking one teacher unticks all others; the default false allows several ticks at
     * once.
     */
    private boolean issinglechoose=false;

    public void setIssinglechoose(boolean issinglechoose) {
        this.issinglechoose = issinglechoose;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Chooses how convert fills teacher rows; only "teacher" binds anything, so the empty default
     * leaves rows as inflated.
     */
    private String type="";


    /**
     * Five avatar backgrounds picked by id modulo 5, so a given teacher keeps the same colour on
     * every bind.
     */
    private  int[] backgroundlist={R.drawable.oval_1,R.drawable.oval_2,R.drawable.oval_3,R.drawable.oval_4,R.drawable.oval_5};

    public ChooseTeacherAdapter(Context context, List<ChooseTeacherVO.DataBean.TeachersBean> data) {
        super(context, data);
        this.context=context;
        // Because of the cast, callers must pass an ArrayList; any other List implementation
        // throws ClassCastException here.
        this.data=(ArrayList<ChooseTeacherVO.DataBean.TeachersBean>) data;
    }
    @Override
    protected int getDefItemViewType(int position) {
        // The item's own type is the view type that onCreateDefViewHolder switches on.
        return getItem(position).getType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        //创建一个ViewHolder的时候会调用这个方法，此处需要指定一个布局
        if(viewType==0) {
            // View type 0 is a teacher row with an avatar, a name and a tick icon.
            return new AddressListHolder(inflateItemView(R.layout.item_choose_teacher, parent));
        }else {
            // Every non-zero view type is treated as a pinned header row.
            return new PinnedHolder(inflateItemView(R.layout.item_address_header, parent));

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseTeacherVO.DataBean.TeachersBean item) {
        if(helper instanceof AddressListHolder) {
            switch (getType()) {
                case "teacher":
                    // A null or empty head image url falls back to a text avatar.
                    if (item.getHeadimgurl() != null && !item.getHeadimgurl().isEmpty()) {
                        ((AddressListHolder) helper).imgtext.setVisibility(View.GONE);
                        ((AddressListHolder) helper).img.setVisibility(View.VISIBLE);
                        // Loads through the shared loader with memory and disk caching; an empty
                        // or failing URL shows the boy placeholder, and the image is stretched to
                        // the view's exact size.
                        MainApplication.getImageLoader().displayImage(item.getHeadimgurl(),
                                ((AddressListHolder) helper).img,
                                new DisplayImageOptions.Builder()
                                        .showImageForEmptyUri(R.mipmap.boy)
                                        .showImageOnFail(R.mipmap.boy)
                                        .cacheOnDisk(true).cacheInMemory(true)
                                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());
                    } else {
                        ((AddressListHolder) helper).imgtext.setVisibility(View.VISIBLE);
                        ((AddressListHolder) helper).img.setVisibility(View.GONE);
                        ((AddressListHolder) helper).imgtext.setBackgroundResource(backgroundlist[item.getId() % 5]);
                        // The text avatar shows the name's last two characters when the name has
                        // three or more, else the whole name: "ABCD" gives "CD". Its background
                        // for id 7 is backgroundlist[7 % 5], which is oval_3.
                        if (item.getName().length() >= 3) {
                            ((AddressListHolder) helper).imgtext.setText(item.getName().
                                    substring(item.getName().length() - 2, item.getName().length()));
                        } else {
                            ((AddressListHolder) helper).imgtext.setText(item.getName());
                        }
                    }
                    ((AddressListHolder) helper).choosebtn.setImageResource(item.isslected()?R.mipmap.choose:R.mipmap.oval_xxhdpi);
                    ((AddressListHolder) helper).choosebtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Flips the flag on the item itself, so the choice survives scrolling
                            // and rebinding of recycled rows.
                            if (item.isslected()) {
                                item.setIsslected(false);
                            } else {
                                item.setIsslected(true);
                            }
                            // In single-choice mode, every other selected item is cleared; the
                            // reference comparison leaves the tapped item as just set.
                            if(issinglechoose){
                                for(int i=0;i<data.size();i++){
                                    if(data.get(i)!=item&&data.get(i).isslected()){
                                        data.get(i).setIsslected(false);
                                    }
                                }
                            }
                            // Redraws all rows, so both the tapped icon and any cleared icons
                            // update.
                            notifyDataSetChanged();
                        }
                    });

                    ((AddressListHolder) helper).nameandwork.setText(item.getName());
                    break;
                // Student and parent modes bind nothing in teacher rows.
                case "students":
                    break;
                case "parent":
                    break;
            }
        }else{
            ((PinnedHolder) helper).addresstip.setText(item.getTips());
        }
    }
    /**
     * Looks up the teacher row's views once, when the holder is created; convert then sets them
     * directly.
     */
    class AddressListHolder extends BaseViewHolder {
        TextView imgtext,nameandwork;
        ImageView img,choosebtn;

        public AddressListHolder(View itemView) {
            super(itemView);
            imgtext=(TextView)findViewById(R.id.item_addresslist_img_text);
            nameandwork=(TextView)findViewById(R.id.item_addresslist_nameandwork);
            choosebtn=(ImageView)findViewById(R.id.activity_choose_teacher_choose);
            img=(ImageView)findViewById(R.id.item_addresslist_img);

        }

    }
    /**
     * Header row holder; its single text view shows the item's tips.
     */
    class PinnedHolder extends BaseViewHolder {
        TextView addresstip;
        public PinnedHolder(View itemView) {
            super(itemView);
            addresstip=(TextView)findViewById(R.id.item_address_tip);
        }

    }
}

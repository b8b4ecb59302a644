/*
 * Drives a sectioned contact list in which each item is either a pinned section header or a
 * contact row, chosen per item by its type value. Contact rows are filled in one of three ways
 * according to the adapter-wide role string set through setType: teacher, student or parent. Every
 * role draws an avatar, either an image loaded from a URL or a coloured circle with the last two
 * characters of a name. Tapping the phone text opens the dialer, and the teacher and parent
 * layouts add a chat button that opens a chat screen. Header rows show only the item's tip text.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.solart.turbo.BaseTurboAdapter;
import cc.solart.turbo.BaseViewHolder;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.GroupChatActivity;
import com.example.hehe.mymapdemo.meta.AddresslistVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class AddresslistAdapter extends BaseTurboAdapter<AddresslistVO.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * Role string selecting the branch in convert; the default empty string matches none of the
     * cases, so contact rows stay unfilled until setType is called.
     */
    private String type = "";
    /**
     * The constructor casts the given list, so callers must pass an ArrayList or construction
     * throws ClassCastException.
     */
    private ArrayList<AddresslistVO.DataBean> data;
    /**
     * Five circle backgrounds for text avatars, picked by item id modulo 5, so ids 3 and 8 share a
     * colour.
     */
    private int[] backgroundlist = {R.drawable.oval_1, R.drawable.oval_2, R.drawable.oval_3, R.drawable.oval_4, R.drawable.oval_5};


    public AddresslistAdapter(Context context, List<AddresslistVO.DataBean> mList) {
        super(context, mList);
        this.context = context;
        this.data = (ArrayList<AddresslistVO.DataBean>) mList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    protected int getDefItemViewType(int position) {
        // The item's own type value becomes the view type; onCreateDefViewHolder treats 0 as a
        // contact row and any other value as a header.
        return getItem(position).getType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new AddressListHolder(inflateItemView(R.layout.item_addresslist, parent));
        } else {
            return new PinnedHolder(inflateItemView(R.layout.item_address_header, parent));
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, final AddresslistVO.DataBean item) {
        // Header items get a PinnedHolder, so the instanceof test splits binding the same way
        // onCreateDefViewHolder split creation.
        if (helper instanceof AddressListHolder) {
            // Switch on the role string; an unknown role matches no case and leaves the recycled
            // row as it was.
            switch (getType()) {
                //老师
                case "teacher":
                    // A null or empty URL falls through to the text avatar; a non-empty URL that
                    // fails to load shows the boy placeholder instead.
                    if (item.getHeadimgurl() != null && !item.getHeadimgurl().isEmpty()) {
                        ((AddressListHolder) helper).imgtext.setVisibility(View.GONE);
                        ((AddressListHolder) helper).img.setVisibility(View.VISIBLE);
                        MainApplication.getImageLoader().displayImage(item.getHeadimgurl(), ((AddressListHolder) helper).img,
                                new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.boy)
                                        .showImageOnFail(R.mipmap.boy)
                                        .cacheOnDisk(true)
                                        .cacheInMemory(true)
                                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                        .build());
                    } else {
                        ((AddressListHolder) helper).imgtext.setVisibility(View.VISIBLE);
                        ((AddressListHolder) helper).img.setVisibility(View.GONE);
                        //判断头像
                        ((AddressListHolder) helper).imgtext.setBackgroundResource(backgroundlist[item.getId() % 5]);
                        // Names of three or more characters show only their last two, e.g. a
                        // five-character name shows characters 4 and 5; shorter names are shown
                        // whole.
                        if (item.getName().length() >= 3) {
                            ((AddressListHolder) helper).imgtext.setText(item.getName().substring(item.getName().length() - 2, item.getName().length()));
                        } else {
                            ((AddressListHolder) helper).imgtext.setText(item.getName());
                        }
                    }
                    ((AddressListHolder) helper).nameandwork.setText(item.getName() + " " + item.getRoles());

                    // Builds a short course summary from the 、-separated course list.
                    StringBuffer stringBuffer = new StringBuffer();
                    String[] courselist = item.getCourses().split("、");
                    // Three or more courses show the first two followed by an ellipsis, e.g.
                    // A、B、C、D becomes A、B……; fewer are joined back as given.
                    if (courselist.length >= 3) {
                        stringBuffer.append(courselist[0] + "、");
                        stringBuffer.append(courselist[1] + "……");
                    } else {
                        // Appends every course but the last with a separator, then the last alone,
                        // so a single course gets no trailing separator and an empty string yields
                        // an empty summary.
                        for (int a = 0; a < courselist.length - 1; a++) {
                            stringBuffer.append(courselist[a] + "、");
                        }
                        stringBuffer.append(courselist[courselist.length - 1]);
                    }
                    ((AddressListHolder) helper).edu.setText(stringBuffer);
                    ((AddressListHolder) helper).eduandphone.setText(item.getPhone());
                    ((AddressListHolder) helper).eduandphone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only opens the dialer with the number filled in; it does
                            // not place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone()));
                            // The new-task flag lets startActivity work when the stored context is
                            // not an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                    ((AddressListHolder) helper).chatbtn.setVisibility(View.VISIBLE);
                    ((AddressListHolder) helper).chatbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the base adapter's context and passes chat type 1 with the
                            // contact's username as the id.
                            mContext.startActivity(new Intent(mContext, GroupChatActivity.class).putExtra("type", 1).putExtra("id", item.getUsername()));
                        }
                    });
                    break;
                //学生
                case "students":
                    if (item.getHeadimgurl() != null && !item.getHeadimgurl().isEmpty()) {
                        ((AddressListHolder) helper).imgtext.setVisibility(View.GONE);
                        ((AddressListHolder) helper).img.setVisibility(View.VISIBLE);
                        MainApplication.getImageLoader().displayImage(item.getHeadimgurl(), ((AddressListHolder) helper).img,
                                new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.boy)
                                        .showImageOnFail(R.mipmap.boy)
                                        .cacheOnDisk(true)
                                        .cacheInMemory(true)
                                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                        .build());
                    } else {
                        ((AddressListHolder) helper).imgtext.setVisibility(View.VISIBLE);
                        ((AddressListHolder) helper).img.setVisibility(View.GONE);
                        //判断头像
                        ((AddressListHolder) helper).imgtext.setBackgroundResource(backgroundlist[item.getId() % 5]);
                        if (item.getName().length() >= 3) {
                            ((AddressListHolder) helper).imgtext.setText(item.getName().substring(item.getName().length() - 2, item.getName().length()));
                        } else {
                            ((AddressListHolder) helper).imgtext.setText(item.getName());
                        }
                    }
                    ((AddressListHolder) helper).nameandwork.setText(item.getName());
                    ((AddressListHolder) helper).eduandphone.setText(item.getPhone());
                    // The call icon is shown only when the phone text is all digits;
                    // TextUtils.isDigitsOnly returns true for an empty string, so an empty phone
                    // still shows it.
                    if (!TextUtils.isDigitsOnly(item.getPhone())) {
                        ((AddressListHolder) helper).callphone.setVisibility(View.GONE);
                    } else {
                        ((AddressListHolder) helper).callphone.setVisibility(View.VISIBLE);
                    }
                    ((AddressListHolder) helper).eduandphone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                    break;
                //家长
                case "parent":
                    if (item.getHeadimgurl() != null && !item.getHeadimgurl().isEmpty()) {
                        ((AddressListHolder) helper).imgtext.setVisibility(View.GONE);
                        ((AddressListHolder) helper).img.setVisibility(View.VISIBLE);
                        MainApplication.getImageLoader().displayImage(item.getHeadimgurl(), ((AddressListHolder) helper).img,
                                new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.boy)
                                        .showImageOnFail(R.mipmap.boy)
                                        .cacheOnDisk(true)
                                        .cacheInMemory(true)
                                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                        .build());
                    } else {
                        ((AddressListHolder) helper).imgtext.setVisibility(View.VISIBLE);
                        ((AddressListHolder) helper).img.setVisibility(View.GONE);
                        //判断头像
                        ((AddressListHolder) helper).imgtext.setBackgroundResource(backgroundlist[item.getId() % 5]);
                        // Parent rows base the text avatar on the student's name rather than the
                        // parent's, with the same two-character rule.
                        if (item.getStudentName().length() >= 3) {
                            ((AddressListHolder) helper).imgtext.setText(item.getStudentName().substring(item.getStudentName().length() - 2, item.getStudentName().length()));
                        } else {
                            ((AddressListHolder) helper).imgtext.setText(item.getStudentName());
                        }
                    }
                    ((AddressListHolder) helper).nameandwork.setText(item.getStudentName() + "的" + item.getRole());
                    ((AddressListHolder) helper).edu.setText(item.getNickname());
                    ((AddressListHolder) helper).eduandphone.setText(item.getPhone());
                    ((AddressListHolder) helper).eduandphone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                    ((AddressListHolder) helper).chatbtn.setVisibility(View.VISIBLE);
                    ((AddressListHolder) helper).chatbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, GroupChatActivity.class).putExtra("type", 1).putExtra("id", item.getUsername()));
                        }
                    });
                    break;

            }
        } else {
            ((PinnedHolder) helper).addresstip.setText(item.getTips());
        }

    }


    /**
     * Holds the views of one contact row; fields are looked up once when the holder is created and
     * reused across binds.
     */
    class AddressListHolder extends BaseViewHolder {
        TextView imgtext;
        ImageView img;
        TextView nameandwork;
        TextView eduandphone;
        ImageView callphone;
        /**
         * Shows grade or course for teachers and the nickname for parents.
         */
        TextView edu;//年级或课程
        ImageView chatbtn;


        public AddressListHolder(View view) {
            super(view);
            imgtext = findViewById(R.id.item_addresslist_img_text);
            img = findViewById(R.id.item_addresslist_img);
            nameandwork = findViewById(R.id.item_addresslist_nameandwork);
            eduandphone = findViewById(R.id.item_addresslist_eduandphone);
            callphone = findViewById(R.id.item_addresslist_callphone);
            edu = findViewById(R.id.item_addresslist_edu);
            chatbtn = findViewById(R.id.item_addresslist_chatbtn);

        }
    }

    /**
     * Holds the single text view of a section header row.
     */
    class PinnedHolder extends BaseViewHolder {
        TextView addresstip;

        public PinnedHolder(View view) {
            super(view);
            addresstip = findViewById(R.id.item_address_tip);
        }
    }


}

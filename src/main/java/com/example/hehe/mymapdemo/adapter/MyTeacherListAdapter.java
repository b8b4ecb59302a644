/*
 * Shows the teacher list with BaseTurboAdapter. Each row has an avatar, the teacher's name, and
 * the course and phone. Tapping the phone icon or the course-and-phone text opens the dialer with
 * that number, and tapping the row opens TeacherInfoActivity with the teacher passed as the
 * "itemvo" extra. Avatars load from the head image URL when one is present; otherwise a colored
 * circle is shown, chosen by id, with the name's last two characters.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.solart.turbo.BaseTurboAdapter;
import cc.solart.turbo.BaseViewHolder;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.TeacherInfoActivity;
import com.example.hehe.mymapdemo.meta.MyTeacherVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class MyTeacherListAdapter extends BaseTurboAdapter<MyTeacherVO.DataBean,BaseViewHolder> {
    private Context context;
    private ArrayList<MyTeacherVO.DataBean> data;
    private String type = "";
    private int[] backgroundlist = {
            R.drawable.oval_1,
            R.drawable.oval_2,
            R.drawable.oval_3,
            R.drawable.oval_4,
            R.drawable.oval_5
    };

    public MyTeacherListAdapter(Context context, List<MyTeacherVO.DataBean> data) {
        super(context, data);
        this.context = context;
        // The list passed in must actually be an ArrayList, or this cast throws
        // ClassCastException.
        this.data = (ArrayList<MyTeacherVO.DataBean>) data;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every default row reports view type 0, so onCreateDefViewHolder builds an
        // AddressListHolder for it.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new AddressListHolder(inflateItemView(R.layout.item_addresslist, parent));
        } else {
            // Any other view type value gets the header layout.
            return new PinnedHolder(inflateItemView(R.layout.item_address_header, parent));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyTeacherVO.DataBean item) {
        // Only address rows are filled here; header holders are left as inflated.
        if (helper instanceof AddressListHolder) {
            final AddressListHolder addressListHolder = (AddressListHolder) helper;
            // The separate edu line is hidden in every row.
            addressListHolder.edu.setVisibility(View.GONE);
            // A null or empty head image URL shows the text circle.
            if (item.getHeadimgurl() != null && !item.getHeadimgurl().isEmpty()) {
                addressListHolder.imgtext.setVisibility(View.GONE);

                addressListHolder.img.setVisibility(View.VISIBLE);
                MainApplication.getImageLoader().displayImage(item.getHeadimgurl(), addressListHolder.img, new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.mipmap.boy)
                        .showImageOnFail(R.mipmap.boy)
                        .cacheOnDisk(true)
                        .cacheInMemory(true)
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .build());

            } else {
                addressListHolder.imgtext.setVisibility(View.VISIBLE);
                addressListHolder.img.setVisibility(View.GONE);
                // The id mod 5 picks the circle: id 7 gives 7 % 5 = 2, which is oval_3.
                addressListHolder.imgtext.setBackgroundResource(backgroundlist[item.getId() % 5]);
                // A name of three or more characters shows its last two, so "ABCD" shows "CD".
                if (item.getName().length() >= 3) {
                    addressListHolder.imgtext.setText(item.getName().substring(item.getName().length()-2,item.getName().length()));
                } else {
                    addressListHolder.imgtext.setText(item.getName());
                }
            }
            addressListHolder.nameandwork.setText(item.getName());
            // The course name and phone are joined by one space.
            addressListHolder.eduandphone.setText(item.getCourseName()+" "+item.getPhone());
            addressListHolder.callphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone()));
                    // NEW_TASK lets startActivity run from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            });

            addressListHolder.eduandphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            addressListHolder.clicklayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The item goes in as an extra, so MyTeacherVO.DataBean must be Serializable
                    // or Parcelable for this putExtra call to compile. The Intent is built with
                    // the base class's mContext.
                    mContext.startActivity(new Intent(mContext,TeacherInfoActivity.class).putExtra("itemvo",item));

                }
            });


        }

    }

    class AddressListHolder extends BaseViewHolder {
        TextView imgtext, nameandwork, eduandphone, edu;
        ImageView img, callphone;
        RelativeLayout clicklayout;

        public AddressListHolder(View view) {
            super(view);
            imgtext = (TextView) findViewById(R.id.item_addresslist_img_text);
            img = (ImageView) findViewById(R.id.item_addresslist_img);
            nameandwork = (TextView) findViewById(R.id.item_addresslist_nameandwork);
            eduandphone = (TextView) findViewById(R.id.item_addresslist_eduandphone);
            edu = (TextView) findViewById(R.id.item_addresslist_edu);
            callphone = (ImageView) findViewById(R.id.item_addresslist_callphone);
            callphone = (ImageView) findViewById(R.id.item_addresslist_callphone);
            clicklayout = (RelativeLayout) findViewById(R.id.item_addresslist_layout);


        }
    }

    class PinnedHolder extends BaseViewHolder {
        TextView addresstip;

        public PinnedHolder(View view) {
            super(view);
            addresstip = (TextView) findViewById(R.id.item_address_tip);


        }
    }
}

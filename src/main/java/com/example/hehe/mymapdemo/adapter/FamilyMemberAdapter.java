/*
 * Lists family members with an avatar, a name line and a phone number, using the turbo adapter
 * with a single view type. Each bind shows either a photo or a two-character text avatar. The
 * member whose id equals the master id is marked as administrator with a coloured suffix. Tapping
 * the phone number opens the dialer. A long press posts a delete request on the EventBus as an
 * EventBusVO, and the adapter deletes nothing itself.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.solart.turbo.BaseTurboAdapter;
import cc.solart.turbo.BaseViewHolder;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.EventBusVO;
import com.example.hehe.mymapdemo.meta.FamilyMemBerVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyMemberAdapter extends BaseTurboAdapter<FamilyMemBerVO.DataBean, BaseViewHolder> {
    private Context context;
    /**
     * The constructor casts the given list, so callers must pass an ArrayList.
     */
    private ArrayList<FamilyMemBerVO.DataBean> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type="";


    /**
     * Five avatar backgrounds indexed by id modulo 5, so each member keeps a stable colour.
     */
    private  int[] backgroundlist={R.drawable.oval_1,R.drawable.oval_2,R.drawable.oval_3,R.drawable.oval_4,R.drawable.oval_5};

    public FamilyMemberAdapter(Context context, List<FamilyMemBerVO.DataBean> data) {
        super(context, data);
        this.context=context;
        this.data=(ArrayList<FamilyMemBerVO.DataBean>) data;
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        //创建一个ViewHolder的时候会调用这个方法，此处需要指定一个布局
        return new AddressListHolder(inflateItemView(R.layout.item_addresslist, parent));
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMemBerVO.DataBean item) {
        ((AddressListHolder) helper).nameandwork.setMaxWidth(1000);
        // A non-empty head image URL shows the photo and an empty one falls back to the text
        // avatar; the URL must not be null here.
        if (!item.getHeadimgurl().isEmpty()) {
            ((AddressListHolder) helper).imgtext.setVisibility(View.GONE);
            ((AddressListHolder) helper).img.setVisibility(View.VISIBLE);
            // Cached in memory and on disk; an empty or failing URL shows the boy placeholder, and
            // the image is stretched to the view's exact size.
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
            // Nicknames of three or more characters show their last two: "ABCD" gives "CD", and
            // shorter nicknames show in full. Id 12 picks backgroundlist[12 % 5], which is oval_3.
            if (item.getNickname().length() >= 3) {
                ((AddressListHolder) helper).imgtext.setText(item.getNickname().
                        substring(item.getNickname().length() - 2, item.getNickname().length()));
            } else {
                ((AddressListHolder) helper).imgtext.setText(item.getNickname());
            }
        }
        // The member whose id equals masterId is the administrator; that line reads nickname[role]
        // followed by a three-character suffix.
        if (item.getMasterId()==item.getId()) {
            ((AddressListHolder) helper).nameandwork.setText(item.getNickname() + "[" + item.getRole() + "]"+"管理员");
            SpannableStringBuilder builder = new SpannableStringBuilder(((AddressListHolder) helper).nameandwork.getText().toString());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFF50CBBE);
            // The span covers the last three characters, exactly the suffix. For "Li[father]" plus
            // the suffix the length is 13, so the span runs from 10 to 13; EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at its edges uncoloured.
            builder.setSpan(redSpan, ((AddressListHolder) helper).nameandwork.getText().length()-3, ((AddressListHolder) helper).nameandwork.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
             ((AddressListHolder) helper).nameandwork.setText(builder);
        } else {
            ((AddressListHolder) helper).nameandwork.setText(item.getNickname() + "[" + item.getRole() + "]");
        }


        ((AddressListHolder) helper).eduandphone.setText(item.getPhone());
        ((AddressListHolder) helper).eduandphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone()));
                // NEW_TASK lets startActivity work even when the stored context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        ((AddressListHolder) helper).clicklayout.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Posts the member to EventBus subscribers under DELETETHEMEB, and any
                        // removal happens in those subscribers.
                        EventBusVO vo=new EventBusVO();
                        vo.what=Constant.DELETETHEMEB;
                        vo.obj=item;
                        EventBus.getDefault().post(vo);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                }
        );
        ((AddressListHolder) helper).edu.setVisibility(View.GONE);
    }
    /**
     * Looks up the row's views once, when the holder is created; convert then sets them directly.
     */
    class AddressListHolder extends BaseViewHolder {
        TextView imgtext,nameandwork,edu,eduandphone;
        ImageView img,callphone;
        View clicklayout;
        public AddressListHolder(View itemView) {
            super(itemView);
            imgtext=(TextView)findViewById(R.id.item_addresslist_img_text);
            edu=(TextView)findViewById(R.id.item_addresslist_edu);
            nameandwork=(TextView)findViewById(R.id.item_addresslist_nameandwork);
            callphone=(ImageView)findViewById(R.id.item_addresslist_callphone);
            eduandphone=(TextView)findViewById(R.id.item_addresslist_eduandphone);
            img=(ImageView)findViewById(R.id.item_addresslist_img);
            clicklayout=findViewById(R.id.item_addresslist_layout);

        }

    }

    @Override
    protected int getDefItemViewType(int position) {
        // All rows share view type 0, matching the single holder type created in
        // onCreateDefViewHolder.
        return 0;
    }
}

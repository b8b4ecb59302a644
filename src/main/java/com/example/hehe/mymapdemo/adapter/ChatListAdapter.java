/*
 * Shows a contact list for chat in which each entry's type chooses between a contact row (type 0)
 * and a section header (any other type). A contact row shows either the downloaded avatar, or a
 * coloured oval with up to two characters of the nickname when there is no avatar URL. Tapping a
 * contact row opens GroupChatActivity with type 1 and the contact's username as the id. Header
 * rows only show the nickname as the section title. The base turbo adapter owns the data, and this
 * class only maps view types to holders and fills them in convert.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.solart.turbo.BaseTurboAdapter;
import cc.solart.turbo.BaseViewHolder;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.GroupChatActivity;
import com.example.hehe.mymapdemo.meta.UserChatVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: ChatListAdapter
 */
public class ChatListAdapter extends BaseTurboAdapter<UserChatVO.DataBean.TeachersBean, BaseViewHolder> {
    private String type = "";
    private ArrayList<UserChatVO.DataBean.TeachersBean> data;

    private Context context;
    public ChatListAdapter(Context mContext, List<UserChatVO.DataBean.TeachersBean> mData) {
        super(mContext, mData);
        this.context = mContext;
        // Keeps a second reference to the list the base adapter receives, cast to ArrayList, so it
        // must be an ArrayList or the constructor throws.
        data = (ArrayList) mData;
    }

    /**
     * Five oval backgrounds chosen by username number modulo 5, so a given contact always gets the
     * same colour.
     */
    private int[] backgroundlist = {R.drawable.oval_1,R.drawable.oval_2,R.drawable.oval_3,R.drawable.oval_4,R.drawable.oval_5};

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The item's own type becomes the view type that onCreateDefViewHolder switches on.
        return getItem(position).getType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 gets the contact layout, and any other value falls through to the header
        // layout.
        if (viewType == 0)
            return new AddressListHolder(inflateItemView(R.layout.item_chatlist, parent));
        return new PinnedHolder(inflateItemView(R.layout.item_address_header, parent));
    }
    @Override
    protected void convert(final BaseViewHolder holder, final UserChatVO.DataBean.TeachersBean item) {
        if (holder instanceof AddressListHolder) {
            // getHeadimgurl must not return null, because isEmpty is called on it directly. An
            // empty string selects the text placeholder.
            if (!item.getHeadimgurl().isEmpty()) {
                ((AddressListHolder)holder).imgtext.setVisibility(View.GONE);
                ((AddressListHolder)holder).img.setVisibility(View.VISIBLE);
                MainApplication.getImageLoader().displayImage(item.getHeadimgurl(), ((AddressListHolder)holder).img,  new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.mipmap.boy) // 设置图片Uri为空或是错误的时候显示的图片
                        .showImageOnFail(R.mipmap.boy) // 设置图片加载/解码过程中错误时候显示的图片
                        .cacheOnDisk(true)
                        .cacheInMemory(true)
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .build());
            } else {
                ((AddressListHolder)holder).imgtext.setVisibility(View.VISIBLE);
                ((AddressListHolder)holder).img.setVisibility(View.GONE);
                ((AddressListHolder)holder).imgtext.setBackgroundResource(backgroundlist[Integer.parseInt(item.getUsername().split("_")[1])%5]);
                // Nicknames of three or more characters show characters 1 and 2 (ABCD shows BC),
                // and shorter ones show in full.
                if (item.getNickname().length() >= 3)
                    ((AddressListHolder)holder).imgtext.setText(item.getNickname().substring(1,3));
                else
                    ((AddressListHolder)holder).imgtext.setText(item.getNickname());
            }
            ((AddressListHolder)holder).nameandwork.setText(item.getNickname());

            ((AddressListHolder)holder).clicklayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is re-set on every bind, so a recycled row always opens the
                    // chat for the item it currently shows.
                    mContext.startActivity(new Intent(mContext, GroupChatActivity.class).putExtra("type", 1).putExtra("id",item.getUsername()));
                }
            });
        } else {
            ((PinnedHolder) holder).addresstip.setText(item.getNickname());
        }
    }

    class PinnedHolder extends BaseViewHolder {
        TextView addresstip;

        public PinnedHolder(View itemView) {
            super(itemView);
            // findViewById here is the base holder's lookup inside this item view, filled once per
            // holder.
            addresstip = (TextView) findViewById(R.id.item_address_tip);
        }

    }
    class AddressListHolder extends BaseViewHolder {
        TextView imgtext,nameandwork;
        ImageView img ;
        RelativeLayout clicklayout;
        /**
         * Caches the avatar image, the text placeholder, the name and the clickable row so convert
         * can swap between image and text without repeated lookups.
         */
        public AddressListHolder(View itemView) {
            super(itemView);
            imgtext = (TextView) findViewById(R.id.item_addresslist_img_text);
            img = (ImageView) findViewById(R.id.item_addresslist_img);

            nameandwork = (TextView) findViewById(R.id.item_addresslist_nameandwork);
            clicklayout = (RelativeLayout) findViewById(R.id.item_addresslist_layout);
        }
    }
}

/*
 * Shows group members in a RecyclerView as a round avatar with the nickname beneath it, and
 * tapping the avatar opens GroupChatActivity with the member's username as "id" and type 1. The
 * member list has to be supplied through setArrayList before the adapter is used, because no
 * constructor creates it and every method reads it. Members with a head image URL get that image
 * from the application's shared image loader; the rest get a colored circle chosen from the
 * username, showing the nickname's last two characters. additem inserts before the last entry, so
 * an entry appended by setMenuOpen stays last.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.activity.GroupChatActivity;
import com.example.hehe.mymapdemo.meta.GroupInfoVO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView imgtext;
        ImageView img;
        TextView nickname;

        public MyViewHolder(View view) {
            super(view);
            imgtext = (TextView) view.findViewById(R.id.item_addresslist_img_text);
            img = (ImageView) view.findViewById(R.id.item_addresslist_img);
            nickname = (TextView) view.findViewById(R.id.item_addresslist_img_nickname);
        }
    }

    /**
     * Backing list, held by reference: setArrayList stores the caller's list as given and
     * getArrayList hands it back, so outside changes show here only after a notify call.
     */
    private ArrayList<GroupInfoVO.DataBean.AffiliationsBean> arrayList;
    private Handler mHander;
    private Context context;
    /**
     * Five circle backgrounds; a number taken mod 5 picks one for members without a head image.
     */
    private int[] backgroundlist={
            R.drawable.oval_1,
            R.drawable.oval_2,
            R.drawable.oval_3,
            R.drawable.oval_4,
            R.drawable.oval_5
    };

    public GroupMemberAdapter(Context context) {
        this.context = context;
    }


    public void removeitem(GroupInfoVO.DataBean.AffiliationsBean itemvo) {
        // The index is read before removal because the removed item can no longer be found
        // afterwards, and RecyclerView needs that position to animate the removal.
        int index = arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(index);
    }

    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void additem(GroupInfoVO.DataBean.AffiliationsBean itemvo) {
        // Inserts at size()-1, just before the current last entry, so the list must hold at least
        // one element or add throws for index -1.
        arrayList.add(arrayList.size()-1,itemvo);
        notifyItemInserted(arrayList.indexOf(itemvo));
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final GroupInfoVO.DataBean.AffiliationsBean itemvo = arrayList.get(position);


        // The head image URL must be non-null here; a non-empty URL picks the image branch.
        if (!itemvo.getHeadimgurl().isEmpty()) {


            // Both branches set the visibility of both views because a recycled holder may still
            // show the other branch's state.
            holder.imgtext.setVisibility(View.GONE);

            holder.img.setVisibility(View.VISIBLE);
            // An empty URI or a failed load falls back to R.mipmap.boy, and results are cached in
            // memory and on disk so rows scrolling back in reload quickly.
            MainApplication.getImageLoader().displayImage(itemvo.getHeadimgurl(), holder.img, new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.boy)
                    .showImageOnFail(R.mipmap.boy)
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .build());
            // The listener is set again on every bind, replacing the one from the holder's
            // previous row, and it captures this row's itemvo.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    context.startActivity(new Intent(context, GroupChatActivity.class).putExtra("id", itemvo.getUsername()).putExtra("type", 1));
                }
            });

        } else {
            holder.imgtext.setVisibility(View.VISIBLE);

            holder.img.setVisibility(View.GONE);
            // The username is split on "_" and its second part must parse as an integer; for
            // example "user_12" gives 12 % 5 = 2, which picks oval_3.
            holder.imgtext.setBackgroundResource(backgroundlist[Integer.valueOf(itemvo.getUsername().split("_")[1]) % 5]);


            // Names of three or more characters show only their last two, so "ABCD" shows "CD",
            // while shorter names show whole.
            if (itemvo.getNickname().length() >= 3) {
                holder.imgtext.setText(itemvo.getNickname().substring(itemvo.getNickname().length() - 2, itemvo.getNickname().length()));
            } else {
                holder.imgtext.setText(itemvo.getNickname());
            }
            holder.imgtext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    context.startActivity(new Intent(context, GroupChatActivity.class).putExtra("id", itemvo.getUsername()).putExtra("type", 1));
                }
            });
        }

        holder.nickname.setText(itemvo.getNickname());

    }

    public void setMenuOpen() {
        // Appends an empty member and redraws every row.
        arrayList.add(new GroupInfoVO.DataBean.AffiliationsBean());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public ArrayList<GroupInfoVO.DataBean.AffiliationsBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<GroupInfoVO.DataBean.AffiliationsBean> arrayList) {
        this.arrayList = arrayList;
    }


}

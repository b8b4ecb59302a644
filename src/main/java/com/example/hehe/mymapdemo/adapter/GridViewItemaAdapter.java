/*
 * Feeds a grid of picked images plus one trailing add slot and reports taps to the given Handler.
 * An image or its delete icon sends DELETEIMG with the position in arg1. The add slot sends
 * SHOW_POP with the tapped view in obj. The list is shared with the caller, who appends through
 * addList and must refresh the grid afterwards, since addList does not.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.hehe.mymapdemo.MainApplication;
import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.ImagepxhVO;
import com.example.hehe.mymapdemo.util.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * Image grid with one extra slot after the images for an add button. That slot is hidden once the
 * list reaches maxcount entries.
 */
public class GridViewItemaAdapter extends BaseAdapter {
    private Context context;
    private List<ImagepxhVO> list;
    private ImageView image;
    private ImageView delete;
    private LinearLayout llPopup;
    private Handler mHandler;
    private int maxcount;

    public GridViewItemaAdapter(Context context, List<ImagepxhVO> list, Handler mHandler, int maxcount) {
        super(context, null);
        this.context = context;
        this.list = list;
        this.mHandler = mHandler;
        this.maxcount = maxcount;
    }

    @Override
    public int getCount() {
        // One extra position for the add slot: 3 images give a count of 4, with position 3 as the
        // slot.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // No item lookup is offered; receivers work from the position carried in the messages.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void addList(String url) {
        ImagepxhVO imagepxhVO = new ImagepxhVO(url);
        list.add(imagepxhVO);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.i("", "!!!!!!!!");
        final View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(R.layout.gridview_item, null);
        image = (ImageView) view.findViewById(R.id.image);
        delete = (ImageView) view.findViewById(R.id.delete_phone);
        if (position < list.size()) {
            MainApplication.getImageLoader().displayImage(list.get(position).getPath(), image,
                    new DisplayImageOptions.Builder().cacheOnDisk(true).showImageForEmptyUri(R.mipmap.grid_loading)
                            .cacheInMemory(true)
                            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());

            // Tapping an image sends the same DELETEIMG message as its delete icon.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = new Message();
                    message.arg1 = position;
                    message.what = Constant.DELETEIMG;
                    mHandler.sendMessage(message);
                }
            });
        } else if (position == list.size()) {
            // maxcount is the limit: when the list holds exactly maxcount images, the add slot is
            // hidden.
            if (list.size() == maxcount) {
                // With maxcount 9 and 9 images, position 9 is the slot and is hidden.
                view.setVisibility(View.GONE);
            } else {
                image.setImageDrawable(context.getResources().getDrawable(R.mipmap.group_copy_xxhdpi));
                // The delete icon is hidden on the add slot, though the listener below is still
                // attached to it.
                delete.setVisibility(View.INVISIBLE);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message message = new Message();
                        message.arg1 = position;
                        message.what = Constant.SHOW_POP;
                        // The tapped view travels in obj for the receiver to use.
                        message.obj = v;
                        mHandler.sendMessage(message);

                    }
                });
            }
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.arg1 = position;
                message.what = Constant.DELETEIMG;
                mHandler.sendMessage(message);
            }
        });
        return view;
    }

}

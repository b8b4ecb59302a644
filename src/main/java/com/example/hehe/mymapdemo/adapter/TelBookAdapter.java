/*
 * Shows an editable contact list of names and phone numbers and writes user edits straight back
 * into the bound ContactBean, so the list returned by getArrayList holds the edited values. Each
 * holder keeps its two TextWatchers so that a rebind can detach them before filling the fields. An
 * adapter-wide ischange flag marks the programmatic fill.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.TelBookVO;

import java.util.ArrayList;

public class TelBookAdapter extends RecyclerView.Adapter<TelBookAdapter.MyViewHolder> {
    private ArrayList<TelBookVO.DataBean.ContactBean> arrayList;

    private Context context;

    private Handler mHander;

    /**
     * True only while onBindViewHolder writes a bean's stored values into the fields; the watchers
     * ignore changes made while it is set, so loading a row is not taken as an edit.
     */
    private boolean ischange=true;

    public void removeitem(TelBookVO.DataBean.ContactBean itemvo) {
        int position = arrayList.indexOf(itemvo);
        arrayList.remove(itemvo);
        notifyItemRemoved(position);
    }


    public void clearall() {
        arrayList.clear();
        notifyDataSetChanged();
    }

    public void additem(TelBookVO.DataBean.ContactBean vo) {
        arrayList.add(vo);
        notifyItemInserted(arrayList.indexOf(vo));
    }

    public TelBookAdapter(Context context, Handler hander) {
        this.context = context;
        this.mHander = hander;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tel_book, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final TelBookVO.DataBean.ContactBean itemvo = arrayList.get(position);
        // A recycled view drops the watchers of the bean it showed before, so an edit updates only
        // the bean bound now.
        holder.name.removeTextChangedListener(holder.namewatcher);
        holder.phone.removeTextChangedListener(holder.phonewatcher);
        ischange=true;
        holder.name.setText(itemvo.getName());
        holder.phone.setText(itemvo.getPhone());
        ischange=false;

        // The watcher is stored in the holder as it is added, which is what lets the next bind
        // remove it.
        holder.name.addTextChangedListener(holder.namewatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change marks the bean as being edited; afterTextChanged then copies the new
                // text, turned into a String, into the bean and clears the mark.
                itemvo.setIsedit(true);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!ischange){
                    if(itemvo.isedit()){
                        itemvo.setName(editable+"");
                        itemvo.setIsedit(false);
                    }
                }
            }
        });


        // Phone edits follow the same path as the name watcher, storing the text as the bean's
        // phone.
        holder.phone.addTextChangedListener(holder.phonewatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                itemvo.setIsedit(true);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!ischange){
                    if(itemvo.isedit()){
                        itemvo.setIsedit(false);
                        itemvo.setPhone(editable+"");
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<TelBookVO.DataBean.ContactBean> getArrayList() {
        return arrayList;
    }

    /**
     * Keeps the caller's list itself; it must be set before the adapter is attached because
     * getItemCount reads it directly.
     */
    public void setArrayList(ArrayList<TelBookVO.DataBean.ContactBean> arrayList) {
        this.arrayList = arrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;
        /**
         * These are the watchers last attached to name and phone, kept so the next bind can detach
         * them.
         */
        TextWatcher namewatcher;
        TextWatcher phonewatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_tel_book_personal_text);
            phone = (TextView) itemView.findViewById(R.id.item_tel_book_telphone_text);
        }
    }
}

/*
 * Shows a list of text cells, one for each string in the list. Tapping a cell pops its full text
 * up in a long Toast when the text is longer than two characters. The list is supplied by
 * setArrayList and changed in place by the add, remove and clear helpers, which notify the
 * RecyclerView.
 */
package com.example.hehe.mymapdemo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.CheckInVO;

import java.util.ArrayList;

public class ClassTAblistAdapter extends RecyclerView.Adapter<ClassTAblistAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<String> arrayList;
    private Handler mHander;

    public void removeitem(CheckInVO list){
        int position=arrayList.indexOf(list);
        arrayList.remove(list);
        this.notifyItemRemoved(position);

    }
    public void clearall(){
        arrayList.clear();
        this.notifyDataSetChanged();
    }
    public void additem(String list){
        arrayList.add(list);
        // The new row's position is the first index whose string equals the added one.
        this.notifyItemInserted(arrayList.indexOf(list));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_schedule,
                parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below keeps this row's own text.
        final String itemvo=arrayList.get(position);
        holder.classtabtext.setText(itemvo);
        holder.classtabtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only texts over two characters show a Toast: "Math" shows one, "AB" does not.
                if(itemvo.length()>2){
                    Toast.makeText(context,itemvo,Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public ArrayList<String> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Stores the context used to inflate rows and show Toasts; the list arrives later through
     * setArrayList.
     */
    public ClassTAblistAdapter(Context context, Handler mHander) {
        this.context = context;
        this.mHander=mHander;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView classtabtext;

        public MyViewHolder(View view) {
            super(view);
            classtabtext = (TextView) view.findViewById(R.id.item_classtab_text);
        }
    }

}

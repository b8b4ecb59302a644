/*
 * Feeds a scrollable table panel from a grid of score cells, where the outer list holds the rows
 * and each inner list holds one row's cells. The row count comes from the outer list and the
 * column count from the first row only, so every row is expected to be as long as the first. The
 * grid must be supplied through setData before the panel asks for sizes. Every cell uses the same
 * inflated layout, and onBindViewHolder switches between its title and content views according to
 * the cell's type.
 */
package com.example.hehe.mymapdemo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hehe.mymapdemo.R;
import com.example.hehe.mymapdemo.meta.ScoreTypeVO;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;

/**
 * Description: AllExamAdapter
 */
public class AllExamAdapter extends PanelAdapter {

    /**
     * Row-major grid of cells: data.get(row).get(column) is the cell at that row and column.
     */
    private ArrayList<ArrayList<ScoreTypeVO>> data;

    public ArrayList<ArrayList<ScoreTypeVO>> getData() {
        return data;
    }

    public void setData(ArrayList<ArrayList<ScoreTypeVO>> data) {
        this.data = data;
    }

    /**
     * 总行数
     * @return count
     */
    @Override
    public int getRowCount() {
        // Reads the list directly, so it needs a grid set through setData.
        return data.size();
    }

    @Override
    public int getColumnCount() {
        // Only the first row is measured, so a 3-row grid whose first row has 4 cells reports 4
        // columns, and an empty outer list throws here.
        return data.get(0).size();
    }

    @Override
    public int getItemViewType(int row, int column) {
        return super.getItemViewType(row, column);
    }

    /**
     * 展示内容
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int row, int column) {
        ScoreTypeVO item = data.get(row).get(column);
        // This cast holds because onCreateViewHolder only ever creates TitleViewHolder.
        TitleViewHolder contentViewHolder = (TitleViewHolder) viewHolder;
        switch (item.getType()){//0.标题1.内容
            // A title cell shows its name in the title view and shows the item_score_view view,
            // while hiding the content view. Each branch sets all three visibilities because
            // holders are recycled between title and content cells.
            case 0:
                contentViewHolder.titleTextView.setText(item.getName());
                contentViewHolder.contentTextView.setVisibility(View.GONE);
                contentViewHolder.titleTextView.setVisibility(View.VISIBLE);
                contentViewHolder.downview.setVisibility(View.VISIBLE);
                break;
            // A content cell is the reverse of a title cell: only the content view is visible, and
            // it carries the name.
            case 1:
                contentViewHolder.titleTextView.setVisibility(View.GONE);
                contentViewHolder.contentTextView.setVisibility(View.VISIBLE);
                contentViewHolder.contentTextView.setText(item.getName());
                contentViewHolder.downview.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_score, parent, false));
    }

    //内容视图
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public TextView contentTextView;
        public View downview;
        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.item_score_title);
            contentTextView = (TextView) itemView.findViewById(R.id.item_score_content);
            downview = itemView.findViewById(R.id.item_score_view);
        }
    }
}

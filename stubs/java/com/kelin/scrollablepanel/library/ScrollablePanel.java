// Stand-in for com.kelin.scrollablepanel.library.ScrollablePanel: a small working 2-D scrollable
// table with only the members this app calls. Row 0 stays on top while the body scrolls up and
// down, column 0 stays on the left while it scrolls sideways. Each cell is measured as its item
// layout asks (a fixed width or height is kept); every cell of a column gets the widest cell's
// width and every cell of a row the tallest cell's height.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollablePanel extends LinearLayout {
    private PanelAdapter adapter;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ScrollablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        adapter = panelAdapter;
        build();
    }

    private void build() {
        removeAllViews();
        if (adapter == null) return;
        int rows = adapter.getRowCount(), cols = adapter.getColumnCount();
        if (rows == 0 || cols == 0) return;
        Context ctx = getContext();

        // Build and measure every cell.
        LinearLayout measureParent = new LinearLayout(ctx);
        View[][] cells = new View[rows][cols];
        int[] widths = new int[cols];
        int[] heights = new int[rows];
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(measureParent, adapter.getItemViewType(r, c));
                adapter.onBindViewHolder(holder, r, c);
                View v = holder.itemView;
                if (v.getLayoutParams() == null) {
                    v.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
                v.measure(getChildMeasureSpec(unspecified, 0, v.getLayoutParams().width),
                        getChildMeasureSpec(unspecified, 0, v.getLayoutParams().height));
                int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
                if (v.getLayoutParams() instanceof MarginLayoutParams) {
                    MarginLayoutParams m = (MarginLayoutParams) v.getLayoutParams();
                    w += m.leftMargin + m.rightMargin;
                    h += m.topMargin + m.bottomMargin;
                }
                widths[c] = Math.max(widths[c], w);
                heights[r] = Math.max(heights[r], h);
                cells[r][c] = v;
            }
        }

        // Top: fixed corner cell + header row that scrolls sideways with the body.
        LinearLayout top = new LinearLayout(ctx);
        top.addView(sized(cells[0][0], widths[0], heights[0]));
        final HorizontalScrollView headerScroll = new HorizontalScrollView(ctx);
        headerScroll.setHorizontalScrollBarEnabled(false);
        LinearLayout headerRow = new LinearLayout(ctx);
        for (int c = 1; c < cols; c++) headerRow.addView(sized(cells[0][c], widths[c], heights[0]));
        headerScroll.addView(headerRow);
        top.addView(headerScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Bottom: fixed first column that scrolls up and down with the body.
        LinearLayout bottom = new LinearLayout(ctx);
        final ScrollView columnScroll = new ScrollView(ctx);
        columnScroll.setVerticalScrollBarEnabled(false);
        LinearLayout firstColumn = new LinearLayout(ctx);
        firstColumn.setOrientation(VERTICAL);
        for (int r = 1; r < rows; r++) firstColumn.addView(sized(cells[r][0], widths[0], heights[r]));
        columnScroll.addView(firstColumn);
        bottom.addView(columnScroll, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        final ScrollView bodyScroll = new ScrollView(ctx);
        final HorizontalScrollView bodyHScroll = new HorizontalScrollView(ctx);
        LinearLayout body = new LinearLayout(ctx);
        body.setOrientation(VERTICAL);
        for (int r = 1; r < rows; r++) {
            LinearLayout row = new LinearLayout(ctx);
            for (int c = 1; c < cols; c++) row.addView(sized(cells[r][c], widths[c], heights[r]));
            body.addView(row);
        }
        bodyHScroll.addView(body);
        bodyScroll.addView(bodyHScroll);
        bottom.addView(bodyScroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // Keep the fixed parts in step with the body (and the body with them).
        bodyHScroll.setOnScrollChangeListener((v, x, y, ox, oy) -> headerScroll.scrollTo(x, 0));
        headerScroll.setOnScrollChangeListener((v, x, y, ox, oy) -> bodyHScroll.scrollTo(x, 0));
        bodyScroll.setOnScrollChangeListener((v, x, y, ox, oy) -> columnScroll.scrollTo(0, y));
        columnScroll.setOnScrollChangeListener((v, x, y, ox, oy) -> bodyScroll.scrollTo(0, y));
    }

    private static View sized(View cell, int width, int height) {
        ViewGroup.LayoutParams old = cell.getLayoutParams();
        LayoutParams lp = new LayoutParams(width, height);
        if (old instanceof MarginLayoutParams) {
            MarginLayoutParams m = (MarginLayoutParams) old;
            lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            lp.width = Math.max(0, width - m.leftMargin - m.rightMargin);
            lp.height = Math.max(0, height - m.topMargin - m.bottomMargin);
        }
        cell.setLayoutParams(lp);
        return cell;
    }
}

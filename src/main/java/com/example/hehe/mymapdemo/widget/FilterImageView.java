package com.example.hehe.mymapdemo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A choosable image (the role pictures of the bind dialog): a tap marks it selected and tints it
 * grey; removeFilter() takes the mark and the tint away again.
 */
public class FilterImageView extends ImageView {
    private boolean selected;

    public FilterImageView(Context context) {
        super(context);
    }

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // Marks the view before the click listeners run, so they already see isselected() as true.
        setFilter();
        return super.performClick();
    }

    public void setFilter() {
        selected = true;
        // Multiplying by grey darkens every pixel. Another tap keeps the view selected; only
        // removeFilter clears the mark.
        setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    }

    public void removeFilter() {
        selected = false;
        clearColorFilter();
    }

    public boolean isselected() {
        return selected;
    }
}

/*
 * A Button that wraps every background passed to setBackgroundDrawable in an
 * AutoBgButtonBackgroundDrawable before handing it on to Button.
 */
package com.example.hehe.mymapdemo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SelectorButton extends Button {
     public SelectorButton(Context context) {
          super(context);
     }

     public SelectorButton(Context context, AttributeSet attrs) {
          super(context, attrs);
     }

     public SelectorButton(Context context, AttributeSet attrs, int defStyle) {
          super(context, attrs, defStyle);
     }

     @Override
     public void setBackgroundDrawable(Drawable d) {
          // The platform's setBackground also goes through this method, so a background set either
          // way gets wrapped.
          d = new AutoBgButtonBackgroundDrawable(d);
          super.setBackgroundDrawable(d);
     }
}

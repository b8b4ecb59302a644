/*
 * Pairs a weekday number with a selection flag. An unset instance reads 0 and false.
 */
package com.example.hehe.mymapdemo.meta;

public class DateChooseVO {
    private boolean ischoose; //是否被选中
    private int weekday;//周几

    public boolean ischoose() {
        return ischoose;
    }

    public void setIschoose(boolean ischoose) {
        this.ischoose = ischoose;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }
}

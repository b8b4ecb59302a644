package com.example.hehe.mymapdemo.meta;

/**
 * One cell of a score table: its text and its type (0 = title cell, 1 = content cell).
 */
public class ScoreTypeVO {
    private String name;
    /**
     * Only 0 and 1 carry meaning; an unset type is 0, a title cell.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

package com.example.hehe.mymapdemo.meta;

/**
 * One payment channel on the package screen: its id, name and icon, and whether it is the chosen one.
 */
public class ChooseMenuVO {
    private int id;
    private String name;
    private int imgRes;
    /**
     * Starts false. Setting one entry does not clear the others, so whoever holds the list must
     * keep a single channel chosen.
     */
    private boolean ischoose;

    public ChooseMenuVO(int id, String name, int imgRes) {
        this.id = id;
        this.name = name;
        this.imgRes = imgRes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public boolean ischoose() {
        return ischoose;
    }

    public void setIschoose(boolean ischoose) {
        this.ischoose = ischoose;
    }
}

/*
 * Describes one menu entry: an image resource id, a label, a new-message flag and a message count.
 */
package com.example.hehe.mymapdemo.meta;

public class MenuVO {
    private int imgres; //资源id
    private String menuname; //菜单名称

    public boolean isHasnews() {
        return hasnews;
    }

    public void setHasnews(boolean hasnews) {
        this.hasnews = hasnews;
    }

    /**
     * The flag starts false and the count starts 0. The two are separate fields, and nothing here
     * keeps them in step.
     */
    private boolean hasnews=false; //是否有新消息

    private int msgnum=0;

    public int getMsgnum() {
        return msgnum;
    }

    public void setMsgnum(int msgnum) {
        this.msgnum = msgnum;
    }

    public int getImgres() {
        return imgres;
    }

    public void setImgres(int imgres) {
        this.imgres = imgres;
    }

    public String getMenuname() {
        return menuname;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }
}

package com.example.hehe.mymapdemo.meta;

/**
 * One row of the device settings list: its label and icon resource.
 */
public class DeviceSetVO {
    private String name;
    /**
     * No constructor sets either field, so an unfilled row has a null label and icon 0.
     */
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}

package com.example.hehe.mymapdemo.meta;

/**
 * One pupil in the home page's student switcher: the bound device's id and the pupil's name.
 */
public class StudentVO {
    /**
     * The bound device's id, not a pupil id. Pass it where a device id is expected.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

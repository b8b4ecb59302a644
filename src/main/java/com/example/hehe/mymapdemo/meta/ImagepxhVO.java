package com.example.hehe.mymapdemo.meta;

/**
 * One picked image in an image grid: the local path or the uploaded address.
 */
public class ImagepxhVO {
    private String path;

    public ImagepxhVO(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

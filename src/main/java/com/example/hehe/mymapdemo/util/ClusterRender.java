package com.example.hehe.mymapdemo.util;

import android.graphics.drawable.Drawable;

/**
 * Supplies the background drawn behind a cluster marker, chosen by how many items it holds.
 */
public interface ClusterRender {
    /**
     * May return null; that marker then has no background and shows its count as plain text.
     */
    Drawable getDrawAble(int clusterNum);
}

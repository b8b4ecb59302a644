package com.example.hehe.mymapdemo.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the image picker (DemoActivity) hands back in its "SelectorParamContext" extra: the paths
 * of the images chosen, in the order they were ticked.
 */
public class SelectorParamContext implements Serializable {
    /**
     * Declared as ArrayList, which is Serializable, so the whole context can travel as an extra.
     */
    private ArrayList<String> selectedFile = new ArrayList<>();

    public List<String> getSelectedFile() {
        return selectedFile;
    }

    public void setSelectedFile(List<String> selectedFile) {
        // Copies the list, so later edits to the caller's list do not change the picks. A null
        // list throws NullPointerException.
        this.selectedFile = new ArrayList<>(selectedFile);
    }
}

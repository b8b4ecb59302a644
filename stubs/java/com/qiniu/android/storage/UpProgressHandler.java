// Stand-in for com.qiniu.android.storage.UpProgressHandler (Qiniu upload SDK): the progress
// parameter type of UploadOptions, told the share of the file sent so far.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}

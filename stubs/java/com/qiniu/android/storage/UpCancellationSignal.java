// Stand-in for com.qiniu.android.storage.UpCancellationSignal (Qiniu upload SDK): the cancel
// parameter type of UploadOptions; asked before and while the file is sent.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}

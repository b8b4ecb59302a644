// Stand-in for com.qiniu.android.storage.UploadOptions (Qiniu upload SDK): a small working
// replacement with only the constructor this app calls.
package com.qiniu.android.storage;

import java.util.Map;

public class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    /**
     * @param params   extra form fields sent with the file (may be null)
     * @param mimeType content type of the file part (null: application/octet-stream)
     * @param checkCrc send the CRC32 of the data so the server can check it
     */
    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        // Nulls are kept as given; Qiniu's constructor swaps in defaults instead.
        this.params = params;
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}

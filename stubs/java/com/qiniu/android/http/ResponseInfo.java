// Stand-in for com.qiniu.android.http.ResponseInfo (Qiniu upload SDK): a small working replacement
// with only the members this app calls: the outcome of one upload request.
package com.qiniu.android.http;

public class ResponseInfo {
    /** HTTP status of the upload, or -1 when the server could not be reached. */
    public final int statusCode;
    /** Error text (the server's reply or the exception) when not OK, else null. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}

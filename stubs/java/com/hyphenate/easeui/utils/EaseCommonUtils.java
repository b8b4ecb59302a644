// Stand-in for EaseUI (com.hyphenate.easeui.utils.EaseCommonUtils): a small working replacement with only the members this app calls.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.os.Environment;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseCommonUtils {
    /** A one-line summary of a message (its text; only text messages exist here). */
    public static String getMessageDigest(EMMessage message, Context context) {
        // Non-text bodies give an empty digest here, unlike EaseUI's type labels.
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }

    /** Whether external storage is mounted. */
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

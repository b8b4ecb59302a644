// Stand-in for EaseUI (com.hyphenate.easeui.utils.EaseUserUtils): a small working replacement with only the members this app calls.
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.ChatManVO;

import org.litepal.LitePal;

import java.util.List;

/** Looks chat users up in the app's stored contacts (ChatManVO rows). */
public class EaseUserUtils {
    /** The stored contact with this username, or null when there is none. */
    public static EaseUser getUserInfo(String username) {
        // This stub reads LitePal directly; EaseUI asks its user profile provider.
        if (username == null) {
            return null;
        }
        List<ChatManVO> found = LitePal.where("username=?", username).find(ChatManVO.class);
        if (found.isEmpty()) {
            return null;
        }
        EaseUser user = new EaseUser(username);
        user.setNickname(found.get(0).getNickname());
        user.setAvatar(found.get(0).getHeadimgurl());
        return user;
    }
}

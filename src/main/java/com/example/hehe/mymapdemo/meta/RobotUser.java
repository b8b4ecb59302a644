/*
 * An EaseUser whose username is lower-cased first, so a null username throws.
 */
package com.example.hehe.mymapdemo.meta;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}

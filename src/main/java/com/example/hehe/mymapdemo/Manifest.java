/*
 * Holds the custom permission name used to guard JPush messages.
 */
package com.example.hehe.mymapdemo;

public final class Manifest
{

    public static final class permission
    {
        public static final java.lang.String JPUSH_MESSAGE = "com.zhongdouyun.scard.permission.JPUSH_MESSAGE";
    }
}

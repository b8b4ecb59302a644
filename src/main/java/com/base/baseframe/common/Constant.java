package com.base.baseframe.common;

/**
 * Values shared by the base framework.
 */
public class Constant {
    /** User agent that the app's WebViews send: the platform's own HTTP agent. */
    public static String userAgent = System.getProperty("http.agent");
}

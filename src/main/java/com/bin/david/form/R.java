package com.bin.david.form;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}
    public static final class string {
        /**
         * The application name
         */
        public static final int app_name = 2131689628;

        private string() {}
    }
}

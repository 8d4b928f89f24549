/*
 * Holds the base address for API calls and the client operating system name.
 */
package com.welvara.hlog.util;

public class Constants {

    public static final String BASE_URL = "https://api.example";
    public static final String OS = "android";
}

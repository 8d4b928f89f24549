/*
 * gamestatus is public with no getter, while url is private and read through getUrl.
 */
package com.welvara.hlog.model.response;

public class GameVerify {

    public String gamestatus;

    private String url;

    public String getUrl() {
        return url;
    }
}

/*
 * Realm record for a notification, keyed by name, so two records with the same name cannot both be
 * stored.
 */
package com.welvara.hlog.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Notifications extends RealmObject {

    @PrimaryKey
    private String name;
    private String date;
    private String link;
    private Long createdOn;
    private Long userId;

    /**
     * Realm needs the no-argument constructor to create instances.
     */
    public Notifications() {
    }

    /**
     * The argument order is name, link, date, unlike the field order, so adjacent strings are easy
     * to swap.
     */
    public Notifications(String name, String link, String date, Long createdOn, Long userId) {
        this.name = name;
        this.link = link;
        this.date = date;
        this.createdOn = createdOn;
        this.userId = userId;
    }
}

/*
 * Realm-persisted certification entry for a user, keyed by its name, with a date string, an
 * achieved flag, a creation time and a user id. The numbers are stored as primitive longs but
 * exposed through boxed Long getters and setters.
 */
package com.welvara.hlog.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Certifications extends RealmObject {

    /**
     * The name is the primary key, so two certifications with the same name cannot both be stored,
     * even for different users.
     */
    @PrimaryKey
    private String name;
    private String date;
    private long createdOn;
    private long userId;
    private boolean isAchieved;

    public Certifications() {
    }

    public Certifications(String certificationName, String certificationDate,
                          boolean isAchieved, long createdOn, long userId) {
        this.name = certificationName;
        this.date = certificationDate;
        this.isAchieved = isAchieved;
        this.createdOn = createdOn;
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Boxes the primitive field into a Long, so the result is never null.
     */
    public Long getCreatedOn() {
        return createdOn;
    }

    /**
     * Passing null throws NullPointerException on unboxing, since the field is a primitive long;
     * the same holds for setUserId.
     */
    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public boolean isAchieved() {
        return isAchieved;
    }

    public void setAchieved(boolean achieved) {
        isAchieved = achieved;
    }
}

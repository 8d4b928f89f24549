/*
 * Realm-persisted course for a user, keyed by a boxed Long id, with name, status, link, and start
 * and end timestamps as strings, plus a creation time and a user id. Besides the empty constructor
 * Realm uses, one constructor sets only the id and another sets every field. Getters and setters
 * read and write each field.
 */
package com.welvara.hlog.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Courses extends RealmObject {


    /**
     * The id is the primary key, so each stored course has a distinct id.
     */
    @PrimaryKey
    private Long id;
    private String name;
    private String status;
    private String courseLink;
    private String startTimestamp;
    private String endTimestamp;
    private Long createdOn;
    private Long userId;

    public Courses() {
    }

    /**
     * Builds an object that holds just the key; every other field stays null until it is set.
     */
    public Courses(Long id) {
        this.id = id;
    }

    /**
     * The parameter order is id, name, start, end, link, status, which differs from the field
     * declaration order. Arguments must follow this signature, because a swap between the string
     * parameters compiles without error.
     */
    public Courses(Long id, String name, String startTimestamp,
                   String endTimestamp, String courseLink, String status,
                   Long createdOn, Long userId) {
        this.id = id;
        this.name = name;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.courseLink = courseLink;
        this.status = status;
        this.createdOn = createdOn;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public String getCourseLink() {
        return courseLink;
    }

    public void setCourseLink(String courseLink) {
        this.courseLink = courseLink;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

/*
 * Realm-persisted record of one assessment for a user, keyed by course id. It holds the name,
 * link, status, and start and end times as strings, and the creation time and user id as boxed
 * longs. An instance is built either empty, as Realm needs for its own object creation, or with
 * every field at once through the full constructor. Plain getters and setters read and write each
 * field.
 */
package com.welvara.hlog.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Assessment extends RealmObject {

    private String name;
    /**
     * The course id is the primary key, so at most one assessment row can exist per course id, and
     * storing a second with the same id collides with the first.
     */
    @PrimaryKey
    private Long courseId;
    private String link;
    private String status;
    private String startTime;
    private String endTime;
    private Long createdOn;
    private Long userId;

    public Assessment() {
    }

    /**
     * Takes every field in one call. The first argument becomes name, and the two time values are
     * stored as given, with no parsing or check.
     */
    public Assessment(String assessmentName, Long courseId, String link,
                      String status, String startTime, String endTime, Long createdOn, Long userId) {
        this.name = assessmentName;
        this.courseId = courseId;
        this.link = link;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.createdOn = createdOn;
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

/*
 * Realm-persisted record of one ILT training for a user, keyed by training name. It holds type,
 * start date, status, score and feedback as strings, plus creation time and user id as boxed
 * longs. An empty constructor serves Realm and a full one sets every field. Getters and setters
 * give plain access to each field.
 */
package com.welvara.hlog.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ILTTrainings extends RealmObject {

    /**
     * The name is the primary key, so trainings are unique by name alone across all users, and
     * storing a second with the same name collides with the first.
     */
    @PrimaryKey
    private String name;
    private String type;
    private String startDate;
    private String status;
    /**
     * The score is a string, so nothing here enforces a numeric value or range. Callers that
     * compare or sum scores must parse it first.
     */
    private String score;
    private String feedback;
    private Long createdOn;
    private Long userId;

    public ILTTrainings() {
    }

    /**
     * The parameters map one to one onto the fields in declaration order, without the iltTraining
     * prefix. Values are stored as given, with no check for null or format.
     */
    public ILTTrainings(String iltTrainingName, String iltTrainingType,
                        String iltTrainingStartDate, String iltTrainingStatus,
                        String iltTrainingScore, String iltTrainingFeedback,
                        Long createdOn, Long userId) {
        this.name = iltTrainingName;
        this.type = iltTrainingType;
        this.startDate = iltTrainingStartDate;
        this.status = iltTrainingStatus;
        this.score = iltTrainingScore;
        this.feedback = iltTrainingFeedback;
        this.createdOn = createdOn;
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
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

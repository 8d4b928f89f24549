/*
 * Plain, unpersisted holder for assessment performance figures over one time span. The time label
 * and the counts of assessments, appeared and passed are kept as strings, with a creation time as
 * a boxed long. It has a no-argument constructor and one that sets all five fields.
 */
package com.welvara.hlog.model;

public class AssessmentsPerformance
{
    private String time;

    /**
     * The counts are strings, so any arithmetic on them needs parsing by the caller. Nothing here
     * checks that they are numeric or that passed does not exceed appeared.
     */
    private String noOfAssessments;

    private String appeared;

    private String passed;
    private Long createdOn;

    public AssessmentsPerformance(){}
    public AssessmentsPerformance(String time, String noOfAssessments, String appeared, String passed, Long createdOn) {
        this.time = time;
        this.noOfAssessments = noOfAssessments;
        this.appeared = appeared;
        this.passed = passed;
        this.createdOn = createdOn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNoOfAssessments() {
        return noOfAssessments;
    }

    public void setNoOfAssessments(String noOfAssessments) {
        this.noOfAssessments = noOfAssessments;
    }

    public String getAppeared() {
        return appeared;
    }

    public void setAppeared(String appeared) {
        this.appeared = appeared;
    }

    public String getPassed() {
        return passed;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }
}

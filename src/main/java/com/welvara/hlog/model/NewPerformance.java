/*
 * Read-only holder of four string fields: allotedcourses, completedcourses, percent and month.
 * Nothing in the class assigns them, so they stay null unless set by reflection, such as JSON
 * parsing, and callers must parse the numbers before doing arithmetic.
 */
package com.welvara.hlog.model;

public class NewPerformance {

    private String allotedcourses;

    private String completedcourses;

    private String percent;

    private String month;

    public String getAllotedcourses() {
        return allotedcourses;
    }

    public String getCompletedcourses() {
        return completedcourses;
    }

    public String getPercent() {
        return percent;
    }

    public String getMonth() {
        return month;
    }
}

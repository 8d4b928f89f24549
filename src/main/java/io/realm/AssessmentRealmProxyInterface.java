/*
 * Declares paired realmGet$ and realmSet$ accessors, one pair per field, which an implementing
 * class must supply for an assessment record holding course, user, name, timing, status, link and
 * creation values.
 */
package io.realm;

public interface AssessmentRealmProxyInterface {
    public Long realmGet$courseId();
    public void realmSet$courseId(Long value);
    public Long realmGet$userId();
    public void realmSet$userId(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * Start and end times are typed as String, so this interface imposes no date format or
     * ordering between them.
     */
    public String realmGet$startTime();
    public void realmSet$startTime(String value);
    public String realmGet$endTime();
    public void realmSet$endTime(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public Long realmGet$createdOn();
    public void realmSet$createdOn(Long value);
}

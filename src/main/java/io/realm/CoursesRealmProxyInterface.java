/*
 * Declares paired realmGet$ and realmSet$ accessors for a course record: id, user, name, start and
 * end timestamps, status, link and creation value.
 */
package io.realm;

public interface CoursesRealmProxyInterface {
    /**
     * The id and other numeric fields are boxed Long, so null is a legal argument and return value
     * here.
     */
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$userId();
    public void realmSet$userId(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * Timestamps are typed as String, so no numeric comparison is implied by these signatures.
     */
    public String realmGet$startTimestamp();
    public void realmSet$startTimestamp(String value);
    public String realmGet$endTimestamp();
    public void realmSet$endTimestamp(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$courseLink();
    public void realmSet$courseLink(String value);
    public Long realmGet$createdOn();
    public void realmSet$createdOn(Long value);
}

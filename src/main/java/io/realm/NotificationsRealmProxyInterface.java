/*
 * Declares accessor pairs for a notification record's name, date, user, creation value and link.
 */
package io.realm;

public interface NotificationsRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    /**
     * userId and createdOn are boxed Long, so null passes through these signatures.
     */
    public Long realmGet$userId();
    public void realmSet$userId(Long value);
    public Long realmGet$createdOn();
    public void realmSet$createdOn(Long value);
    public String realmGet$link();
    public void realmSet$link(String value);
}

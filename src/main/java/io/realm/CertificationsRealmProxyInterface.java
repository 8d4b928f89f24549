/*
 * Declares accessor pairs for a certification record's name, user, date, achievement flag and
 * creation value.
 */
package io.realm;

public interface CertificationsRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * userId and createdOn use primitive long, so these signatures cannot carry null.
     */
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public boolean realmGet$isAchieved();
    public void realmSet$isAchieved(boolean value);
    public long realmGet$createdOn();
    public void realmSet$createdOn(long value);
}

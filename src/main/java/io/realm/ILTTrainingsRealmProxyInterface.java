/*
 * Declares accessor pairs for a training record's name, status, start date, user, creation value,
 * feedback, score and type.
 */
package io.realm;

public interface ILTTrainingsRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public Long realmGet$userId();
    public void realmSet$userId(Long value);
    public Long realmGet$createdOn();
    public void realmSet$createdOn(Long value);
    public String realmGet$feedback();
    public void realmSet$feedback(String value);
    /**
     * Score is typed as String, so this interface imposes no numeric range on it.
     */
    public String realmGet$score();
    public void realmSet$score(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}

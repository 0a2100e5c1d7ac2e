/*
 * Builds the body of a schedule-period request as a string-keyed map of start and stop times, a
 * profile id and weekday flags. The constructor sets "force" to true and all seven weekday keys to
 * "off". Callers therefore only switch on the days they want. Times and profile stay absent until
 * their setters run.
 */
package com.evmeza.core.data.request;

import java.util.HashMap;

public class ServerSchedulePeriodRequest extends HashMap<String, Object> {

    public ServerSchedulePeriodRequest() {
        // "force" is stored as a Boolean, while the weekday keys hold "on" or "off" strings.
        put("force", true);
        setMondayEnabled(false);
        setTuesdayEnabled(false);
        setWednesdayEnabled(false);
        setThursdayEnabled(false);
        setFridayEnabled(false);
        setSaturdayEnabled(false);
        setSundayEnabled(false);
    }

    public void setStartHour(int startHour) {
        put("startHour", startHour);
    }

    public void setStartMinute(int startMinute) {
        put("startMinute", startMinute);
    }

    public void setStopHour(int stopHour) {
        put("stopHour", stopHour);
    }

    public void setStopMinute(int stopMinute) {
        put("stopMinute", stopMinute);
    }

    /**
     * The value goes under the key "profile", not "profileId".
     */
    public void setProfileId(long profileId) {
        put("profile", profileId);
    }

    public void setMondayEnabled(boolean enabled) {
        put("monday", parseBoolean(enabled));
    }

    public void setTuesdayEnabled(boolean enabled) {
        put("tuesday", parseBoolean(enabled));
    }

    public void setWednesdayEnabled(boolean enabled) {
        put("wednesday", parseBoolean(enabled));
    }

    public void setThursdayEnabled(boolean enabled) {
        put("thursday", parseBoolean(enabled));
    }

    public void setFridayEnabled(boolean enabled) {
        put("friday", parseBoolean(enabled));
    }

    public void setSaturdayEnabled(boolean enabled) {
        put("saturday", parseBoolean(enabled));
    }

    public void setSundayEnabled(boolean enabled) {
        put("sunday", parseBoolean(enabled));
    }

    /**
     * Maps true to "on" and false to "off", the text form every weekday key carries.
     */
    private static Object parseBoolean(boolean bool) {
        return bool ? "on" : "off";
    }

}

/*
 * Represents a schedule period (a profile, start and stop hour and minute, and an array of day
 * numbers) and hands it to ScheduleGraphView as a TimeFrame. The graph sees times as milliseconds
 * from the start of the day and a colour taken from the profile. Identity rests on id alone, since
 * equals and hashCode ignore times and days. A period built without an id gets a random one and is
 * flagged generated, and markForDeletion sets a flag that mustBeRemoved reports.
 */
package com.evmeza.cool.data.logic;

import android.graphics.Color;

import com.evmeza.cool.ui.widget.graph.ScheduleGraphView;

import java.util.Random;

public class EvmezaPeriodData implements ScheduleGraphView.TimeFrame {
    private static final Random R = new Random();
    private final long id;
    private EvmezaDeviceProfileData profile;
    private int startHour;
    private int startMin;
    private int stopHour;
    private int stopMin;
    private int[] days;
    private boolean generated;
    private boolean dirty;

    public EvmezaPeriodData(long id) {
        this.id = id;
    }

    /**
     * The id comes from a shared Random with no check against other ids. generated records that
     * the id was made here rather than supplied.
     */
    public EvmezaPeriodData() {
        this.id = generateId();
        this.generated = true;
    }

    public long getId() {
        return this.id;
    }

    public EvmezaDeviceProfileData getProfile() {
        return this.profile;
    }

    public int getStartHour() {
        return this.startHour;
    }

    public int getStartMin() {
        return this.startMin;
    }

    public int getStopHour() {
        return this.stopHour;
    }

    public int getStopMin() {
        return this.stopMin;
    }

    public int[] getDays() {
        return this.days;
    }

    public void setProfile(EvmezaDeviceProfileData profile) {
        this.profile = profile;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public void setStopHour(int stopHour) {
        this.stopHour = stopHour;
    }

    public void setStopMin(int stopMin) {
        this.stopMin = stopMin;
    }

    public void setDays(int[] days) {
        this.days = days;
    }

    public boolean isGenerated() {
        return this.generated;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EvmezaPeriodData && ((EvmezaPeriodData) o).id == this.id;
    }

    @Override
    public int hashCode() {
        // This folds the high and low 32 bits of id together, matching equals, which compares id
        // only.
        return (int) (this.id ^ this.id >>> 32);
    }

    /**
     * An overlap needs a different object, at least one shared day, and time ranges that touch,
     * with inclusive bounds. For example, 08:00–10:00 and 10:00–12:00 overlap because 36,000,000
     * >= 36,000,000.
     */
    public boolean overlapsWith(EvmezaPeriodData anotherPeriod) {
        return anotherPeriod != this && intersects(anotherPeriod.days(), days()) && from() <= anotherPeriod.to() && to() >= anotherPeriod.from();
    }

    /**
     * The scan returns true at the first common value, after at most x.length times y.length
     * comparisons. found is never set, so no match, or an empty array, yields false.
     */
    private static boolean intersects(int[] x, int[] y) {
        boolean found = false;
        int xLength = x.length;

        for (int i = 0; i < xLength; ++i) {
            int dx = x[i];
            int[] yValues = y;
            int yLength = y.length;

            for (int j = 0; j < yLength; ++j) {
                int dy = yValues[j];
                if (dx == dy) {
                    return true;
                }
            }
        }

        return found;
    }

    @Override
    public long from() {
        // The value is in milliseconds from midnight. For example, 08:30 gives (8*3600 + 30*60) *
        // 1000 = 30,600,000. The sum is computed as an int before widening, which fits for any
        // hour and minute of a day.
        return (long) (this.startHour * 3600 + this.startMin * 60) * 1000L;
    }

    @Override
    public long to() {
        return (long) (this.stopHour * 3600 + this.stopMin * 60) * 1000L;
    }

    @Override
    public int[] days() {
        return this.days;
    }

    @Override
    public int withColor() {
        EvmezaDeviceProfileData profileData = this.getProfile();
        // The result is -1 when there is no profile or the colour cannot be parsed; as an ARGB int
        // that is opaque white.
        return profileData != null ? safeParseColor(profileData.getColor()) : -1;
    }

    private static int safeParseColor(String color) {
        int ret = -1;
        if (color != null) {
            // A leading '#' is added when missing, so "FF0000" and "#FF0000" both parse. When
            // Color.parseColor throws IllegalArgumentException on an unknown string, the exception
            // is swallowed and -1 is kept.
            String s = !color.startsWith("#") ? "#" + color : color;

            try {
                ret = Color.parseColor(s);
            } catch (IllegalArgumentException e) {
            }
        }

        return ret;
    }

    private static long generateId() {
        return R.nextLong();
    }

    /**
     * dirty is set only by markForDeletion, and nothing here clears it.
     */
    public boolean mustBeRemoved() {
        return this.dirty;
    }

    public void markForDeletion() {
        this.dirty = true;
    }
}

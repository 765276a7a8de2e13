/*
 * Holds one schedule: whether it is on, its start and end hour and minute, the mode to switch to
 * and a recovery mode id. Values arrive as strings, as the constructor and setters take them, and
 * are parsed to ints once, so the getters return plain numbers that ScheduleAdapter formats.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.model;

public class ScheduleItem {
    private boolean enabled;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int modeId;
    private int recoveryModeId;

    /**
     * The enabled string must be null-free; any other string is parsed by Integer.parseInt and
     * throws NumberFormatException unless it is a decimal integer.
     */
    public ScheduleItem(String enabled, String startHour, String startMinute, String endHour, String endMinute, String modeId, String recoveryModeId) {
        // Only the exact lower-case "true" enables; "TRUE", "1" or "" all give false.
        if (enabled.equals("true")) {
            this.enabled = true;
        } else {
            this.enabled = false;
        }
        // Nothing checks the range, so an hour of 25 or a minute of 75 is stored as given.
        this.startHour = Integer.parseInt(startHour);
        this.startMinute = Integer.parseInt(startMinute);
        this.endHour = Integer.parseInt(endHour);
        this.endMinute = Integer.parseInt(endMinute);
        this.modeId = Integer.parseInt(modeId);
        this.recoveryModeId = Integer.parseInt(recoveryModeId);
    }

    /**
     * Like the constructor, every string setter throws NumberFormatException on a non-numeric
     * value and leaves the old value in place.
     */
    public void setStartHour(String startHour) {
        this.startHour = Integer.parseInt(startHour);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getStartHour() {
        return this.startHour;
    }

    public void setStartMinute(String startMinute) {
        this.startMinute = Integer.parseInt(startMinute);
    }

    public int getStartMinute() {
        return this.startMinute;
    }

    public void setEndHour(String endHour) {
        this.endHour = Integer.parseInt(endHour);
    }

    public int getEndHour() {
        return this.endHour;
    }

    public void setEndMinute(String endMinute) {
        this.endMinute = Integer.parseInt(endMinute);
    }

    public int getEndMinute() {
        return this.endMinute;
    }

    public void setModeId(String modeId) {
        this.modeId = Integer.parseInt(modeId);
    }

    public int getModeId() {
        return this.modeId;
    }

    public void setRecoveryModeId(String recoveryModeId) {
        this.recoveryModeId = Integer.parseInt(recoveryModeId);
    }

    public int getRecoveryModeId() {
        return this.recoveryModeId;
    }
}

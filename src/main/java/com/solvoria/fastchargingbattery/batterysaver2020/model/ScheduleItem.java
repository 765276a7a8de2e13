package com.solvoria.fastchargingbattery.batterysaver2020.model;

public class ScheduleItem {
    private boolean enabled;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int modeId;
    private int days;

    public ScheduleItem(String enabled, String startHour, String startMinute, String endHour, String endMinute, String modeId, String days) {
        if (enabled.equals("true")) {
            this.enabled = true;
        } else {
            this.enabled = false;
        }
        this.startHour = Integer.parseInt(startHour);
        this.startMinute = Integer.parseInt(startMinute);
        this.endHour = Integer.parseInt(endHour);
        this.endMinute = Integer.parseInt(endMinute);
        this.modeId = Integer.parseInt(modeId);
        this.days = Integer.parseInt(days);
    }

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

    public void setDays(String days) {
        this.days = Integer.parseInt(days);
    }

    public int getDays() {
        return this.days;
    }
}

/*
 * getCpuClock1 to getCpuClock8 read cores 0 to 7, each from that core's scaling_cur_freq, and
 * format the value with SystemInfo.formatKhz.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.util;

// The current clock of each core.
public class BatteryUtils {

    private static String getCpuClock(int core) {
        String khz = SystemInfo.readFile("/sys/devices/system/cpu/cpu" + core + "/cpufreq/scaling_cur_freq");
        // A missing file or text that is not a number makes parseLong throw, and that core reads
        // "N/A".
        try {
            return SystemInfo.formatKhz(Long.parseLong(khz));
        } catch (NumberFormatException e) {
            return "N/A";
        }
    }

    public static String getCpuClock1() { return getCpuClock(0); }

    public static String getCpuClock2() { return getCpuClock(1); }

    public static String getCpuClock3() { return getCpuClock(2); }

    public static String getCpuClock4() { return getCpuClock(3); }

    public static String getCpuClock5() { return getCpuClock(4); }

    public static String getCpuClock6() { return getCpuClock(5); }

    public static String getCpuClock7() { return getCpuClock(6); }

    public static String getCpuClock8() { return getCpuClock(7); }
}

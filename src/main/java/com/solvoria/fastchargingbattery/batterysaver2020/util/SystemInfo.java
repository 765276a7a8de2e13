/*
 * Model, temperature and usage sit in static fields that refresh() fills and the getters return,
 * so they read "N/A", 0 and 0 before the first refresh(). Core count, clock range and memory are
 * read afresh on each call. readCpuUsage keeps the last /proc/stat counters between calls, so when
 * that file is readable its result covers the span since the previous reading.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

// CPU and memory facts of the device, read from /proc, /sys and the platform.
public class SystemInfo {

    private static String cpuModel = "N/A";
    private static int cpuTemperature = 0; // tenths of a degree Celsius
    private static float cpuUsage = 0;
    /**
     * -1 means no earlier sample, which makes the first usage reading an average since boot.
     */
    private static long lastIdle = -1, lastTotal = -1;

    /** Text of a file without its trailing newline, or "" when it cannot be read. */
    public static String readFile(String path) {
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                if (text.length() > 0) text.append('\n');
                text.append(line);
            }
            reader.close();
        } catch (IOException e) {
            return "";
        }
        return text.toString().trim();
    }

    private static long readLong(String path) {
        try {
            // -1 stands for a missing, empty or non-numeric file; callers only count positive
            // values.
            return Long.parseLong(readFile(path));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Reads model, temperature and usage again. */
    public static void refresh() {
        cpuModel = readCpuModel();
        readCpuTemperature();
        readCpuUsage();
    }

    private static String readCpuModel() {
        String model = null;
        // A non-empty Hardware value wins at once. Otherwise the first non-empty "model name" or
        // "Processor" value is kept, and lines without a colon are skipped.
        for (String line : readFile("/proc/cpuinfo").split("\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String key = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (value.length() == 0) continue;
            if (key.equals("Hardware")) return value;
            if (model == null && (key.equals("model name") || key.equals("Processor"))) model = value;
        }
        if (model != null) return model;
        // Build.SOC_MODEL exists only from API 31, so older devices go straight to "N/A".
        if (Build.VERSION.SDK_INT >= 31 && !Build.SOC_MODEL.equals(Build.UNKNOWN)) {
            return Build.SOC_MANUFACTURER + " " + Build.SOC_MODEL;
        }
        return "N/A";
    }

    public static String getCpuModel() {
        return cpuModel;
    }

    public static int getCpuCoreCount() {
        // "present" lists the cores as ranges, e.g. "0-7"
        String present = readFile("/sys/devices/system/cpu/present");
        int count = 0;
        // "0-3,6-7" counts 4 + 2 = 6, and a lone "0" counts 1. Any part that won't parse, as with
        // an unreadable file, falls back to the runtime's processor count.
        for (String range : present.split(",")) {
            String[] ends = range.trim().split("-");
            try {
                count += Integer.parseInt(ends[ends.length - 1]) - Integer.parseInt(ends[0]) + 1;
            } catch (NumberFormatException e) {
                return Runtime.getRuntime().availableProcessors();
            }
        }
        return count;
    }

    /** Lowest and highest clock of all cores, e.g. "300 MHz - 2.84 GHz". */
    public static String getClockRange() {
        long min = Long.MAX_VALUE, max = -1;
        for (int i = 0; i < getCpuCoreCount(); i++) {
            long lo = readLong("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_min_freq");
            long hi = readLong("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            // lo must be positive, so a -1 from a missing file can't become the minimum. max
            // starts at -1, so any readable top clock replaces it.
            if (lo > 0 && lo < min) min = lo;
            if (hi > max) max = hi;
        }
        if (max <= 0) return "N/A";
        return formatKhz(min) + " - " + formatKhz(max);
    }

    static String formatKhz(long khz) {
        // 2841600 kHz gives "2.84 GHz" and 300000 gives "300 MHz". The MHz branch drops
        // remainders, and String.format uses the default locale's decimal mark.
        return khz >= 1000000 ? String.format("%.2f GHz", khz / 1000000.0) : (khz / 1000) + " MHz";
    }

    /** Reads the hottest CPU thermal zone, in tenths of a degree Celsius. */
    public static void readCpuTemperature() {
        int hottest = 0;
        File[] zones = new File("/sys/class/thermal").listFiles();
        if (zones != null) {
            for (File zone : zones) {
                String type = readFile(zone.getPath() + "/type").toLowerCase();
                if (!type.contains("cpu") && !type.contains("tsens") && !type.contains("x86_pkg")) continue;
                long value = readLong(zone.getPath() + "/temp");
                // millidegrees on most kernels, whole degrees on some
                int tenths = (int) (value > 1000 ? value / 100 : value * 10);
                if (tenths > hottest) hottest = tenths;
            }
        }
        cpuTemperature = hottest;
    }

    public static int getCpuTemperature() {
        return cpuTemperature;
    }

    private static void readCpuUsage() {
        // first line of /proc/stat: cpu user nice system idle iowait irq softirq ...
        String[] fields = readFile("/proc/stat").split("\n")[0].trim().split("\\s+");
        if (fields.length > 4 && fields[0].equals("cpu")) {
            long total = 0;
            // total sums every counter after the label; fields[4] is idle, the fourth counter.
            for (int i = 1; i < fields.length; i++) total += Long.parseLong(fields[i]);
            long idle = Long.parseLong(fields[4]);
            if (lastTotal >= 0 && total > lastTotal) {
                // Usage over the interval: going from total 1000 and idle 800 to total 1200 and
                // idle 950 gives 100 × (1 − 150/200) = 25.
                cpuUsage = 100f * (1f - (float) (idle - lastIdle) / (total - lastTotal));
            } else {
                cpuUsage = 100f * (1f - (float) idle / total);
            }
            lastIdle = idle;
            lastTotal = total;
            return;
        }
        // /proc/stat is closed to apps since Android 8: use how fast the cores run against their top clock
        float sum = 0;
        int cores = getCpuCoreCount();
        for (int i = 0; i < cores; i++) {
            long cur = readLong("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq");
            long max = readLong("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (cur > 0 && max > 0) sum += 100f * cur / max;
        }
        // Cores without readings add 0 but stay in the divisor: one core at 1.0 of 2.0 GHz plus
        // one unreadable core gives 50 / 2 = 25.
        cpuUsage = cores > 0 ? sum / cores : 0;
    }

    /** CPU load in percent, as of the last refresh(). */
    public static float getCpuUsage() {
        return cpuUsage;
    }

    /** Used RAM in percent, 0..100. */
    public static int getRamUsagePercent(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        if (info.totalMem <= 0) return 0;
        // Multiplying before dividing, in long, keeps precision: 4 GB total with 1 GB free gives
        // 75.
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    /** Free RAM in MB. */
    public static int getAvailableMemory(Context context) {
        // 1048576 bytes make one MB; integer division drops the remainder.
        return (int) (memoryInfo(context).availMem / 1048576L);
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }
}

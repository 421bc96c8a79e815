/*
 * Samples CPU and memory load for this process and the device. getCpuRate picks one of two CPU
 * routes by API level. On Android 8.0 and later it drains a queue filled by collectTopCpuRates,
 * which parses one run of top. On older versions it diffs /proc tick counters between calls. All
 * state is static and shared by every caller without locking: the open /proc files, the previous
 * samples and the queues.
 */
package org.dalsano.webrtc.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.Queue;

public class CpuUtil {
    /**
     * Goes through Double.toString so each BigDecimal holds the short decimal form, e.g. 0.1
     * rather than its binary expansion. Rounds half up to scale digits: divide(2, 3, 2) is 0.67.
     * A zero divisor throws ArithmeticException.
     */
    public static double divide(double d1, double d2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // 获取CPU占用率
    public static int getCpuRate(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return pollProcessCpuRate();
        }
        return calculateCpuRateFromProc();
    }

    /**
     * These queues are unbounded and first in, first out. Each run of collectTopCpuRates offers
     * one total, and offers a process rate only when this process's row appears.
     */
    public static Queue<Integer> processCpuRates = new LinkedList<>();
    public static Queue<Integer> totalCpuRates = new LinkedList<>();
    /**
     * Each call consumes one sample. Calls with no new top runs fall back to 0 once the queue is
     * empty.
     */
    public static int pollProcessCpuRate() {
        if (null != processCpuRates && processCpuRates.size() > 0) {
            return processCpuRates.poll();
        }
        return 0;
    }

    /**
     * The files stay open and are rewound with seek(0) on later calls. The last* fields keep the
     * previous tick totals that the next delta uses.
     */
    public static RandomAccessFile systemStatFile;
    public static RandomAccessFile processStatFile;
    public static RandomAccessFile memInfoFile;
    public static Long lastTotalCpuTime;
    public static Long lastProcessCpuTime;
    /**
     * The rate is this process's share of all CPU ticks since the previous call. For example, a
     * previous system total of 1000 and process total of 50, followed by 1200 and 80, gives
     * 100*30/200 = 15. The first call only stores that baseline and returns 0.
     */
    public static int calculateCpuRateFromProc() {
        int cpuRate = 0;
        long totalCpuTime1, totalCpuTime2, processCpuTime1, processCpuTime2;

        try {
            if (null == systemStatFile || null == processStatFile) {
                systemStatFile = new RandomAccessFile("/proc/stat", "r");
                processStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            }else{
                systemStatFile.seek(0L);
                processStatFile.seek(0L);
            }

            // The first /proc/stat line is the aggregate cpu line. It has two spaces after "cpu",
            // so split(" ") leaves an empty token at index 1, and the counters start at index 2.
            String cpuInfos[] = systemStatFile.readLine().split(" ");
            String pidCpuInfos[] = processStatFile.readLine().split(" ");

            totalCpuTime1 = 0;
            long cpuTime = 0;
            for (int i = 2; i < cpuInfos.length; i++) {
                try {
                    cpuTime = Long.parseLong(cpuInfos[i]);
                } catch (NumberFormatException e) {
                }
                totalCpuTime1 = totalCpuTime1 + cpuTime;
            }
            // Zero-based fields 13 and 14 of /proc/<pid>/stat are utime and stime, the user and
            // system ticks of this process.
            processCpuTime1 = Long.parseLong(pidCpuInfos[13]) + Long.parseLong(pidCpuInfos[14]);
            totalCpuTime2 = totalCpuTime1;
            processCpuTime2 = processCpuTime1;

            // 第一次采样只记录基准值
            if (null == lastTotalCpuTime && null == lastProcessCpuTime) {
                lastTotalCpuTime = totalCpuTime2;
                lastProcessCpuTime = processCpuTime2;
                return 0;
            } else {
                totalCpuTime1 = lastTotalCpuTime;
                processCpuTime1 = lastProcessCpuTime;
                lastTotalCpuTime = totalCpuTime2;
                lastProcessCpuTime = processCpuTime2;
            }

            // If no ticks passed between the two samples, returning 0 here avoids dividing by
            // zero.
            if (totalCpuTime2 == totalCpuTime1) {
                return 0;
            }
            cpuRate = (int) ((100 * (processCpuTime2 - processCpuTime1)) / (totalCpuTime2 - totalCpuTime1));
            return cpuRate;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        return mi.availMem;
    }

    /**
     * Returns the index of the first whitespace-split token that contains "CPU", or -1. For
     * example, "PID USER PR NI VIRT RES SHR S %CPU" gives 8. The match is case-sensitive. Rows in
     * collectTopCpuRates are split the same way, so their tokens line up with this index.
     */
    public static int findCpuColumnIndex(String headerLine) {
        boolean findCpuColumn = false;
        if (headerLine.contains("CPU")) {
            findCpuColumn = true;
        }
        if (!findCpuColumn) {
            return -1;
        }
        String[] columns = headerLine.split("\\s+");
        for (int cpuColumnIndex = 0; cpuColumnIndex < columns.length; cpuColumnIndex++) {
            if (columns[cpuColumnIndex].contains("CPU")) {
                return cpuColumnIndex;
            }
        }
        return -1;
    }

    /**
     * Returns the share of memory in use, truncated to a whole number. A total of 4000 with 1000
     * available gives 75.00, so the result is 75. A total of 0, which getTotalMemory returns on
     * failure, yields 0.
     */
    public static int getMemoryUsagePercent(Context context) {
        long availMemory = getAvailMemory(context);
        long totalMemory = getTotalMemory();
        double rate = 0.0;
        if (0!= totalMemory) {
            rate = divide((totalMemory - availMemory)*100, totalMemory, 2);
        }
        int pc = (int) rate;
        return pc;
    }

    public static long getTotalMemory() {
        long totalSize = 0;
        try{
            if (null == memInfoFile) {
                memInfoFile = new RandomAccessFile("/proc/meminfo", "r");
            }else{
                memInfoFile.seek(0L);
            }
            String totalMemoryLine = memInfoFile.readLine();
            // Only the first meminfo line is read. If it lacks "MemTotal:", substring(-1) throws,
            // and the catch leaves the size at 0.
            totalMemoryLine = totalMemoryLine.substring(totalMemoryLine.indexOf("MemTotal:"));
            // 将非数字的字符替换为空
            totalMemoryLine = totalMemoryLine.replaceAll("\\D+", "");
            totalSize = Integer.parseInt(totalMemoryLine);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // meminfo reports kB, so multiplying by 1024 gives bytes, the same unit as availMem.
        return totalSize * 1024;
    }

    // 运行 top 统计本进程和全部进程的CPU占用率
    public static void collectTopCpuRates() {
        Process process = null;
        String line = null;
        InputStream is = null;
        BufferedReader br = null;
        try {
            int cpuIndex = -1;
            float totalCpuRate = 0;
            int pidCpuRate = 0;
            process = Runtime.getRuntime().exec("top -n 1");
            is = process.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    Thread.sleep(1);
                    continue;
                }
                int tempIndex = findCpuColumnIndex(line);
                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                    Thread.sleep(1);
                    continue;
                }
                // Rows that come before any header, or that are too short to reach the CPU column,
                // are skipped.
                if (-1 != cpuIndex) {
                    String[] param = line.split("\\s+");
                    if (param.length > cpuIndex) {
                        String cpu = param[cpuIndex];
                        // A value such as "12.5%" loses its percent sign before parsing.
                        if (cpu.endsWith("%")) {
                            cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                        }
                        // 检查每一个进程，当进程为自己后统计
                        if (line.trim().split("\\s+")[0].equals(android.os.Process.myPid() + "") && pidCpuRate == 0) {
                            pidCpuRate = Math.round(Float.parseFloat(cpu) / Runtime.getRuntime().availableProcessors());
                            processCpuRates.offer(pidCpuRate);
                        }
                        float rate;
                        try {
                            rate = Float.parseFloat(cpu);
                        } catch (NumberFormatException e) {
                            rate = 0;
                        }
                        totalCpuRate += rate;
                        continue;
                    }
                }
                Thread.sleep(1);
            }
            int totalCpuRateInt = Math.round(totalCpuRate / Runtime.getRuntime().availableProcessors());
            totalCpuRates.offer(totalCpuRateInt);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Destroying the process means top does not outlive this call, even when an exception
            // ends the loop.
            if (process != null) {
                process.destroy();
            }
        }
    }
}

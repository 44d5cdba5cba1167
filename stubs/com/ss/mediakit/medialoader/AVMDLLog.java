// Stand-in for the vendor media loader's log switch (not served).
package com.ss.mediakit.medialoader;

public class AVMDLLog {
    public static final String FORMAT = "[%s] %s";

    public static void turnOn(int flag, int level) {
    }
}

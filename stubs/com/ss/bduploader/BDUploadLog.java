// Stand-in for the vendor uploader's log switch (not served); the stand-in uploader logs nothing.
package com.ss.bduploader;

public class BDUploadLog {
    public static void turnOn(int flag, int level) {
    }
}

// Stand-in for the vendor uploader's native log switch (not served); there is no native part.
package com.ss.bduploader;

public class BDUploadUtil {
    public static void setEnableNativeLog(boolean enable) {
    }
}

// Stand-in for the vendor image uploader's listener (not served); BDImageXUploader calls onNotify only.
package com.ss.bduploader;

public interface BDImageXUploaderListener {
    void onLog(int level, int errorCode, String msg);

    int imageXUploadCheckNetState(int netType, int netState);

    /** type 6: the file is stored; 2: it failed. */
    void onNotify(int type, long taskState, BDImageXInfo imageXInfo);
}

// Stand-in for the vendor image uploader's result of one file (not served).
package com.ss.bduploader;

public class BDImageXInfo {
    /** The stored file's URI. */
    public String mImageTosKey;
    /** The server's error code, or -1 when no answer came; 0 on success. */
    public int mErrorCode;
}

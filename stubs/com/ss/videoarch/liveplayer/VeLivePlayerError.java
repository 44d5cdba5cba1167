// Stand-in for the vendor live player's error (the player is not served): a code and a message.
package com.ss.videoarch.liveplayer;

public class VeLivePlayerError {
    public final int mErrorCode;
    public final String mErrorMsg;

    public VeLivePlayerError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return mErrorCode + ": " + mErrorMsg;
    }
}

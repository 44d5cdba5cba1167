/*
 * Carries an error code and message as a plain value object; two errors are equal when both code
 * and message match, and hashCode uses the same pair so it agrees with equals.
 */
package com.bytedance.live.common.data.vo;

import java.util.Objects;

public class BDCommonError {
    private int errorCode;

    private String errorMessage;

    /**
     * Leaves the code at 0 and the message null.
     */
    public BDCommonError() {}

    public BDCommonError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain BDCommonError.
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        BDCommonError that = (BDCommonError) o;
        // Objects.equals lets two null messages match.
        return (errorCode == that.errorCode) && Objects.equals(errorMessage, that.errorMessage);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int hashCode() {
        return Objects.hash(errorCode, errorMessage);
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // Example output: BDCommonError{errorCode=404, errorMessage='Not found'}.
        return "BDCommonError{"
                +"errorCode="+errorCode
                +", errorMessage='"+errorMessage+'\''
                +'}';
    }
}

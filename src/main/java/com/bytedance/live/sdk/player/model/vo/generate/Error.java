/*
 * Holds an error code and message, both strings, and prints them through toString.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * Inside this package, the simple name Error refers to this class, not to java.lang.Error.
 */
public class Error {
    private String Code;

    private String Message;

    public Error() {

    }

    public Error(String code, String message) {
        this.Code = code;
        this.Message = message;
    }

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * With code "404" and message "x" this produces Error{Code='404', Message='x'}, and a null
     * field prints as null.
     */
    @Override
    public String toString() {
        return "Error{Code='" + this.Code + '\'' + ", Message='" + this.Message + '\'' + '}';
    }
}

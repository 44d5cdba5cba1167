// Stand-in for the vendor video engine's error (the engine is not served): domain, code, description.
package com.ss.ttvideoengine.utils;

public class Error {
    public final String domain;
    public final int code;
    public final String description;

    public Error(String domain, int code, String description) {
        this.domain = domain;
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return domain + " " + code + ": " + description;
    }
}

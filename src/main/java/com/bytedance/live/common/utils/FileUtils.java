package com.bytedance.live.common.utils;

import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public class FileUtils {
    /**
     * The MD5 digest of the file's bytes, or null when it cannot be read.
     */
    public static byte[] getFileMD5(String filePath) {
        try (DigestInputStream in = new DigestInputStream(new FileInputStream(filePath), MessageDigest.getInstance("MD5"))) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // reading feeds the digest
            }
            return in.getMessageDigest().digest();
        } catch (Exception e) {
            return null;
        }
    }
}

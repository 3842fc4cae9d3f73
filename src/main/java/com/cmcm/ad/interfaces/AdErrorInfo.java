/*
 * Mutable error holder carrying a numeric code and a message, which stay 0 and null until their
 * setters are called.
 */
package com.cmcm.ad.interfaces;

/**
 * 广告错误信息
 */
public class AdErrorInfo {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

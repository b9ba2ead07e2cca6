package com.bridelia.emo_motion.response;

/**
 * The debug server's JSON answer. A code of 200 allows the device to debug.
 */
public class Result {

    private int code;

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Result{code=" + code + "}";
    }
}

package com.alterix.biju.network;

/**
 * The outcome of one call. The payload is the body text of a 2xx reply, else the error message.
 */
public class ResponseModel {

    /**
     * False for any non-2xx reply and also when the call threw.
     */
    private boolean success;
    /**
     * Stays 0 when the call failed before a reply code was read.
     */
    private int statusCode;
    private String payload;

    public String getPayload() {
        return payload;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

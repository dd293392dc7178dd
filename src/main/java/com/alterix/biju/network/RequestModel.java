package com.alterix.biju.network;

/**
 * One HTTP call: its URL, its method (one of the constants below) and an optional JSON body.
 */
public class RequestModel {

    /**
     * Read through an instance, as requestModel.GET. sendRequest passes the chosen value unchanged
     * to HttpURLConnection.setRequestMethod.
     */
    public final String GET = "GET";
    public final String POST = "POST";
    public final String DELETE = "DELETE";
    private String url;
    private String requestType;
    /**
     * Null sends no body and no Content-Type header.
     */
    private String body;

    public String getBody() {
        return body;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getURL() {
        return url;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setURL(String url) {
        this.url = url;
    }
}

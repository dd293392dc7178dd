/*
 * Receives each sendRequest result, with its request code, on the main thread.
 */
package com.alterix.biju.network;

public interface ServerResponseListener {
    void getResponse(ResponseModel responseModel, int requestCode);
}

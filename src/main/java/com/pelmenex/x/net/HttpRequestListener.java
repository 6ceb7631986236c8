/*
 * Callbacks receiving either a response's body bytes or its error kind.
 */
package com.pelmenex.x.net;

public interface HttpRequestListener {

    public void onError(HttpResponseError error);

    public void onSuccess(byte[] content);

}

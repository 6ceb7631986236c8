/*
 * Sends a form-encoded POST and blocks the calling thread until the libGDX network layer answers.
 * request builds the body from alternating key/value arguments, passes a new HttpResponseHandler
 * to Gdx.net and waits on its latch, which either callback releases.
 */
package com.pelmenex.utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.utils.Pools;
import com.pelmenex.utilities.debug.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class PsuNet {

    public synchronized String request(String URL, String... params) {
        if (params.length % 2 != 0) {
            throw new IllegalArgumentException("Parameters should contain key value pairs");
        }

        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
        // A timeout of 0 tells libGDX to wait without limit, so request can block indefinitely.
        httpRequest.setTimeOut(0);
        httpRequest.setUrl(URL);
        // Pooled map, returned to the pool right after encoding, so it must not be kept. A pooled
        // map may hold an earlier request's parameters, hence the clear.
        Map<String, String> data = Pools.obtain(HashMap.class);
        data.clear();
        // Keys sit at even indices and values at the next odd one; a repeated key keeps its last
        // value, e.g. ("a","1","a","2") sends a=2.
        for (int i = 0, n = params.length; i < n; i += 2) {
            data.put(params[i], params[i + 1]);
        }
        httpRequest.setContent(HttpParametersUtils.convertHttpParameters(data));
        Pools.free(data);

        HttpResponseHandler httpResponseHandler = new HttpResponseHandler();
        Log.trace(this, "Response sent");
        Gdx.net.sendHttpRequest(httpRequest, httpResponseHandler);
        // Blocks here; returns the body text, or null after a failure.
        return httpResponseHandler.getResponse();
    }

    /**
     * Holds the response body as text, or null after a failure; getResponse waits for either.
     */
    private static class HttpResponseHandler implements Net.HttpResponseListener {
        private String response;
        private final CountDownLatch done = new CountDownLatch(1);

        public HttpResponseHandler() {

        }

        @Override
        public void handleHttpResponse(Net.HttpResponse httpResponse) {
            Log.trace(this, "response received");
            response = httpResponse.getResultAsString();
            done.countDown();
        }

        @Override
        public void failed(Throwable t) {
            Log.trace(this, "Error", t.getMessage());
            response = null;
            done.countDown();
        }

        public String getResponse() {
            try {
                done.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns whatever response holds, which is null
                // if no callback has run yet.
                Thread.currentThread().interrupt();
            }
            return response;
        }
    }
}

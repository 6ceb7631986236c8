/*
 * Performs a blocking HTTP request on the calling thread, reading at most MAX_RESPONSE_SIZE bytes
 * of body, and hands the outcome to an HttpRequestListener through Gdx.app.postRunnable so
 * callbacks run on the application thread. The send overloads take any argument not passed from
 * the defaults stored by the setters and all end in the five-argument send. The URL is assembled
 * by a UrlBuilder held per instance, and progress goes to a DownloadListener on the calling thread
 * as bytes arrive.
 */
package com.pelmenex.x.net;

import com.badlogic.gdx.Gdx;
import com.pelmenex.utilities.debug.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public final class HttpRequest {

    /**
     * Body cap of 1 MiB (1024 * 1024 bytes); send allocates a buffer of this size on every call.
     */
    public static final int MAX_RESPONSE_SIZE = 1048576;

    /**
     * Its internal buffer is reused by every build on this instance.
     */
    private final UrlBuilder urlBuilder = new UrlBuilder();

    private HttpRequestListener listener = null;
    private DownloadListener downloadListener = null;
    /**
     * Used for both connect and read timeouts in milliseconds; HttpURLConnection treats the
     * default 0 as no timeout.
     */
    private int timeout = 0;
    /**
     * Alternating key and value strings handed to UrlBuilder; null sends the link unchanged.
     */
    private String[] parameters = null;

    public void setListener(HttpRequestListener httpRequestListener) {
        this.listener = httpRequestListener;
    }

    public HttpRequestListener getListener() {
        return listener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setParameters(String[] parameters) {
        this.parameters = parameters;
    }

    public String[] getParameters() {
        return parameters;
    }

    /**
     * Each overload below fills the arguments it lacks from the values stored by the setters.
     */
    public void send(String link) {
        send(link, this.parameters, this.downloadListener, this.listener, this.timeout);
    }

    public void send(String link, String[] parameters) {
        send(link, parameters, this.downloadListener, this.listener, this.timeout);
    }

    public void send(String link, DownloadListener downloadListener) {
        send(link, this.parameters, downloadListener, this.listener, this.timeout);
    }

    public void send(String link, int timeout) {
        send(link, this.parameters, this.downloadListener, this.listener, timeout);
    }

    public void send(String link, HttpRequestListener listener) {
        send(link, this.parameters, this.downloadListener, listener, this.timeout);
    }

    public void send(String link, String[] parameters, DownloadListener downloadListener) {
        send(link, parameters, downloadListener, this.listener, this.timeout);
    }

    public void send(String link, String[] parameters, int timeout) {
        send(link, parameters, this.downloadListener, this.listener, timeout);
    }

    public void send(String link, String[] parameters, HttpRequestListener listener) {
        send(link, parameters, this.downloadListener, listener, this.timeout);
    }

    public void send(String link, DownloadListener downloadListener, HttpRequestListener listener) {
        send(link, this.parameters, downloadListener, listener, this.timeout);
    }

    public void send(String link, DownloadListener downloadListener, int timeout) {
        send(link, this.parameters, downloadListener, this.listener, timeout);
    }

    public void send(String link, HttpRequestListener listener, int timeout) {
        send(link, this.parameters, this.downloadListener, listener, timeout);
    }

    public void send(String link, String[] parameters, DownloadListener downloadListener, HttpRequestListener listener) {
        send(link, parameters, downloadListener, listener, this.timeout);
    }

    public void send(String link, String[] parameters, DownloadListener downloadListener, int timeout) {
        send(link, parameters, downloadListener, this.listener, timeout);
    }

    public void send(String link, DownloadListener downloadListener, HttpRequestListener listener, int timeout) {
        send(link, this.parameters, downloadListener, listener, timeout);
    }

    /**
     * The success path and each catch clause post one callback: onSuccess, onError with Timeout,
     * or onError with Failed; a null listener simply drops it.
     */
    public void send(final String link, final String[] parameters, final DownloadListener downloadListener, final HttpRequestListener httpRequestListener, final int timeout) {
        HttpURLConnection httpURLConnection = null;
        InputStream in = null;
        byte[] content = new byte[MAX_RESPONSE_SIZE];

        int count = 0;

        try {

            //  Build URL
            String url = urlBuilder.build(link, parameters);
            // A malformed URL, or the odd-length RuntimeException from UrlBuilder, lands in the
            // generic catch and is reported as Failed.
            URL request = new URL(url);

            httpURLConnection = (HttpURLConnection) request.openConnection();

            //  Set timeout
            httpURLConnection.setConnectTimeout(timeout);
            httpURLConnection.setReadTimeout(timeout);
            httpURLConnection.setAllowUserInteraction(false);
            httpURLConnection.setDoOutput(true);

            //  Connect
            httpURLConnection.connect();

            //  Get response
            in = httpURLConnection.getInputStream();
            while (true) {
                int remaining = content.length - count;
                int n = in.read(content, count, remaining);
                // A full buffer reads 0, so the loop also ends there.
                if (n <= 0) break;
                count += n;
                // Reports the cumulative count, not this chunk's size; chunks of 4096 then 1000
                // bytes report 4096 then 5096.
                if (downloadListener != null) downloadListener.receiveProgress(count);
            }

            // Only a full buffer probes for one more byte: a 1048576-byte body then reads -1 and
            // succeeds, while a 1048577-byte body reads a byte and becomes Failed.
            if (count == content.length && in.read() != -1) throw new IOException("Response larger than " + count + " bytes");

            //  Copy the received bytes
            byte[] copy = new byte[count];
            // Trims to the bytes received, so a 300-byte body reaches onSuccess as a 300-length
            // array.
            for (int i = 0, ni = count; i < ni; i++) copy[i] = content[i];

            //  Notify listener
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    Log.trace(this, "listener notified");
                    if (httpRequestListener != null) httpRequestListener.onSuccess(copy);
                }
            });


        } catch (SocketTimeoutException e) {
            // Caught before the generic Exception clause so a connect or read timeout is reported
            // as Timeout rather than Failed.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (httpRequestListener != null) httpRequestListener.onError(HttpResponseError.Timeout);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (httpRequestListener != null) httpRequestListener.onError(HttpResponseError.Failed);
                }
            });
        } finally {
            // If getInputStream threw, in is still null and there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

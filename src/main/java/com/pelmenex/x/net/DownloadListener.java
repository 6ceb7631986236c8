/*
 * Callback receiving the running total of bytes read so far.
 */
package com.pelmenex.x.net;

public interface DownloadListener {

    public void receiveProgress(long size);

}

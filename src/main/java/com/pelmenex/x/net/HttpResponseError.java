/*
 * Lists the two ways an HTTP request can fail.
 */
package com.pelmenex.x.net;

/**
 * Why a request failed: Timeout when the connection or read timed out, Failed for anything else.
 */
public enum HttpResponseError {
    Timeout, Failed
}

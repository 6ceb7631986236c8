/*
 * Appends key-value parameters to a URL as a query string, with keys and values inserted as given.
 */
package com.pelmenex.x.net;

public final class UrlBuilder {

    private final com.badlogic.gdx.utils.StringBuilder stringBuilder = new com.badlogic.gdx.utils.StringBuilder(255);

    public String build(String url, String[] parameters) {
        if (parameters == null) return url;
        if (parameters.length == 0) return url;
        if (parameters.length % 2 != 0) throw new RuntimeException("Parameters array should consist of key-value pairs.");

        stringBuilder.append(url);
        stringBuilder.append("?");

        //  Append
        for (int i = 0, ni = parameters.length; i < ni; i+=2) {
            stringBuilder.append(parameters[i]);
            stringBuilder.append('=');
            stringBuilder.append(parameters[i+1]);
            if (i+2 < ni) stringBuilder.append('&');
        }

        // The builder is emptied right after, so the next call starts fresh.
        String fullUrl = stringBuilder.toString();

        //  Clear
        stringBuilder.length = 0;

        //  Return
        return fullUrl;
    }

}

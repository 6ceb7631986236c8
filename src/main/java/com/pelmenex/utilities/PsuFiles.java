package com.pelmenex.utilities;

import com.dortavan.ePROTAI.ProgressReceiver;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PsuFiles {

    public static final int MAX_FILE_SIZE = 5 * 1024 * 1024; // max download / read size in bytes

    public boolean localExist(String path) {
        // Only the length is checked, so an existing but empty file also counts as absent.
        return Gdx.files.local(path).length() == 0 ? false : true;
    }

    /**
     * Returns the part before the last '/', e.g. "a/b/c.png" gives "a/b"; a string without '/'
     * comes back unchanged.
     */
    public String path(String s) {
        int lastSlash = s.length() - 1;
        for (int i = lastSlash; i >= 0; i--) {
            if (s.charAt(i) == '/') {
                s = s.substring(0, i);
                break;
            }
        }
        return s;
    }

    public byte[] download(String urlString, int size, ProgressReceiver progressReceiver) {
        // The buffer holds at most MAX_FILE_SIZE bytes, e.g. a size of 8 MB gives a 5 MB buffer.
        byte[] bytes = new byte[size > MAX_FILE_SIZE ? MAX_FILE_SIZE : size];
        InputStream is = null;
        try {
            int current = 0;
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setUseCaches(true);
            // A connect timeout of 0 means waiting without limit.
            conn.setConnectTimeout(0);
            conn.connect();
            is = conn.getInputStream();
            while (true) {
                int read = is.read(bytes, current, bytes.length - current);
                // A full buffer reads 0, so the loop also ends there.
                if (read <= 0) break;
                current += read;
                // Reports the running byte total, not a fraction.
                progressReceiver.receiveProgress(current);
            }
            if (current == bytes.length && is.read() != -1) throw new IOException("Download larger than " + current + " bytes");
            // Trims the buffer to the bytes actually read.
            byte[] content = new byte[current];
            for (int i = 0, n = current; i < n; i++) content[i] = bytes[i];
            progressReceiver.downloadFinished(current);
            progressReceiver.processFinished();
            return content;
        } catch (Exception e) {
            // Any failure, including a bad URL, an HTTP error status or a body larger than the
            // buffer, returns null without calling the finish callbacks.
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public byte[] readLocalBinary(String path) {
        byte[] bytes = null;
        try {
            InputStream is = Gdx.files.local(path).read();
            // Each call allocates a full MAX_FILE_SIZE scratch buffer.
            bytes = readBinary(is, new byte[MAX_FILE_SIZE]);
        } catch (GdxRuntimeException e) {

        }
        return bytes;
    }

    public byte[] readInternalBinary(String path) {
        byte[] bytes = null;
        try {
            InputStream is = Gdx.files.internal(path).read();
            bytes = readBinary(is, new byte[MAX_FILE_SIZE]);
        } catch (GdxRuntimeException e) {

        }
        return bytes;
    }

    /**
     * Reads to end of stream into the given buffer and returns a trimmed copy, or null on an I/O
     * failure or a stream larger than the buffer; the stream is closed in every case.
     */
    public byte[] readBinary(InputStream is, byte[] bytes) {
        try {
            int current = 0;
            while (true) {
                int read = is.read(bytes, current, bytes.length - current);
                if (read <= 0) break;
                current += read;
            }
            if (current == bytes.length && is.read() != -1) throw new IOException("File larger than " + current + " bytes");
            byte[] content = new byte[current];
            for (int i = 0, n = current; i < n; i++) content[i] = bytes[i];
            return content;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
        }
    }
}

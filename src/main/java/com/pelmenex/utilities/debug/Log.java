/*
 * Writes debug lines to standard output or to a local debug.txt, both gated by the static enabled
 * flag; clear deletes the file regardless of it.
 */
package com.pelmenex.utilities.debug;

import com.badlogic.gdx.Gdx;
import com.pelmenex.utilities.time.Time;

public class Log {


    // << Static Fields
    public static boolean enabled = true; //if debug is enabled
    // Static Fields >>

    public static void trace(Object... values) {
        if (enabled) {
            // The first value only names the line by its class, so at least one non-null value is
            // required; the rest follow space-separated.
            System.out.print(values[0].getClass().getSimpleName() + ":--");
            for (int i = 1, n = values.length; i < n; i++) {
                System.out.print(" ");
                System.out.print(values[i]);
            }
            System.out.print("\n");
        }
    }

    public static void print(Object... values) {
        if (enabled) {
            String line = "";
            for (int i = 0, n = values.length; i < n; i++) {
                line += values[i].toString() + " ";
            }
            Gdx.files.local("debug.txt").writeString(Time.getSystemTime() + ": " + line + "\n", true);
        }

    }

    public static void clear() {
        try {
            Gdx.files.local("debug.txt").delete();
        } catch (Exception e) {

        }
    }

}

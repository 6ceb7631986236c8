/*
 * Global volatile slots for the shared Psu helpers, each null until assigned.
 */
package com.pelmenex.utilities;

public class Psu {

    public volatile static PsuScreen screen = null;
    public volatile static PsuGraphics graphics = null;
    public volatile static PsuFiles files = null;
    public volatile static PsuNet net = null;
}

/*
 * Declares an empty final class in the net package.
 */
package com.pelmenex.x.net;

public final class PACKAGE_INFO {

}

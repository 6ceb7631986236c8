/*
 * Checked IOException subtype for stream errors, with an optional message.
 */
package com.pelmenex.utilities.files.png;

import java.io.IOException;

@SuppressWarnings("serial")
public class GZIPException extends IOException {
  public GZIPException() {
    super();
  }
  public GZIPException(String s) {
    super(s);
  }
}

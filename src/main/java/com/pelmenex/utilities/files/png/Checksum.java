package com.pelmenex.utilities.files.png;

/**
 * An interface for checksums.
 */
interface Checksum {
  /**
   * Resets the checksum via the given <code>init</code> value.
   */
  public void reset(long init);
  /**
   * Resets the checksum.
   */
  public void reset();
  /**
   * Returns the checksum.
   */
  public long getValue();
  /**
   * Update the checksum.
   *
   * @param buf a given buffer
   * @param index a buffer offset
   * @param len the length of checksumable data
   */
  public void update(byte buf[], int index, int len);
  /**
   * Clones the <code>Checksum</code>
   */
  public Checksum copy();
}

/*
 * Computes the Adler-32 checksum in two running sums modulo 65521. s1 is one plus the sum of the
 * bytes. s2 is the sum of each successive s1. update reduces both sums only after at most NMAX
 * bytes, so the long sums stay small between reductions. getValue packs s2 into the high 16 bits
 * and s1 into the low 16 bits. combine merges two finished checksums using only the second block's
 * length.
 */
package com.pelmenex.utilities.files.png;

public final class Adler32 implements Checksum {

  // largest prime number less than 65536
  private static final int BASE=65521; 
  // NMAX is the largest n such that 255n(n+1)/2 + (n+1)(BASE-1) <= 2^32-1
  private static final int NMAX=5552; 

  private long s1=1L;
  private long s2=0L;

  /**
   * Resumes from an earlier checksum by splitting its low 16 bits into s1 and its next 16 bits
   * into s2.
   */
  public void reset(long init){ s1=(init & 0xffffL); s2=((init>>16) & 0xffffL); }

  public void reset(){ s1=1L; s2=0L; }

  /**
   * Returns the checksum calculated so far.
   */
  public long getValue() {
    // After the single byte 0x61 from a reset state, s1 and s2 both equal 0x62, so this returns
    // 0x00620062.
    return (s2<<16)|s1;
  }

  public void update (byte[] buf, int i, int len){
    // Single-byte path: the sums are reduced at once without the block split.
    if(len==1){
      s1+=buf[i++]&0xff;
      s2+=s1;
      s1%=BASE;
      s2%=BASE;
      return;
    }
    
		// A length of 12000 gives two full blocks of 5552 bytes and a remainder of 896 bytes.
		int len1=len/NMAX;
		int len2=len%NMAX;
    int k;
    // process full NMAX-sized blocks, reducing modulo BASE after each
    while(len1>0){
	len1--;
	k=NMAX;
	len-=k;
	while(k>0){
	  k--;
	  s1+=buf[i++]&0xff; s2+=s1;
	}
	s1%=BASE;
	s2%=BASE;
      }
    k=len2;
    len-=k;
    while(k>0){
      k--;
      s1+=buf[i++]&0xff; s2+=s1;
    }
    s1%=BASE;
    s2%=BASE;
  }

  public Adler32 copy(){
    Adler32 foo=new Adler32();
    foo.s1=s1;
    foo.s2=s2;
    return foo;
  }

  /**
   * Gives the checksum of A followed by B from A's checksum, B's checksum and B's length. The
   * added BASEL-1 and BASEL-rem terms keep the sums non-negative. The conditional subtractions
   * then finish the modulo. For an empty B (adler2 1, len2 0), the result equals adler1.
   */
  static long combine(long adler1, long adler2, long len2) {
    final long BASEL = 65521L; 
    
    long sum1;
    long sum2;
    long rem;

    len2 %= BASEL; /* assumes len2 >= 0 */
    rem = len2;
    sum1 = adler1 & 0xffffL;
    sum2 = rem * sum1;
    sum2 %= BASEL;
    sum1 += (adler2 & 0xffffL) + BASEL - 1;
    sum2 += ((adler1 >> 16) & 0xffffL) + ((adler2 >> 16) & 0xffffL) + BASEL - rem;
    if (sum1 >= BASEL) sum1 -= BASEL;
    if (sum1 >= BASEL) sum1 -= BASEL;
    if (sum2 >= (BASEL << 1)) sum2 -= (BASEL << 1);
    if (sum2 >= BASEL) sum2 -= BASEL;
    return sum1 | (sum2 << 16);
  }

}

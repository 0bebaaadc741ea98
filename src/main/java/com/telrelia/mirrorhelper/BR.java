package com.telrelia.mirrorhelper;

/**
 * Ids of the binding variables, written by hand in the shape of the generated class; the binding
 * classes use them as literals.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int vm = 2;
}

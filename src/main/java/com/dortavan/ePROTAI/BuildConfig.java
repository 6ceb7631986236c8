package com.dortavan.ePROTAI;

public final class BuildConfig {
  public final static boolean DEBUG = !false;
}

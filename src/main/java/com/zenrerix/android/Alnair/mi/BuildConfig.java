package com.zenrerix.android.Alnair.mi;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}

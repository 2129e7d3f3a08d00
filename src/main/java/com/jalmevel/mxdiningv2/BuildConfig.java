package com.jalmevel.mxdiningv2;

public final class BuildConfig {
	public static final Integer VERSION_CODE = Integer.valueOf(119);
}

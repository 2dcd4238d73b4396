package com.talvolia.looneydash3;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}

package com.baidu.mapapi;

import android.content.Context;

/**
 * Stands in for the Baidu map SDK's SDKInitializer; the stand-in maps need no set-up.
 */
public final class SDKInitializer {
	public static void initialize(Context context) {
	}
}

package com.mm.jj.applock.data;

public final class ConfigEntry {

	public static String decodeString(int key, int step, String data) {
		return data;
	}

}

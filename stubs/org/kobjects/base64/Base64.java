package org.kobjects.base64;

// Stand-in for kobjects' Base64, written for this project: only the encoder the app calls.
public class Base64 {
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}

package com.pay.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

	/**
	 * The v_mac of a gateway request: lower-case hex MD5 of the data followed by the key.
	 */
	public static String sign(String data, String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(data + key).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

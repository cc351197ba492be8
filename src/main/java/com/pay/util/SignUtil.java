package com.pay.util;

public class SignUtil {

	/**
	 * The v_mac of a gateway request: lower-case hex MD5 of the data followed by the key.
	 */
	public static String sign(String data, String key) {
		return com.galsavel.core.util.SignUtil.INSTANCE.md5(data + key);
	}
}

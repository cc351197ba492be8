package com.pay.util;

import com.pay.model.FsMessage;

/**
 * Values shared by the steps of one payment. The gateway address is a setting: the system
 * property pay.gateway.url.
 */
public class PayConfig {

	public static String gatewayUrl = System.getProperty("pay.gateway.url");

	/** The access network sent as ACCESS_NETWORK: its type followed by its detail. */
	public static String accessNetworkPrefix = "";
	public static String accessNetworkSuffix = "";
	public static String accessNetwork = accessNetworkPrefix + accessNetworkSuffix;

	public static FsMessage fsMessage;
	public static String clientKey;
	public static String bankCard;
	public static String md5Info;
}

/*
 * Serializable record of one order's details, kept as strings except payStatus. It declares no
 * accessors, so toString is its only method.
 */
package com.pay.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {

	private String mid;
	private String merRef;
	private String userId;
	private String url;
	private String urlPart;
	private String amount;
	private String moneyType;
	private String moneyTypePart;
	private String rcvAddr;
	private String rcvAddrPart;
	private String rcvPost;
	private String rcvPostPart;
	private String orderStatus;
	private String orderName;
	private String pMode;
	private String card;
	private String viewType;
	private String ordIp;
	private String imei;
	private String ordMail;
	private String proName;
	private String payee;
	/**
	 * The only numeric field; it prints as 0 when never set, while unset string fields print as
	 * null.
	 */
	private int payStatus;

	@Override
	public String toString() {
		// Each Part field is appended straight after its partner with no separator, so url "a" and
		// urlPart "b" print as url=ab.
		return "OrderInfo [mid=" + mid + ", merref=" + merRef + ", userid="
				+ userId + ", url=" + url + ""
				+ urlPart + ", amount=" + amount
				+ ", moneytype=" + moneyType + ""+ moneyTypePart +", rcvaddr="
				+ rcvAddr + ""+ rcvAddrPart +", rcvpost=" + rcvPost + ""+ rcvPostPart
				+", orderstatus=" + orderStatus + ", ordername=" + orderName
				+ ", pmode=" + pMode + ", card=" + card + ", viewtype=" + viewType + ", ordip="
				+ ordIp + ", imei=" + imei + ", ordmail=" + ordMail
				+ ", proname=" + proName + ", payee=" + payee + ", payStatus="
				+ payStatus + "]";
	}

}

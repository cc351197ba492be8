/*
 * Serializable result of a sendmessage XML reply, filled by OrderPushParser. PayActivity reads
 * status, statusDesc and bankRefNumber from it to choose between broadcasting an error and
 * starting payment.
 */
package com.pay.model;

import java.io.Serializable;

public class OrderPushMessage implements Serializable {

	private String status;
	private String statusDesc;
	private String mid;
	private String midPart;
	private String bankRefNumber;
	private String sign;
	/**
	 * Set true by the parser only on the closing sendmessage tag; PayActivity decides by status
	 * alone.
	 */
	private boolean flag = false;
	
	/**
	 * When status is "0", PayActivity passes this value on as the trade number for pay.
	 */
	public String getBankRefNumber() {
		return bankRefNumber;
	}

	public void setBankRefNumber(String bankRefNumber) {
		this.bankRefNumber = bankRefNumber;
	}		

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setMidPart(String midPart) {
		this.midPart = midPart;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		return "OrderPushMessage [status=" + status + ", statusdesc="
				+ statusDesc + ", mid=" + mid + ""+ midPart +", bankrefnumber=" +bankRefNumber
				 + ", sign=" +sign
				+ ", flag=" + flag + "]";
	}

}

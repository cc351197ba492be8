/*
 * Serializable result of an ordermessage XML reply, filled tag by tag by OrderMessageParser. flag
 * starts false and becomes true only when the parser reaches the closing ordermessage tag, after
 * every child has been read. The getters expose the fields the parser reads back at that point.
 */
package com.pay.model;

import java.io.Serializable;

public class OrderMessage implements Serializable {

	private String status;
	private String statusDesc;
	private String mid;
	private String midPart;
	private String orderDate;
	private String merName;
	private String merData;
	private String serviceType;
	private String orderAmount;
	private String sign;
	/**
	 * Completion marker; false means the parser never reached the closing ordermessage tag for
	 * this object.
	 */
	private boolean flag = false;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getMid() {
		return mid;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getMidPart() {
		return midPart;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setMidPart(String midPart) {
		this.midPart = midPart;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	/**
	 * Named getFlag rather than isFlag, so bean-style tools expecting isFlag for a boolean will
	 * not find it.
	 */
	public boolean getFlag() {
		return flag;
	}

	public void setMerName(String merName) {
		this.merName = merName;
	}

	public void setMerData(String merData) {
		this.merData = merData;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		// mid and midPart print joined with no separator, as in OrderInfo.
		return "OrderMessage [status=" + status + ", statusdesc=" + statusDesc
				+ ", mid=" + mid + ""+ midPart +", orderdate=" + orderDate + ", mername="
				+ merName + ", merdata=" + merData + ", servicetype="
				+ serviceType + ", orderamount=" + orderAmount + ", sign="
				+ sign + ", flag=" + flag + "]";
	}

}

/*
 * Holds the fields read from a fsmessage XML reply as plain strings; FsMessageParser fills it
 * through the setters as each tag arrives. The only getters are for dataModel and clientKey, which
 * PayActivity reads to choose its next step and to sign its next request.
 */
package com.pay.model;

public class FsMessage {

	/**
	 * Each value is kept exactly as the XML text gave it, with no parsing or checks, and a tag
	 * absent from the reply leaves its field null.
	 */
	private String status;
	private String statusDesc;
	private String mid;
	private String fraudService;
	private String dataModel;
	private String preauthService;
	private String cbpService;
	private String sign;
	private String clientKey;
	private String upmpbank;
	private String serviceOption;

	public void setServiceOption(String serviceOption) {
		this.serviceOption = serviceOption;
	}
	/**
	 * PayActivity treats a null or empty value here as a failed query and broadcasts an error
	 * instead of continuing.
	 */
	public String getDataModel() {
		return dataModel;
	}

	public void setUpmpbank(String upmpbank) {
		this.upmpbank = upmpbank;
	}

	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setFraudService(String fraudService) {
		this.fraudService = fraudService;
	}

	public void setDataModel(String dataModel) {
		this.dataModel = dataModel;
	}

	public void setPreauthService(String preauthService) {
		this.preauthService = preauthService;
	}

	public void setCbpService(String cbpService) {
		this.cbpService = cbpService;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * Fields never set print as null; the labels use lower-case spellings such as Fsmessage and
	 * serviceoption.
	 */
	@Override
	public String toString() {
		return "Fsmessage [status=" + status + ", statusDesc=" + statusDesc
				+ ", mid=" + mid + ", fraudService=" + fraudService + ", dataModel="
				+ dataModel + ", preauthService=" + preauthService + ", cbpService="
				+ cbpService + ", sign=" + sign + ", clientKey=" + clientKey
				+ ", upmpbank=" + upmpbank + ", serviceoption=" + serviceOption + "]";
	}

	/**
	 * Copied into PayConfig after parsing, where queryPushResult takes it, trimmed, as the key for
	 * SignUtil.sign.
	 */
	public String getClientKey() {
		return clientKey;
	}
}

/*
 * Holds a payment result as a status code, one of the three constants, and a description, both
 * exposed to Gson under their own field names.
 */
package com.mg175.sdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentCallbackInfo implements Serializable {

	/**
	 * 支付成功
	 */
	public static final int STATUS_SUCCESS = 1;
	/**
	 * 支付失败
	 */
	public static final int STATUS_FAILURE = -1;
	/**
	 * 支付取消
	 */
	public static final int STATUS_CANCEL = 0;

	
	/** 状态码：1-成功，-1-失败，0-取消 */
	@SerializedName("statusCode")
	@Expose
	public int statusCode;
	/** 描述 */
	@SerializedName("desc")
	@Expose
	public String desc = "";
	
	@Override
	public String toString() {
		// desc starts as an empty string, so this prints "desc=" rather than null unless it was
		// set to null.
		return "PaymentCallbackInfo [statusCode=" + statusCode + ", desc="
				+ desc + "]";
	}
}

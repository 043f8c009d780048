/*
 * Holds one member purchase record as returned by the purchase lookup and read calls, and is
 * handed unchanged to the view callbacks. Every field is a plain value with a getter and setter
 * and no checks, so nulls and zero amounts pass through exactly as received.
 */
package com.norvador.pos.dialog.vip.refundvip;

import java.io.Serializable;

public class PurchaseReadBean implements Serializable
{
	/**
	 * Fixed, so serialized instances stay readable after compatible field changes; change it only
	 * when the old serialized form must be rejected.
	 */
	private static final long serialVersionUID = -1787645356789836806L;
	/**
	 * Money is held as float with no rounding here, so sums or equality checks on amounts must
	 * allow for float error.
	 */
	private float received_money;
	/**
	 * No service call shown fills this; it only marks whether the record is picked in the view,
	 * and it defaults to false.
	 */
	private boolean select;
	private String phone;
	/**
	 * Snake_case names are kept as written; if responses are bound by field name, renaming a field
	 * would leave it unfilled.
	 */
	private String bill_no;

	private String uid;
	/**
	 * Times stay as raw strings and are never parsed or compared here.
	 */
	private String bill_time;
	private String category_id;

	private String customer_id;
	private String expire_time;
	private String level_id;
	private String payment_type;
	private float  refund_money;
	private String start_time;
	private String transaction_no;

	public float getReceived_money() {
		return received_money;
	}

	public void setReceived_money(float received_money) {
		this.received_money = received_money;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBill_no() {
		return bill_no;
	}

	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
	}

	public String getBill_time() {
		return bill_time;
	}

	public void setBill_time(String bill_time) {
		this.bill_time = bill_time;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public String getLevel_id() {
		return level_id;
	}

	public void setLevel_id(String level_id) {
		this.level_id = level_id;
	}

	public String getPayment_type() {
		return payment_type;
	}

	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}

	public float getRefund_money() {
		return refund_money;
	}

	public void setRefund_money(float refund_money) {
		this.refund_money = refund_money;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getTransaction_no() {
		return transaction_no;
	}

	public void setTransaction_no(String transaction_no) {
		this.transaction_no = transaction_no;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}

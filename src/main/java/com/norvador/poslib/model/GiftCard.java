/*
 * Holds one gift card's record as plain fields, each with a getter and setter, and no logic or
 * validation between them. Identifiers are longs, times are unparsed strings and money amounts are
 * floats. A field that is never set stays null, 0 or 0.0f. The state is held twice, as a numeric
 * code and a display name, and the two are set independently, so a caller that changes one must
 * update the other itself.
 */
package com.norvador.poslib.model;

public class GiftCard {
	/**
	 * Display name that pairs with state_code; nothing here derives one from the other.
	 */
	private String state_name;
	private String card_type_name;
    /**
     * Purchase, bind and expire times are stored exactly as given; no format is checked or parsed,
     * so any date comparison has to be done by the caller on these strings.
     */
    private String purchase_time;
    private long card_id;
    private long customer_id;
    private long card_type_id;
    private String bind_time;
    private String expire_time;
    private String open_id;
    private String card_face_background;
    private String card_physical_num;
    private String card_printed_num;
    private int state_code;
    /**
     * Face amounts and remaining balances are separate fields. Setting a balance never changes
     * value or present_value, and nothing keeps a balance at or below its face amount.
     */
    private float value;
    private float present_value;
    private float balance;
    private float present_balance;

	public String getCard_type_name() {
		return card_type_name;
	}

	public void setCard_type_name(String card_type_name) {
		this.card_type_name = card_type_name;
	}

	public String getPurchase_time() {
		return purchase_time;
	}

	public void setPurchase_time(String purchase_time) {
		this.purchase_time = purchase_time;
	}

	public long getCard_id() {
		return card_id;
	}

	public void setCard_id(long card_id) {
		this.card_id = card_id;
	}

	public long getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(long customer_id) {
		this.customer_id = customer_id;
	}

	public long getCard_type_id() {
		return card_type_id;
	}

	public void setCard_type_id(long card_type_id) {
		this.card_type_id = card_type_id;
	}

	public String getBind_time() {
		return bind_time;
	}

	public void setBind_time(String bind_time) {
		this.bind_time = bind_time;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public String getOpen_id() {
		return open_id;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public String getCard_face_background() {
		return card_face_background;
	}

	public void setCard_face_background(String card_face_background) {
		this.card_face_background = card_face_background;
	}

	public String getCard_physical_num() {
		return card_physical_num;
	}

	public void setCard_physical_num(String card_physical_num) {
		this.card_physical_num = card_physical_num;
	}

	public String getCard_printed_num() {
		return card_printed_num;
	}

	public void setCard_printed_num(String card_printed_num) {
		this.card_printed_num = card_printed_num;
	}

	public int getState_code() {
		return state_code;
	}

	public void setState_code(int state_code) {
		this.state_code = state_code;
	}

	public String getState_name() {
		return state_name;
	}

	public void setState_name(String state_name) {
		this.state_name = state_name;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public float getPresent_value() {
		return present_value;
	}

	public void setPresent_value(float present_value) {
		this.present_value = present_value;
	}

	public float getBalance() {
		return balance;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public float getPresent_balance() {
		return present_balance;
	}

	public void setPresent_balance(float present_balance) {
		this.present_balance = present_balance;
	}
}

/*
 * Builds a new, not yet synchronised CardChange record for a card holder's wallet deposit or
 * withdrawal, filling shop, shift, operator and terminal details from the active shift table and
 * POS machine in LibConfig. It also takes a fresh business-day key from KeyGeneratorBizdayImpl.
 */
package com.norvador.pos.utils;

import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.TimeUtil;

public class CardChangeUtil {
	public static CardChange getNewCardChange(String customerId, int cardUserNum, float money, int changeType, String billNum) {
		String cardChangeType = null;
		
		if (changeType == 0) {
			cardChangeType = "存零钱包";
		} else if (changeType == 1) {
			cardChangeType = "取零钱包";
		}
		
		// Both LibConfig values must already be set, because a null shift table or machine throws
		// NullPointerException below.
		ShiftTable st = LibConfig.activeShiftTable;
		PosMachine machine = LibConfig.activePosMachine;
		
		// The key is scoped by book code, branch, business day, the CARD_CHANGE tag and this
		// machine's sequence, and its string form becomes the record's fid.
		KeyGeneratorBizday cardChangeKB = KeyGeneratorBizdayImpl.getInstance()
				.createCardChangeKG(st.getSystemBookCode(), st.getBranchNum(), st.getShiftTableBizday(), "CARD_CHANGE", machine.getPos_machine_sequence());

		CardChange change = new CardChange();
		
		change.setCard_change_fid(cardChangeKB.getKeyGBString());
		
		change.setCard_user_num(cardUserNum);
		change.setSystem_book_code(st.getSystemBookCode());
		change.setBranch_num(st.getBranch_num());
		change.setShift_table_num(st.getShift_table_num());
		change.setShift_table_bizday(st.getShift_table_bizday());
		
		change.setCard_change_date(TimeUtil.getInstance().getNowDateString());
		change.setCard_change_memo("");
		
		// The sign is chosen by changeType, whatever the caller's sign: money of -12.5 gives 12.5
		// for type 0 and -12.5 for type 1. Any other type never sets the amount and leaves the
		// type label null.
		if (changeType == 0) {
			change.setCard_change_money(Math.abs(money));
		} else if (changeType == 1) {
			change.setCard_change_money(Math.abs(money) * -1);
		}		
		
		change.setCard_change_balance(0);
		change.setCard_change_operator(st.getShift_table_user_name());
		change.setCard_change_machine(machine.getPos_machine_terminal_id());
		change.setCard_change_synch_flag(false);
		change.setCard_change_type(cardChangeType);
		change.setCustomer_id(customerId);
		change.setCard_change_bill_num(billNum);
		
		return change;
	}
}

/*
 * Callbacks for RefundVipPre; purchaseReadSuccess receives a list from findPurchase or one record
 * from purchaseRead.
 */
package com.norvador.pos.dialog.vip.refundvip;

import com.norvador.pos.base.BaseUiInterface;

import java.util.List;

public interface RefundVipView extends BaseUiInterface
{
	void purchaseReadSuccess(List<PurchaseReadBean> purchaseReadBeans);

	void purchaseReadError(String message);

	void refundVipSuccess();

	void purchaseReadSuccess(PurchaseReadBean purchaseReadBeans);
}

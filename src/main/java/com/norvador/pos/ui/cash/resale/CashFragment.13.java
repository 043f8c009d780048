/*
 * Runs the resale checkout screen: it puts the screen back to normal sale mode after an inventory
 * check, counts down batch inventory-sync callbacks, applies a quick-pay member, and drives the
 * online-pay chain of policies, coupons and payment. Online pay starts in
 * policyMoneyAndPresentCalForOnline, which either shows the policy dialog or calls
 * onlinePayPolicyNext. That method applies present and discount policies and then opens coupon
 * selection or goes to payment. Coupon results come back in onSelectCouponsOk, which spreads the
 * coupons over order lines, recalculates payPosOrder and continues to settlement or payment. State
 * shared across these steps includes payPosOrder, showCouponsDialog, inputText and the member
 * fields in LibConfig.
 */
package com.norvador.pos.ui.cash.resale;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.norvador.pos.R;
import com.norvador.pos.adapter.InventroyManageAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.helper.InventoryCheckHelp;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.BasePolicyBean;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PricePolicyDiscountCalUtils;
import com.norvador.poslib.utils.PricePolicyPresentCalUtils;
import com.norvador.poslib.utils.PricePolicyPromotionCalUtils;
import com.norvador.poslib.utils.TimeUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adds inventory-check, package, package-item, print-number and point-exchange callbacks to the
 * base cash screen, so presenters and dialogs report back into this fragment.
 */
public class CashFragment extends BaseCashFragment implements InventoryDialogView, PackageView, SelectPackagePosItemDialog.OnSelectPosItem, InputPrintNumDialog.InputPrintNum, PointExchangeView {
	/************************************************** 变量的声明 ****************************************************/
	//是否弹出优惠券选择弹窗
	private boolean showCouponsDialog = true;
	/**
	 * Inventory-check line list; it is shown in place of rvGoods while inventory mode is active.
	 */
	private RecyclerView rvInventory;
	//盘点的栏目
	private LinearLayout llInventroyLeft,llInventroyBranchSelect,llReturnGoodsReason,llBtnNormal,llBtnInventroy;
	private TextView tvReturnGoodsReason,tvInventroyBranch,tvInventroyExit,tvInventroyWeight, tvInventoryCheckModelHint;
	private EditText etInventroyMemo;
	private RecyclerView rvPendingPosOrder;
	private InventroyManageAdapter inventroyManageAdapter;
	private FrameLayout flMemberClientOrder;
	private TextView tvSelectGoodsAccountDesc;
	private TextView tvTotalPriceDesc;
	/**
	 * When not empty, a payment that did not come from face scan goes straight to startPayOnline
	 * instead of opening the aggregation pay dialog.
	 */
	private String inputText;
	/************************************************** 变量的申明 完成 ***************************************************/


	/************************************************** 退出当前界面 ******************************************************/

	@Override
	public void releaseInventoryOk() {
		dismissLoadingDialog();
		LogToFileUtils.getInstance().write("退出库存盘点页面");
		// Drops the active inventory and its checked lines so the next inventory session starts
		// empty.
		InventoryCheckHelp.getInstance().setInventory(null);
		InventoryCheckHelp.getInstance().getInventoryCheckList().clear();
		// Re-enables the normal cashier buttons and disables the line and order edit buttons,
		// because the sale list is empty after leaving.
		btReprintLastOrder.setEnabled(true);
		btOpenDraw.setEnabled(true);
		btOmsOrder.setEnabled(true);
		btResetNum.setEnabled(false);
		btCancelGoods.setEnabled(false);

		mBtCancelOrder.setEnabled(false);
		// A last mode of 2 gets the red header background back.
		if (InventoryCheckHelp.getInstance().getLastMode() == 2) {
			mRlCashModeBg.setBackgroundResource(R.drawable.rectangle_solid_red_top_half_radius_6);
		}
		// For last mode 7 the hint, exit label, weight field and input text are kept; every other
		// mode resets them.
		if(InventoryCheckHelp.getInstance().getLastMode() != 7)
		{
			tvInventoryCheckModelHint.setVisibility(View.INVISIBLE);
			tvInventoryCheckModelHint.setText("");
			tvInventroyExit.setText("退出");
			tvInventroyWeight.setVisibility(View.VISIBLE);
			mEtInputGoodsInfo.setText("");
		}

		if (InventoryCheckHelp.getInstance().getLastMode() == 2) {
			mRlCashModeBg.setBackgroundResource(R.drawable.rectangle_solid_red_top_half_radius_6);
		}
		initGoodsShowView();
		tvInventroyBranch.setText("");
		tvReturnGoodsReason.setText("");
		etInventroyMemo.setText("");
		inventroyManageAdapter.setNewData(null);

		mIvSelectGoodsEmpty.setVisibility(View.VISIBLE);
		CustomerEngine.getInstance(BaseApplication.getInstance()).setNoSelectClVisibility(true);
		// The pending-order list is shown again only when pending-order mode is 1; other modes
		// leave it as it is.
		if (UserDao.getPendingPosOrderMode() == 1) {    //将挂单列表显示还原
			rvPendingPosOrder.setVisibility(View.VISIBLE);
		}
		llInventroyLeft.setVisibility(View.GONE);
		llInventroyBranchSelect.setVisibility(View.VISIBLE);
		llReturnGoodsReason.setVisibility(View.GONE);

		llBtnNormal.setVisibility(View.VISIBLE);
		llBtnInventroy.setVisibility(View.GONE);

		rvInventory.setVisibility(View.GONE);
		rvGoods.setVisibility(View.VISIBLE);
		flMemberClientOrder.setVisibility(View.VISIBLE);
		// Puts back the sale labels and zero totals that inventory mode had replaced.
		tvSelectGoodsAccountDesc.setText("单据优惠");
		tvTotalPriceDesc.setText("小计金额");
		llLineAmount.setVisibility(View.VISIBLE);
		mTvSelectGoodsAccount.setText("￥0.00");
		mTvTotalPrice.setText("￥0.00");

		// Leaves the screen only after every view has been reset, so the fragment never closes in
		// a half-restored state.
		Objects.requireNonNull(getActivity()).onBackPressed();
	}

	/************************************************** 退出当前界面end ******************************************************/


	/************************************************* 同步盘点库存  ********************************************************/

	/**
	 * 批量同步时尚未完成的请求数，减到0时关闭加载框
	 */
	private int requestSuccessCount = 0;


	/**
	 * 单个商品同步完成，关闭加载框
	 */
	@Override
	public void synchronizationInventoryOk(InventoryPosItem inventoryPoses) {
		dismissLoadingDialog();
	}

	/**
	 * 批量同步的一次请求完成，全部完成后清空盘点界面
	 */
	@Override
	public void synchronizationInventoriesOk() {
		// The pre-decrement means only the callback that takes the count to zero closes the loader
		// and clears the screen; with 3 pending requests, the third call does the clean-up.
		if (--requestSuccessCount == 0) {
			dismissLoadingDialog();
			inventroyManageAdapter.setNewData(null);
			tvReturnGoodsReason.setText("");
			etInventroyMemo.setText("");
			isShowEmptyImage(null);
			tvInventoryCheckModelHint.setText("");
		}
	}


	/************************************************* 同步盘点库存  end  ********************************************************/


	/**
	 * 这里对会员的秒结进行相应的处理
	 *
	 */
	private void getQuickVipSuccess(VipUserInfo vipUserInfo) {
		// A member whose level does not allow online pay is dropped from both global member slots
		// and nothing else runs.
		if (!isCrmLevelByPayOnline()) {
			LibConfig.discountVipMember = null;
			LibConfig.activeVipMember = null;
			toastShort("此会员的身份等级不允许在线支付");
			return;
		}

		if (RetailPosManager.isOpenCrm()) {
			// A member with a card print number but no phone becomes the discount member and the
			// whole order is recalculated; any other member becomes the active member and the
			// member status view is refreshed.
			if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num()) && TextUtils.isEmpty(vipUserInfo.getPhone())) {
				LibConfig.discountVipMember = vipUserInfo;
				LibConfig.discountVipMember.setGlobalVip(true);
				// Prices are refreshed before the adapter is given the lines again, so the list
				// shows member prices.
				ConversionUtil.refreshGoodsPrice(vipUserInfo, currentPosOrder);

				if (currentPosOrder != null) {
					selectGoodsAdapter.setNewData(currentPosOrder.getPosOrderDetailsList());
				}
				calculateAllGoods();
			} else {
				LibConfig.activeVipMember = vipUserInfo;
				LibConfig.activeVipMember.setGlobalVip(true);
				ConversionUtil.refreshGoodsPrice(vipUserInfo, currentPosOrder);
				if (currentPosOrder != null) {
					selectGoodsAdapter.setNewData(currentPosOrder.getPosOrderDetailsList());
				}
				updateVipStatus();
			}
		} else {
			LibConfig.activeVipMember = vipUserInfo;
			LibConfig.activeVipMember.setGlobalVip(true);
			ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
			if (currentPosOrder != null) {
				selectGoodsAdapter.setNewData(currentPosOrder.getPosOrderDetailsList());
			}
			updateVipStatus();
		}
		// Set before the card coupon read starts, so the flag is already true when the coupon
		// results arrive.
		isQuickVipFindCoupon = true;
		mCommonPre.readCardCoupons(vipUserInfo.getCard_user_num(), vipUserInfo.getCustomer_id());
		// For each once-only market action, the member-specific key is fetched only when its
		// cached value is empty, so actions already known are not requested again.
		if (LibConfig.allOnceMarketAction != null && LibConfig.allOnceMarketAction.size() > 0) {
			for (int i = 0; i < LibConfig.allOnceMarketAction.size(); i++) {
				String redisKey = RetailPosManager.makeRedisKey(LibConfig.allOnceMarketAction.get(i), vipUserInfo);
				if (TextUtils.isEmpty(LibConfig.sVipEnjoyMarketAction.get(redisKey))) {
					policyLimitPre.getMarketActionRedisData(redisKey);
				}
			}
		}
		if (LibConfig.allVipOncePolicyDiscountList != null && LibConfig.allVipOncePolicyDiscountList.size() > 0) {
			for (PolicyDiscount policyDiscount : LibConfig.allVipOncePolicyDiscountList) {
				// The key combines the policy type, the policy number, the member and whether the
				// discount needs a card, so the same policy is tracked apart for each member and
				// card case.
				String redisKey = RetailPosManager.makeRedisKey("PolicyDiscount", policyDiscount.getPolicy_discount_no(), vipUserInfo, PricePolicyDiscountCalUtils.isDiscountWithCard(policyDiscount));
				if (TextUtils.isEmpty(LibConfig.sVipEnjoyDiscount.get(redisKey))) {
					policyLimitPre.getRedisData(vipUserInfo, redisKey);
				}
			}
		}
		if (LibConfig.allVipOncePolicyPromotionList != null && LibConfig.allVipOncePolicyPromotionList.size() > 0) {
			for (int i = 0; i < LibConfig.allVipOncePolicyPromotionList.size(); i++) {
				PolicyPromotion policyPromotion = LibConfig.allVipOncePolicyPromotionList.get(i);
				String redisKey = RetailPosManager.makeRedisKey("PolicyPromotion", policyPromotion.getPolicy_promotion_no(), vipUserInfo, PricePolicyPromotionCalUtils.isDiscountWithCard(policyPromotion));
				if (TextUtils.isEmpty(LibConfig.sVipEnjoyPromotion.get(redisKey))) {
					policyLimitPre.getRedisData(vipUserInfo, redisKey);
				}
			}
		}

	}


	@Override
	protected void quickVipFindCouponSuccess() {
		// Passes true for quick member pay, so a coupon dialog opened later gets type 2.
		policyMoneyAndPresentCalForOnline(false,true);
	}

	/**
	 * 这个是
	 * 在线支付
	 * 选择完会员后
	 * 进行一系列优惠政策
	 *
	 * @param fromScanFace
	 */

	private void policyMoneyAndPresentCalForOnline(boolean fromScanFace) {
		policyMoneyAndPresentCalForOnline(fromScanFace,false);
	}

	/**
	 * With any usable policy on payPosOrder, the policy dialog opens with type 3 and the chain
	 * carries on from there; with none, it goes straight to the next step.
	 */
	private void policyMoneyAndPresentCalForOnline(boolean fromScanFace,boolean formQuickMemberPay) {
		List<BasePolicyBean> policys = RetailPosManager.getInstance().getAllUsePolicys(payPosOrder);
		if (policys.size() > 0) {
			showTotalPolicyDialog(policys, 3, fromScanFace,formQuickMemberPay);
		} else {
			onlinePayPolicyNext(fromScanFace,formQuickMemberPay);
		}
	}


	/**
	 * 优惠政策整体流程
	 */

	private void onlinePayPolicyNext(boolean fromScanFace) {
		onlinePayPolicyNext(fromScanFace,false);
	}

	private void onlinePayPolicyNext(boolean fromScanFace,boolean fromQuickMemberPay) {
		// Present policies are worked out one of two ways, chosen by the product name; both write
		// into payPosOrder before discounts are applied.
		if ("乐檬商超管理系统(V2020)".equals(UserDao.getProductName())) {
			PricePolicyPresentCalUtils.getPolicyPresentUseBySupermarket(payPosOrder);
		} else {
			PricePolicyPresentCalUtils.getPolicyPresentBuy_N_Present_M(payPosOrder);
		}
		// Discount policies are applied after presents, on the same order.
		RetailPosManager.getInstance().getPolicyDiscount(payPosOrder, false);

		VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
		boolean autoSelectCoupons = false;
		// Coupon selection opens on its own only when the current member has at least one coupon
		// and the card config's cashier coupon reminder is "-1"; a missing member, list or config
		// turns it off.
		if (GlobalDataHelper.getInstance().getVipUserInfo() != null && GlobalDataHelper.getInstance().getVipUserInfo().getCard_coupons_list() != null &&
				GlobalDataHelper.getInstance().getVipUserInfo().getCard_coupons_list().size() > 0 && vipCardConfig != null) {
			if (vipCardConfig.getPosRemindCoupon() != null) {//收银台提醒优惠券
				if ("-1".equals(vipCardConfig.getPosRemindCoupon())) {
					autoSelectCoupons = true;
				}
			}
		}

		// showCouponsDialog set to false skips the dialog once; the else branch sets it back to
		// true, so the next payment asks again.
		if (autoSelectCoupons && showCouponsDialog) { //对于优惠券的提醒
			// Dialog type 2 marks quick member pay and 0 marks normal online pay.
			if(fromQuickMemberPay){
				showCouponsDialog(fromScanFace, 2);
			}
			else {
				showCouponsDialog(fromScanFace, 0);
			}
		} else { //不弹出优惠券选择时，直接进入支付
			showCouponsDialog = true;
			// When not from face scan, text already entered means pay online at once; otherwise
			// the aggregation pay dialog chooses the method.
			if(fromScanFace == false) {
				if (!TextUtils.isEmpty(inputText)) {
					startPayOnline();
				} else {
					showAggregationPayDialog(fromScanFace, false);
				}
			} else {
				showAggregationPayDialog(fromScanFace, false);

			}
		}

	}


	/**
	 * 回调选择优惠券的结果
	 */

	@Override
	protected void onSelectCouponsOk(List<CouponsBean> couponsBeans, boolean fromScanFace, boolean cancelCoupons, int payType) {
		// With no order to pay, the event is logged and payment does not continue.
		if(payPosOrder==null){
			LogToFileUtils.getInstance().write("onSelectCouponsOk mCurrentPosOrder NullPointerException");
			return;
		}
		List<PosOrderDetail> paySelectGoodsOrderDetail = payPosOrder.getPosOrderDetails();
		if (paySelectGoodsOrderDetail == null || paySelectGoodsOrderDetail.size() == 0) {
			return;
		}
		for (int i = 1; i <= paySelectGoodsOrderDetail.size(); i++) {
			paySelectGoodsOrderDetail.get(i - 1).setOrderDetailNum(i);
		}
		RetailPosManager.getInstance().sortPosOrderDetail(paySelectGoodsOrderDetail);

		//将选中优惠券进行排序
		OrderOperationImpl.getInstance().sortCoupons(couponsBeans);


		// Resets each line's remaining money and quantity to the full values, so a repeat
		// selection starts from scratch.
		for (PosOrderDetail posOrderDetail : paySelectGoodsOrderDetail) {
			posOrderDetail.setResidueMoney(posOrderDetail.getOrderDetailPaymentMoney());
			posOrderDetail.setResidueAmount(posOrderDetail.getOrderDetailAmount());
		}
		// Product coupons start with their full quantity and zero deduction.
		for (CouponsBean couponsBean : couponsBeans) {
			couponsBean.setResidueAmount(couponsBean.getDeductAmount());
			couponsBean.setTotalDeductionMoney(0);
		}
		for (PosOrderDetail posOderDetailBranch : paySelectGoodsOrderDetail) {
			// Only lines whose state is "销售" (sale) can receive coupons; other lines keep their
			// full money.
			if (!posOderDetailBranch.getOrderDetailStateName().equals("销售")) {
				continue;
			}
			float detailDeductionMoney=0;

			// Coupons are applied greedily to each line: an exhausted coupon is skipped, and once
			// the line is fully covered the loop stops. Product coupons ("商品券") work on quantity
			// and the others on money.
			for (CouponsBean couponsBean : couponsBeans) {
				if ("商品券".equals(couponsBean.getTicket_category())) {
					if (couponsBean.getResidueAmount() == 0) {
						continue;
					}
					if( posOderDetailBranch.getResidueAmount()==0){
						break;
					}

				} else {
					if (couponsBean.getResidueMoney() == 0) {
						continue;
					}
					if( posOderDetailBranch.getResidueMoney()==0){
						break;
					}
				}

				// enjoyCoupon decides whether this coupon may apply to this line; if not, the next
				// coupon is tried.
				if(!RetailPosManager.getInstance().enjoyCoupon(couponsBean,null,posOderDetailBranch)){
					continue;
				}

				if ("商品券".equals(couponsBean.getTicket_category())) {
					// Example at price 2.5: a line with 3 left and a coupon with 2 left leaves the
					// line with 1 and adds mulFloor(2, 2.5) = 5 to the coupon, which is now used
					// up; a coupon with 5 left would instead keep 2, add 7.5 and end the line.
					if (posOderDetailBranch.getResidueAmount() > couponsBean.getResidueAmount()) {
						posOderDetailBranch.setResidueAmount(NumberUtil.sub(posOderDetailBranch.getResidueAmount(),couponsBean.getResidueAmount()));
						couponsBean.setTotalDeductionMoney(NumberUtil.add(couponsBean.getTotalDeductionMoney(),NumberUtil.mulFloor(couponsBean.getResidueAmount(),posOderDetailBranch.getOrderDetailPrice())));
						detailDeductionMoney=NumberUtil.add(detailDeductionMoney,NumberUtil.mulFloor(couponsBean.getResidueAmount(),posOderDetailBranch.getOrderDetailPrice()));
						couponsBean.setResidueAmount(0);
					} else {
						couponsBean.setResidueAmount(NumberUtil.sub(couponsBean.getResidueAmount(), posOderDetailBranch.getResidueAmount()));
						couponsBean.setTotalDeductionMoney(NumberUtil.add(couponsBean.getTotalDeductionMoney(),NumberUtil.mulFloor(posOderDetailBranch.getResidueAmount(),posOderDetailBranch.getOrderDetailPrice())));
						detailDeductionMoney=NumberUtil.add(detailDeductionMoney,NumberUtil.mulFloor(posOderDetailBranch.getResidueAmount(),posOderDetailBranch.getOrderDetailPrice()));
						posOderDetailBranch.setResidueAmount(0);

						// After a line is fully covered, the rounded-down deductions may fall
						// short of its payment money; the last coupon takes the difference, e.g.
						// 9.99 deducted on a 10.00 line adds 0.01.
						if(detailDeductionMoney!=posOderDetailBranch.getOrderDetailPaymentMoney()){
							couponsBean.setTotalDeductionMoney(NumberUtil.sub(NumberUtil.add(couponsBean.getTotalDeductionMoney(),posOderDetailBranch.getOrderDetailPaymentMoney()),detailDeductionMoney));//补齐取整产生的差额
						}
						break;
					}
				} else {
					// Money coupons subtract plain money: a line with 30 left and a coupon with 20
					// left keeps 10, while a coupon with 50 left keeps 20 and ends the line.
					if (posOderDetailBranch.getResidueMoney() > couponsBean.getResidueMoney()) {
						posOderDetailBranch.setResidueMoney(posOderDetailBranch.getResidueMoney() - couponsBean.getResidueMoney());
						couponsBean.setResidueMoney(0);
					} else {
						couponsBean.setResidueMoney(couponsBean.getResidueMoney() - posOderDetailBranch.getResidueMoney());
						posOderDetailBranch.setResidueMoney(0);
						break;
					}
				}

			}
		}

		List<CouponsBean> finalUseCoupons = new ArrayList<CouponsBean>();
		List<CouponsBean> finalUseCouponsMercury = new ArrayList<CouponsBean>();
		float couponTotalMoney = 0;
		float couponPaymentMoney = 0;
		List<CouponsBean> douplicateList = new ArrayList<CouponsBean>();
		// A coupon counts as used only if its remaining value went down; unchanged coupons are
		// collected for the warning.
		for (CouponsBean couponsBean : couponsBeans) {
			if ("商品券".equals(couponsBean.getTicket_category())) {
				if (couponsBean.getResidueAmount() < couponsBean.getDeductAmount()) {
					// A product coupon adds its face value to the payment money and its actual
					// deduction to the total; its face value is then replaced by that deduction.
					couponPaymentMoney += couponsBean.getTicket_send_detail_value();
					couponTotalMoney += couponsBean.getTotalDeductionMoney();
					couponsBean.setTicket_send_detail_value(couponsBean.getTotalDeductionMoney());
					couponsBean.setResidueMoney(0);
					// Mercury coupons go to their own list, apart from ordinary coupons.
					if (CouponsCheckUtil.isMercuryCoupon(couponsBean.getTicket_send_detail_print_num())) {//是否是美乐券
						finalUseCouponsMercury.add(couponsBean);
					} else {
						finalUseCoupons.add(couponsBean);
					}
				} else {
					douplicateList.add(couponsBean);
				}
			} else {
				if (couponsBean.getResidueMoney() < couponsBean.getTicket_send_detail_value()) {
					couponPaymentMoney += couponsBean.getTicket_send_detail_value();
					// For a money coupon, face 20 with 5 left adds 20 to the payment money and 15
					// to the coupon total.
					couponTotalMoney += couponsBean.getTicket_send_detail_value() - couponsBean.getResidueMoney();

					if (CouponsCheckUtil.isMercuryCoupon(couponsBean.getTicket_send_detail_print_num())) {//是否是美乐券
						finalUseCouponsMercury.add(couponsBean);
					} else {
						finalUseCoupons.add(couponsBean);
					}
				} else {
					douplicateList.add(couponsBean);
				}
			}
		}

		// Both totals are stored before the settle recalculation, so the order amounts include the
		// coupons.
		payPosOrder.setOrderCouponTotalMoney(couponTotalMoney);
		payPosOrder.setOrderCouponPaymentMoney(couponPaymentMoney);
		PosOrderCalcUtil.calcPosOrderBySettle(payPosOrder);
		payPosOrder.setUseConponsList(finalUseCoupons);
		payPosOrder.setMercuryConponsList(finalUseCouponsMercury);
		if (douplicateList.size() > 0) {
			StringBuilder message = new StringBuilder();
			// Joins the unused coupon types with "、" into a single message.
			for (int i = 0; i < douplicateList.size(); i++) {
				if (i == douplicateList.size() - 1) {
					message.append(douplicateList.get(i).getTicket_send_detail_type());
				} else {
					message.append(douplicateList.get(i).getTicket_send_detail_type()).append("、");
				}
			}
			// The next step runs in dismiss, so payment continues only after the cashier closes
			// the warning.
			new WornDialog(getContext(), message.toString(), "该券无抵扣，已取消应用。", true) {
				@Override
				public void dismiss() {
					super.dismiss();
					// Pay type 1 goes back to the settlement dialog; otherwise payment continues
					// only if coupons were not cancelled, through online pay or, for face scan,
					// the aggregation dialog.
					if (1 == payType) {
						CashFragment.this.showSettlementDialog(CashFragment.this.payPosOrder, true);
					} else if (!cancelCoupons) {
						if (fromScanFace == false) {
							CashFragment.this.startPayOnline();
						} else {
							CashFragment.this.showAggregationPayDialog(true, false);
						}
					}
				}
			}.show();
		} else {
			// Same next step as after the warning, run at once when every coupon was used.
			if (1 == payType) {
				showSettlementDialog(payPosOrder, true);
			} else if (!cancelCoupons) {
				if (fromScanFace == false) {
					startPayOnline();
				} else {
					showAggregationPayDialog(true, false);
				}
			}
		}
	}


	/**
	 * 判断当前是否已到门店关闭时间，需要强制交接班
	 */
	private boolean isTimeForShiftTable() {
		// Shift end is forced only when the shift's business day is not today and both the
		// force-close and branch-close-time options are on.
		if(!LibConfig.activeShiftTable.getShiftTableBizday().equals(TimeUtil.getInstance().getCurrDateSelfType("yyyyMMdd")) &&
				LibConfig.saleParamsBean.getBranchCloseForceShiftEnd() && LibConfig.saleParamsBean.getEnableBranchCloseTime()){

			String date = LibConfig.activeBranch.getBranch_close_time();
			// Only a 19-character close time is used; its time part starts at index 11, as in the
			// pattern "yyyy-MM-dd HH:mm:ss".
			if(!TextUtils.isEmpty(date) && date.length() == 19){
				date = date.substring(11);
				String hms = TimeUtil.getInstance().getCurrDateSelfType("HH:mm:ss");
				//关闭时间<=当前时间，那么当前时间为交接班时间
				if(date.compareTo(hms) <= 0){
					return true;
				}
			}
		}


		return false;
	}

	@Override
	public void onSelectPosItem() {
		// Opens the print-number input and registers this fragment as its callback for the entered
		// number.
		InputPrintNumDialog inputNumDialog = new InputPrintNumDialog();
		inputNumDialog.show(getChildFragmentManager(),"InputPrintNumDialog");
		inputNumDialog.setInputPrintNum(this);
	}
}

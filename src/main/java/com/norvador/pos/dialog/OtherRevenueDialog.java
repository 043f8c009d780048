/*
 * Collects one other-revenue entry (operator, amount, memo, bill number, fee item and payment
 * style) and hands the filled OtherRevenue to the subclass's Add. onCreate inflates and scales the
 * layout, then initView binds the fields and fills two spinners: fee items come from the book's
 * "费用项目" list, and payment style names come from the settle pay-sale list. The spinner listeners
 * keep mOtherPayment and strPayStype in step with the selection. The add button checks the amount
 * and copies the inputs into the shared otherRevenue. It then calls startAdd at once, or, for the
 * online-payment style, runs a PayInputBarDialog first and calls startAdd only on success.
 */
package com.norvador.pos.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.ui.grouppay.PayInputBarDialog;
import com.norvador.pos.widget.DecimalEditText;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.OtherPayment;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply Add, which receives the same otherRevenue instance on every successful add, so
 * values set on an earlier failed attempt stay unless they are overwritten.
 */
public abstract class OtherRevenueDialog extends Dialog implements View.OnClickListener{
	private EditText noteET;
	private EditText openrorET;
	private DecimalEditText moneyET;
	private EditText orderIDET;

	private Spinner revenueSp;
	private Spinner payTypeSp;
	
	private BaseActivity mContext;
	private View view;
	/**
	 * One instance per dialog: onClick writes into it and startAdd passes it on, so its fields are
	 * overwritten on each attempt rather than cleared.
	 */
	private OtherRevenue otherRevenue = new OtherRevenue();
	/**
	 * Stays empty until the payment-style spinner reports a selection; onClick stores it as the
	 * payment type unchanged.
	 */
	private String strPayStype = "";
	/**
	 * Read by spinner position in SpinnerRevenueListener, so it must hold the same items in the
	 * same order as the revenue spinner's labels.
	 */
	private List<OtherPayment> otherPaymentList = new ArrayList<>();
	/**
	 * Set to the first fee item when any exist; stays null when none do, and onClick stops with a
	 * toast in that case.
	 */
	private OtherPayment mOtherPayment;
	private List<String> payStyleList;
	
	/**
	 * The context is cast to BaseActivity, so passing any other Activity throws ClassCastException
	 * here; the cast gives access to toastShort and lets it be passed to the pay dialog.
	 */
	protected OtherRevenueDialog(Activity context) {
		super(context, R.style.DialogStyle);
		mContext = (BaseActivity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = View.inflate(mContext, R.layout.dialog_other_reveue, null);
		// Scales the inflated views by the app's screen-width factor before they are attached.
		RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
		setContentView(view);
		// initView must run after setContentView, because findViewById looks up views in the
		// content view.
		initView();
	}

	private void initView() {
		noteET = (EditText) findViewById(R.id.dialog_other_revenue_mome);
		orderIDET = (EditText) findViewById(R.id.dialog_other_revenue_order_id);
		openrorET = (EditText) findViewById(R.id.dialog_other_revenue_operator);
		moneyET = (DecimalEditText) findViewById(R.id.dialog_other_revenue_money);
		payTypeSp = (Spinner) findViewById(R.id.dialog_pay_style_spinner);
		revenueSp = (Spinner) findViewById(R.id.dialog_revenue_spinner);
		findViewById(R.id.dialog_other_revenue_back).setOnClickListener(this);
		findViewById(R.id.dialog_other_revenue_add).setOnClickListener(this);
		initRevenueSp();
		initPayStyleSp();

		// Opens the soft keyboard with the dialog and pans the window instead of resizing it, so
		// the inputs stay visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * 费用项目
	 */
	private void initRevenueSp() {
		List<String> period = new ArrayList<String>();
		List<OtherPayment> payments = BookResourceImpl.getInstance().getOtherPaymentList(LibConfig.SYSTEM_BOOK, "费用项目");
		// When the list is null or empty, both lists stay empty and mOtherPayment stays null.
		if(payments != null && payments.size()>0){
			for(int i=0;i<payments.size();i++){
				// keeps every item so positions match the spinner entries
				if(!payments.get(i).getFeeItemName().equals("签单") || !payments.get(i).getFeeItemName().equals("储值卡")){
					otherPaymentList.add(payments.get(i));
				}
				period.add(payments.get(i).getFeeItemName());
			}
			// Matches the spinner's initial position 0, so a fee item is set even if the listener
			// has not fired yet.
			mOtherPayment = payments.get(0);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
				R.layout.spinner_down_add_vip_dailog, period);
		revenueSp.setAdapter(adapter);
		adapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
		revenueSp.setOnItemSelectedListener(new SpinnerRevenueListener());
	}

	private void initPayStyleSp() {
		payStyleList = new ArrayList<>();
		// Payment style names come from the settle pay-sale subset of all scale types; their order
		// sets the positions that SpinnerPayStyleListener reads back.
		List<PosScaleStyleTypeBean> payStyles = PayStyleImpl.getInstance().getSettlePaySaleList(
				GlobalDataHelper.getInstance().getAllPosScaleTypeList());
		for(PosScaleStyleTypeBean bean: payStyles) {
			payStyleList.add(bean.getPaymentTypeName());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_down_add_vip_dailog, payStyleList);
		payTypeSp.setAdapter(adapter);
		adapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
		payTypeSp.setOnItemSelectedListener(new SpinnerPayStyleListener());
	}

	class SpinnerRevenueListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View itemView, int position,
				long id) {
 			// The position is used directly as an index into otherPaymentList, which relies on
 			// that list matching the adapter's labels one to one.
 			mOtherPayment = otherPaymentList.get(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
 		}

	}

	class SpinnerPayStyleListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
 			// The position indexes payStyleList, the same list that backs the adapter, so they
 			// always agree.
 			strPayStype = payStyleList.get(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
 		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.dialog_other_revenue_back:
			dismiss();
			break;
		case R.id.dialog_other_revenue_add:
			String sOperator = openrorET.getText().toString();
			String sMoney = moneyET.getText().toString();
			String sMemo = noteET.getText().toString();
			String sOrderId = orderIDET.getText().toString();
			// An empty amount, or one that Float cannot parse, stops with a toast and leaves the
			// dialog open; for example "12.5" passes and "abc" hits the second toast.
			if(TextUtils.isEmpty(sMoney)){
				CustomToast.toastShort("金额不能为空");
				break;
			}
			try{
				Float.parseFloat(sMoney);
			}catch (Exception e){
				CustomToast.toastShort("金额格式不正确");
				break;
			}

			// The fields are written before the fee-item check. The bill number is set only when
			// one was entered, so clearing the box keeps any number from an earlier attempt.
			otherRevenue.setOther_inout_operator(sOperator);
			otherRevenue.setOther_inout_money(Float.parseFloat(sMoney));
			otherRevenue.setOther_inout_memo(sMemo);
			if(!TextUtils.isEmpty(sOrderId))
				otherRevenue.setOther_inout_bill_no(sOrderId);
			otherRevenue.setOther_inout_payment_type(strPayStype);
			// With no fee items loaded, nothing is added and the dialog stays open.
			if(mOtherPayment == null) {
				CustomToast.toastShort("请先创建费用项目");
				return;
			}
			otherRevenue.setOther_inout_kind(mOtherPayment.getFeeItemName());

			// Only the online-payment style needs a payment first; every other style is added at
			// once.
			if("在线支付".equals(strPayStype)) {
				ShiftTable shiftTable = LibConfig.activeShiftTable;
				PosMachine pos = LibConfig.activePosMachine;
				//本地生成订单
				PosOrder mPosOrderBean = new PosOrder();
				// Creates and saves a key generator for this shift's book, branch and business day
				// and this machine's sequence; its key string becomes the local order number, and
				// the "OP"-prefixed form is given to the pay dialog.
				KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createOtherRevenueKG(shiftTable.getSystemBookCode(),
						shiftTable.getBranchNum(), shiftTable.getShiftTableBizday(),
						"OTHER_REVENUE", pos.getPos_machine_sequence());
				KeyGeneratorBizdayImpl.getInstance().saveOtherRevenueKeyGeneratorBizday(keyGeneratorBizday);
				keyGeneratorBizday.setOtherRevenueNo("OP" + keyGeneratorBizday.getKeyGBString());
				mPosOrderBean.setOrderNo(keyGeneratorBizday.getKeyGBString());
				// The order balance is the entered amount passed through NumberUtil.getNewFloat;
				// it was already checked to parse above.
				mPosOrderBean.setOrderBalance(NumberUtil.getNewFloat(Float.parseFloat(moneyET.getText().toString().trim())));
				String sOrderID = orderIDET.getText().toString();
				if(!TextUtils.isEmpty(sOrderID))
					otherRevenue.setOther_inout_bill_no(sOrderID);
				PayInputBarDialog payInputBarDialog = new PayInputBarDialog(mContext, mPosOrderBean, keyGeneratorBizday.getOtherRevenueNo(), false, "POS其他收支");
				// Non-cancelable, so the payment flow ends only through one of the listener
				// callbacks or the pay dialog's own controls.
				payInputBarDialog.setCancelable(false);
				payInputBarDialog.setOnPayResultListener(new PayInputBarDialog.PayResultListener() {
					@Override
					public void onPayResultSuccess(PayResultBean payResultBean) {
						// On success, the payment type becomes the final name of the pay type
						// actually used and the pay order number is kept as the bar code. A null
						// result keeps the online-payment style name and still adds.
						if (payResultBean != null) {
							otherRevenue.setOther_inout_payment_type(StringUtil.getFinalPayName(payResultBean.getPay_type()));
							otherRevenue.setPayBarCode(payResultBean.getOrder_no());
						}
						startAdd();
					}

					@Override
					public void onPayResultFailure() {
						mContext.toastShort("当前支付失败！");
					}

					@Override
					public void onPayUnknown() {
						mContext.toastShort("当前支付状态未知，请稍后及时处理！");
					}
				});
				payInputBarDialog.show();
			} else {
				startAdd();
			}
			break;
		}
	}

	/**
	 * Both the direct path and the pay-success path end here: the entry goes to the subclass, then
	 * the dialog closes.
	 */
	private void startAdd() {
		Add(otherRevenue);
		dismiss();
	}

	public abstract void Add(OtherRevenue otherRevenue);
}

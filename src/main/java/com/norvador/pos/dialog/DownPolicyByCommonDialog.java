/*
 * Shows a prompt that, on confirm, refreshes promotion policies for the active branch and then
 * reloads them into memory. The confirm click opens a spinner and asks DownPolicyByCommonPre for
 * the branch's promotions. getDataOk then sends a finish broadcast tagged with mUpdateType, and
 * finshBroadcastOk reloads every cached policy list in LibConfig from local storage before
 * closing. The spinner is held in this dialog's own loading field; the view interface's loading
 * methods do nothing here.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.FinshBroadcastModel;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PolicyDiscountImpl;
import com.norvador.poslib.call.impl.PolicyMoneyImpl;
import com.norvador.poslib.call.impl.PolicyPresentImpl;
import com.norvador.poslib.call.impl.PolicyPromotionImpl;
import com.norvador.poslib.call.impl.PolicyQuantityImpl;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.PixelUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 通知下载优惠
 */
public class DownPolicyByCommonDialog extends AlertDialog implements View.OnClickListener, DownPolicyByCommonView {

  private BaseActivity mContext;
  private String mTitleStr;
  private String mContentStr;
  private boolean isHideLeft;
  private DownLoadOkListener mSelectListener;
  private TextView mTvWornTitle;
  private TextView mTvWornContent;
  private Button mBtConfrim;
  private Button mBtCancel;
  private Button mBtfocue;
  /**
   * Command string sent back in the finish broadcast.
   */
  private String mUpdateType;

  private DownPolicyByCommonPre mPresenter;
  /**
   * Spinner created anew for each accepted confirm click; dismiss, finshBroadcastOk and the
   * failure callbacks hide it.
   */
  private Loading loading;



  public DownPolicyByCommonDialog(BaseActivity context, String titleStr, String contentStr, boolean hideLeft,String updateType) {
    super(context, R.style.DialogStyle);
    this.mContext = context;
    mTitleStr = titleStr;
    mContentStr = contentStr;
    isHideLeft = hideLeft;
    this.mUpdateType = updateType;
  }

  public void setWornSelectListener(DownLoadOkListener selectListener) {
    mSelectListener = selectListener;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = View.inflate(mContext, R.layout.dialog_nouse_coupons, null);
    RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
    setContentView(view);
    initView();
  }

  private void initView() {
    mPresenter = new DownPolicyByCommonPre(this);
    // Resets the shared page counter that the goods download also uses.
    Constant.loadPosItemNum = Constant.POS_ITEM_PAGE_SIZE;
    mTvWornTitle = (TextView) findViewById(R.id.tv_worn_title);
    mTvWornContent = (TextView) findViewById(R.id.tv_worn_content);
    mBtCancel = (Button) findViewById(R.id.bt_cancel);
    mBtConfrim = (Button) findViewById(R.id.bt_comfirm);
    mBtfocue = (Button) findViewById(R.id.bt_focue);

    mBtConfrim.setOnClickListener(this);
    mBtCancel.setOnClickListener(this);
    mBtfocue.setOnClickListener(this);

    if (isHideLeft) {
      mBtCancel.setVisibility(View.GONE);
    }

    if (TextUtils.isEmpty(mTitleStr)) {
      mTvWornTitle.setVisibility(View.GONE);
    } else {
      mTvWornTitle.setText(mTitleStr);
    }
    mTvWornContent.setText(mContentStr);


    // throttleFirst drops clicks for 100 seconds after an accepted one, so a retry after a failure
    // toast only works once that window has passed.
    RxView.clicks(mBtConfrim)
        .throttleFirst(100, TimeUnit.SECONDS)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {

            if (mSelectListener != null) {
              mSelectListener.clickConfirm();
            }
            // Touches outside the spinner do not close it, so the wait lasts until
            // finshBroadcastOk, a failure callback or dismiss hides it.
            loading = new Loading(mContext);
            loading.show();
            loading.setCanceledOnTouchOutside(false);
            mPresenter.getPolicyPromotionList(LibConfig.activeShiftTable.getBranch_num());

          }
        });

  }


  @Override
  public void onClick(View v) {
    if (v == mBtCancel) {
      dismiss();
    }
  }



  /**
   * Builds the finish notice from the active branch, mUpdateType and this terminal's upload MAC,
   * then hands it to the presenter.
   */
  @Override
  public void getDataOk() {
    FinshBroadcastModel finshBroadcastModel = new FinshBroadcastModel();
    finshBroadcastModel.setBranch_num(LibConfig.activeShiftTable.getBranch_num());
    finshBroadcastModel.setCommand(mUpdateType);
    finshBroadcastModel.setPos_machine_terminal_id(PixelUtil.getUploadMac(LibConfig.activeLocalMac,LibConfig.activeLocalMacEth0));
    mPresenter.finishBroadcastCommon(finshBroadcastModel);

  }

  /**
   * Replaces each global policy list in LibConfig with the newest from local storage, including
   * point policies for the logged-in book code, so later sales use the updated promotions.
   */
  @Override
  public void finshBroadcastOk() {

    LibConfig.allPolicyPromotionList = PolicyPromotionImpl.getNewestPolicyPromotion();
    LibConfig.allPolicyDiscountList = PolicyDiscountImpl.getAllPolicyDiscountList();
    LibConfig.allPolicyQuantityList = PolicyQuantityImpl.getNewestPolicyQuantity();
    LibConfig.allPolicyMoneyList = PolicyMoneyImpl.getNewestPolicyMoney();
    LibConfig.allPolicyPresentList = PolicyPresentImpl.getNewestPolciyPresent();
    LibConfig.allPointPolicyList =
        RetailPosManager.getInstance().getAllPointPolicy(LibConfig.activeLoginBean
            .getSystem_book_code());

    mContext.toastShort("当前促销已更新，请您继续收银！");
    if(loading!=null && loading.isShowing()){
      loading.dismiss();
    }

    dismiss();

  }



  /**
   * Closes the dialog first, then any spinner still showing; the field keeps its reference after
   * hiding.
   */
  @Override
  public void dismiss() {
    super.dismiss();
    if(loading!=null && loading.isShowing()){
      loading.dismiss();
    }
  }

  public interface DownLoadOkListener {
    void clickConfirm();
  }


  /**
   * These failure callbacks show a toast, hide the spinner and leave the prompt as it is, so the
   * cashier can confirm again.
   */
  @Override
  public void getDataFailure() {
    mContext.toastShort("当前促销更新失败");
    if(loading!=null && loading.isShowing()){
      loading.dismiss();
    }

  }

  @Override
  public void showNetworkException() {
    mContext.toastShort("网络异常，请检查网络再点击确定按钮！");
    if(loading!=null && loading.isShowing()){
      loading.dismiss();
    }

  }

  @Override
  public void showUnknownException() {
    mContext.toastShort("未知错误，请再点击确定按钮！");
    if(loading!=null && loading.isShowing()){
      loading.dismiss();
    }

  }

  @Override
  public void showDataException(String msg) {
    mContext.toastShort("数据异常，请再点击确定按钮！");
    if(loading!=null && loading.isShowing()){
      loading.dismiss();
    }

  }

  /**
   * Returns null because this dialog shows its spinner directly in the confirm handler.
   */
  @Override
  public Dialog showLoadingDialog() {
    return null;
  }

  @Override
  public void showLoadingComplete() {

  }

  /**
   * Does nothing; the spinner is hidden in finshBroadcastOk, the failure callbacks and dismiss
   * instead.
   */
  @Override
  public void dismissLoadingDialog() {

  }
}

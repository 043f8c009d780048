/*
 * Shows a prompt that, on confirm, pulls the branch's goods from the server page by page and then
 * reports that the download is done. The confirm click asks DownGoodsByCommonPre for a page. Each
 * saved page comes back through PostItemOk, which either asks for the next page or, on a short
 * page, sends a finish broadcast whose reply lands in finishBroadcastOk. The page position lives
 * in the shared static Constant.loadPosItemNum, which initView resets, so onCreate must run before
 * any confirm. One loading dialog covers the whole run and is hidden on failure or dismiss.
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
import com.norvador.pos.model.AdjustGoodsModel;
import com.norvador.pos.model.FinshBroadcastModel;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.PixelUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 通知下载商品
 */
public class DownGoodsByCommonDialog extends AlertDialog implements View.OnClickListener, DownGoodsByCommonView {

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
   * Command string sent back to the server in the finish broadcast; the constructor stores it
   * unchanged.
   */
  private String mUpdateType;

  private DownGoodsByCommonPre mPresenter;
  /**
   * Spinner shown over the current activity; it is null until first shown and again after
   * dismissLoadingDialog hides it.
   */
  private Loading loading;



  public DownGoodsByCommonDialog(BaseActivity context, String titleStr, String contentStr, boolean hideLeft,String updateType) {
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
    mPresenter = new DownGoodsByCommonPre(this);
    // Resets the shared page counter. The confirm handler adds 5000 before its request, so the
    // first request starts at row 0.
    Constant.loadPosItemNum = 0;
    mTvWornTitle = (TextView) findViewById(R.id.tv_worn_title);
    mTvWornContent = (TextView) findViewById(R.id.tv_worn_content);
    mBtCancel = (Button) findViewById(R.id.bt_cancel);
    mBtConfrim = (Button) findViewById(R.id.bt_comfirm);
    mBtfocue = (Button) findViewById(R.id.bt_focue);

    // Confirm and mBtfocue clicks also reach onClick, but onClick acts only on cancel; the confirm
    // work runs in the RxView subscription below.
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


    // throttleFirst keeps the first click and drops further clicks for the next 100 seconds, so a
    // retry after a failure toast only takes effect once that window has passed.
    RxView.clicks(mBtConfrim)
        .throttleFirst(100, TimeUnit.SECONDS)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            if (mSelectListener != null) {
              mSelectListener.clickConfirm();
            }
            // Worked example: from 0 the counter becomes 5000, and the request below asks for
            // start 0 with 5000 rows.
            Constant.loadPosItemNum += Constant.POS_ITEM_PAGE_SIZE;
            ShiftTable shiftTable = LibConfig.activeShiftTable;
            String date = PosItemImpl.getInstance().getPosItemCreateDate();
            String name = UserDao.getLoginUserName();
            if(TextUtils.isEmpty(name)){
              name = "";
            }
            showLoadingDialog();
            mPresenter.getPosItemList(shiftTable.getBranch_num(),date,LibConfig.activeLocalMac,name,Constant.loadPosItemNum-Constant.POS_ITEM_PAGE_SIZE,Constant.POS_ITEM_PAGE_SIZE);


          }
        });

  }


  /**
   * Only the cancel button is handled; other buttons fall through with no effect.
   */
  @Override
  public void onClick(View v) {
    if (v == mBtCancel) {
      dismiss();
    }
  }



  /**
   * Called with each saved page. The items first update GlobalDataHelper's goods grade data. A
   * page under 5000 items, including an empty one, is taken as the last and triggers the finish
   * broadcast, tagged with mUpdateType and this terminal's upload MAC.
   */
  @Override
  public void PostItemOk(List<PosItem> result) {
    GlobalDataHelper.getInstance().updateGoodsGradeBeanList(result);
    if(result.size()<Constant.POS_ITEM_PAGE_SIZE){
      FinshBroadcastModel finshBroadcastModel = new FinshBroadcastModel();
      finshBroadcastModel.setBranch_num(LibConfig.activeShiftTable.getBranch_num());
      finshBroadcastModel.setCommand(mUpdateType);
      finshBroadcastModel.setPos_machine_terminal_id(PixelUtil.getUploadMac(LibConfig.activeLocalMac,LibConfig.activeLocalMacEth0));
      mPresenter.finshBroadcastCommon(finshBroadcastModel);
      return;
    }
    String name = UserDao.getLoginUserName();
    if(TextUtils.isEmpty(name)){
      name = "";
    }
    // After a full page the counter moves from 5000 to 10000, so the next call passes 5000 as
    // the start and 10000 as the last argument; paging stops only when a page returns fewer than
    // 5000 items.
    Constant.loadPosItemNum+=Constant.POS_ITEM_PAGE_SIZE;
    ShiftTable shiftTable = LibConfig.activeShiftTable;
    String date = PosItemImpl.getInstance().getPosItemCreateDate();
    mPresenter.getPosItemList(shiftTable.getBranch_num(),date,LibConfig.activeLocalMac,name,Constant.loadPosItemNum-Constant.POS_ITEM_PAGE_SIZE,Constant.loadPosItemNum);
  }

  /**
   * Posts an AdjustGoodsModel with update type 1 on the default EventBus for its subscribers,
   * tells the cashier the prices are updated and closes the dialog.
   */
  @Override
  public void finishBroadcastOk() {
    AdjustGoodsModel bodyModel = new AdjustGoodsModel();
    bodyModel.setUpdateType(1);
    EventBus.getDefault().post(bodyModel);
    mContext.toastShort("当前商品价格已更新，请您继续收银！");
    dismiss();
  }



  @Override
  public void dismiss() {
    dismissLoadingDialog();
    super.dismiss();
  }

  public interface DownLoadOkListener {
    void clickConfirm();
  }


  /**
   * Failure keeps the prompt open so the cashier can confirm again; the spinner is hidden and the
   * counter steps back one page, so the retry asks for the failed page again. Every failed request
   * ends here once, while the exception callbacks below may come as well, so only this one steps
   * back.
   */
  @Override
  public void getDataFailure() {
    dismissLoadingDialog();
    Constant.loadPosItemNum -= Constant.POS_ITEM_PAGE_SIZE;
    mContext.toastShort("获取数据失败");
  }

  @Override
  public void showNetworkException() {
    dismissLoadingDialog();
    mContext.toastShort("网络异常，请检查网络再点击确定按钮！");

  }

  @Override
  public void showUnknownException() {
    dismissLoadingDialog();
    mContext.toastShort("未知错误，请再点击确定按钮！");

  }

  @Override
  public void showDataException(String msg) {
    dismissLoadingDialog();
    mContext.toastShort("数据异常，请再点击确定按钮！");

  }

  @Override
  public Dialog showLoadingDialog() {
    if (loading != null && loading.isShowing()) {
      return loading;
    }
    loading = new Loading(AppManager.getInstance().currentActivity());
    loading.show();
    return loading;
  }

  @Override
  public void showLoadingComplete() {

  }

  @Override
  public void dismissLoadingDialog() {
    // With no host activity nothing is hidden and the field keeps its reference.
    if(mContext==null){
      return;
    }
    if (loading != null && loading.isShowing()) {
      loading.dismiss();
      // Clearing the field makes the next showLoadingDialog create a fresh spinner.
      loading = null;
    }
  }
}

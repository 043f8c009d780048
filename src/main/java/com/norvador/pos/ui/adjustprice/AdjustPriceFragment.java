/*
 * Screen for picking goods and building a price-adjustment order from them. Goods are found from
 * typed text, the search button, a hardware scanner or a scan callback; single hits go to
 * onCheckGoods, and multi-hit lists go to the child GoodsDetailFragment. Each chosen item is
 * edited in an AdjustPriceDialog and appended to mCurrentDatas, the list the adapter also renders.
 * Creating the order first passes a privilege check, either through the user-center lookup or
 * through CheckPrivilageAspect. It then goes through AdjustPricePre, an optional goods re-download
 * and a PRICE_ADJUSTMENT broadcast, and ends in finish(), which leaves the screen and posts an
 * EventBus update.
 */
package com.norvador.pos.ui.adjustprice;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.AdjustGoodsAdapter;
import com.norvador.pos.aspect.CheckPrivilageAspect;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseScanFragment;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.accreditUserCenter.AccreditUserCenterDialog;
import com.norvador.pos.dialog.accreditUserCenter.AccreditUserCenterPre;
import com.norvador.pos.dialog.accreditUserCenter.AccreditUserCenterView;
import com.norvador.pos.model.AdjustGoodsModel;
import com.norvador.pos.model.FinshBroadcastModel;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.model.UserByCode;
import com.norvador.pos.model.UserCenter;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.ui.barcode.BarcodeActivity;
import com.norvador.pos.ui.cash.resale.GoodsDetailFragment;
import com.norvador.pos.ui.system.SystemSettingFragment;
import com.norvador.pos.utils.SPUtils;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.widget.SwipeItemLayout;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.callback.SearchGoodsCallback;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.DiscountCode;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.AdjustPriceOrder;
import com.norvador.poslib.model.AdjustTradePriceOrder;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.PixelUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.Aspects;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 商品调价页面
 */

public class AdjustPriceFragment extends BaseScanFragment implements View.OnClickListener,
        AccreditUserCenterView, AdjustGoodsAdapter.onSelectAdjustListener, AdjustPriceView, ScanResultListener {

    //startAdjustGoods 的切点信息，供 CheckPrivilageAspect 使用
    private static final JoinPoint.StaticPart startAdjustGoodsStaticPart;

    static {
        // Built once when the class loads so each startAdjustGoods call only has to pair this
        // static description with the current instance in Factory.makeJP.
        Factory factory = new Factory("AdjustPriceFragment.java", AdjustPriceFragment.class);
        startAdjustGoodsStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "startAdjustGoods", "com.norvador.pos.ui.adjustprice.AdjustPriceFragment",
                        "", "", "", "void"), 183);
    }

    private EditText mEtInputGoodsInfo;
    private ImageView mIvStartSearch;

    private RecyclerView mRcvAdjustView;
    private AdjustGoodsAdapter adjustGoodsAdapter;
    /**
     * Shared by reference with adjustGoodsAdapter, so the fragment changes this list first and
     * then calls the adapter's addData/updateData/deleteData through updateData to refresh rows.
     */
    private List<AdjustPriceOrder.AdjustDetailsBean> mCurrentDatas = new ArrayList<>();
    /**
     * Only read by updateData when deciding whether the empty-state image shows.
     */
    private List<AdjustTradePriceOrder.AdjustTradeDetailBean> mCurrentStallDatas = new ArrayList<>();
    private ImageView mIvEmpty;
    /**
     * Child fragment that receives multi-result searches; a pick made there is expected to come
     * back through onCheckGoods.
     */
    private GoodsDetailFragment mGoodsDetailFragment;

    private AccreditUserCenterPre mAccreditPresenter;


    /**
     * Saved device model read from SPUtils; when its name matches one of three scale-model string
     * resources, the search, key and scan handlers take a separate path.
     */
    private PosSettingBean.ModelBean mModelBean;

    private AdjustPricePre mPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adjust_price;
    }

    @Override
    protected void initViews(View rootView) {
        // The scan listener is registered only in scan-service mode, and onDestroy unregisters it
        // under the same check so registration and removal stay paired.
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
        }
        this.mModelBean = SPUtils.getModelBean();
        mPresenter = new AdjustPricePre(this);
        mAccreditPresenter = new AccreditUserCenterPre(this);

        // Adds the goods-detail child into fl_contain_goods_detail; showSearchGoodsView relies on
        // this field being set here.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        mGoodsDetailFragment = new GoodsDetailFragment();
        transaction.add(R.id.fl_contain_goods_detail, mGoodsDetailFragment);
        transaction.commit();
        mIvStartSearch = (ImageView) rootView.findViewById(R.id.iv_start_search);
        mEtInputGoodsInfo = (EditText) rootView.findViewById(R.id.et_input_goods_info);
        rootView.findViewById(R.id.bt_back_forword).setOnClickListener(this);
        rootView.findViewById(R.id.bt_create_adjust_order).setOnClickListener(this);

        mRcvAdjustView = (RecyclerView) rootView.findViewById(R.id.rcv_adjust_goods);
        mRcvAdjustView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the live mCurrentDatas list and this fragment as its select/delete
        // listener.
        adjustGoodsAdapter = new AdjustGoodsAdapter(getContext(), mCurrentDatas, this);
        mRcvAdjustView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRcvAdjustView.setAdapter(adjustGoodsAdapter);
        mIvEmpty = (ImageView) rootView.findViewById(R.id.iv_adjust_goods_empty);

        mIvStartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the three named scale models the button searches the trimmed text directly.
                // Every other case goes through onKeySerach with a null event, which that method
                // treats as an Enter press.
                if (mModelBean != null) {
                    if (mModelBean.getName().equals(AdjustPriceFragment.this.getString(R.string.weight_YJY_CL8))
                            || mModelBean.getName().equals(AdjustPriceFragment.this.getString(R.string.weight_YJY_CP1A))
                            || mModelBean.getName().equals(AdjustPriceFragment.this.getString(R.string.weight_YJY_HSP500))) {
                        searchGoods(mEtInputGoodsInfo.getText().toString().trim());
                    } else {
                        onKeySerach(KeyEvent.KEYCODE_ENTER, null);
                    }
                } else {
                    onKeySerach(KeyEvent.KEYCODE_ENTER, null);
                }
            }
        });
        // The key listener is attached only in scan-service mode; without it, Enter in the field
        // triggers no search.
        if (UserDao.isScanServe()) {
            mEtInputGoodsInfo.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (mModelBean != null) {
                        if (mModelBean.getName().equals(AdjustPriceFragment.this.getString(R.string.weight_YJY_CL8))
                                || mModelBean.getName().equals(AdjustPriceFragment.this.getString(R.string.weight_YJY_CP1A))
                                || mModelBean.getName().equals(AdjustPriceFragment.this.getString(R.string.weight_YJY_HSP500))) {
                            // For the three scale models, only events whose device id is -1 reach
                            // onKeySerach. Any other device id returns false so the key is left to
                            // default handling.
                            if (event.getDeviceId() != -1) {
                                return false;
                            } else {
                                return onKeySerach(keyCode, event);
                            }
                        } else {
                            return onKeySerach(keyCode, event);
                        }
                    }
                    return onKeySerach(keyCode, event);
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refocusing the input on every resume keeps scanner and keyboard text going into the
        // search field.
        mEtInputGoodsInfo.requestFocus();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back_forword:
                // Back returns to the system-settings parent and selects its tab 1 when hosted
                // there; otherwise the host is cast to BarcodeActivity and switched to its
                // "barcode" fragment.
                if (getParentFragment() instanceof SystemSettingFragment) {
                    ((SystemSettingFragment) getParentFragment()).setSystemSelect(1);
                    ((SystemSettingFragment) getParentFragment()).removeSelf(this);
                } else {
                    ((BarcodeActivity) getActivity()).replaceFragment("barcode");
                }
                break;
            case R.id.bt_create_adjust_order:
                LogToFileUtils.getInstance().write("生成调价单 点击");
                // With the user center on, the privilege check runs against the fetched user
                // center in getUserCenterOk. Otherwise startAdjustGoods hands the check to
                // CheckPrivilageAspect.
                if (RetailPosManager.isOpenUserCenter()) {
                    hasPrivilege();
                } else {
                    startAdjustGoods();
                }
                break;
            default:
                break;
        }

    }

    private void hasPrivilege() {
        // Fetches the active user's user-center record with the password decrypted from its stored
        // key. The -1 location comes back unchanged as the location argument of getUserCenterOk.
        mAccreditPresenter.getUserCenter(LibConfig.activeAppUser.getApp_user_code(),
                AesUtil.decryptStr(LibConfig.activeAppUser.getApp_user_password(), LibConfig.activeAppUser.getApp_user_pw_key()), -1);
    }

    //经 CheckPrivilageAspect 校验权限后再生成调价单
    @CheckPrivilage(action = "审核", name = "商品调价", toastText = "审核商品调价")
    private void startAdjustGoods() {
        // ajc weaves CheckPrivilageAspect around this method; the order is made only if it proceeds.
        startAdjustGoodsAroundBody(this, null);
    }

    /**
     * Body of startAdjustGoods; it goes on to the same order-creation step that the user-center
     * path uses.
     */
    static final void startAdjustGoodsAroundBody(AdjustPriceFragment fragment, JoinPoint point) {
        fragment.startAdjustGoodsUserCenter();
    }

    /**
     * Search used by the scale-model paths, onResult and doScanResult. It returns whatever
     * searchResult returns, or false with a toast when the text is empty.
     */
    private boolean searchGoods(String inputText) {
        if (!TextUtils.isEmpty(inputText)) {
            return RetailPosManager.getInstance().searchResult(new SearchGoodsCallback() {
                @Override
                public void searchNoUseGoods(String message) {
                    resetEditText();
                    toastShort(message);
                }

                @Override
                public void searchGoodsOnly(PosItem posItem, PosItemGrade changeItemGrade) {
                    onCheckGoods(posItem, posItem.getShowPosItemGrade());
                }

                @Override
                public void searchGoodsList(List<PosItem> posItemList) {
                    // Unlike onKeySerach, this path passes the built list to the detail view even
                    // when it is empty.
                    List<PosItem> resultList = new ArrayList<>();
                    //最后的搜索结果两种，一种是PosItem，一种是PosItemGrade，将结果构造成PosItem，在列表显示
                    for (PosItem item : posItemList) {
                        // Items of type 10 are split by grade. The parent is kept, with its full
                        // grade list attached, when its pinyin contains the upper-cased input.
                        // Each grade whose pinyin matches becomes its own copied PosItem fixed to
                        // that grade. Example: input "ab" becomes "AB"; an item with pinyin "ABC"
                        // and grades "ABX" and "QQ" yields the item itself plus one copy fixed to
                        // grade ABX.
                        if (item.getItem_type() == 10) {
                            List<PosItemGrade> posItemGradeList = PosItemImpl.getInstance().getAllItemGrade(item.getItem_num());
                            if (item.getStore_item_pinyin().contains(inputText.toUpperCase())) {
                                item.setPos_item_grade_list(posItemGradeList);
                                resultList.add(item);
                            }
                            for (PosItemGrade itemGrade :
                                    posItemGradeList) {
                                if (!TextUtils.isEmpty(itemGrade.getItem_grade_pinyin())
                                        && itemGrade.getItem_grade_pinyin().contains(inputText.toUpperCase())) {
                                    PosItem itemGradeResult = RetailPosManager.getInstance().copyPosItem(item);
                                    itemGradeResult.setPosItemGrade(itemGrade);
                                    itemGradeResult.setShowPosItemGrade(itemGrade);
                                    // The copy's grade list is cleared so the row stands for that
                                    // one grade only.
                                    itemGradeResult.getPosItemGradeList().clear();
                                    resultList.add(itemGradeResult);
                                }
                            }
                        } else {
                            resultList.add(item);
                        }
                    }
                    //显示搜索结果
                    showSearchGoodsView(resultList);
                }

                @Override
                public void hideSoftInput() {
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }

                @Override
                public void resetText() {
                    //清空输入框
                    resetEditText();
                }

                @Override
                public void getDiscountCode(DiscountCode discountCode, String value) {

                }

                @Override
                public void getPackageItem() {

                }

                @Override
                public void searchOutBarGoods(PosOrderDetail posOrderDetail) {

                }
            }, inputText, null);
        } else {
            toastShort("搜索内容不能为空");
            return false;
        }
    }

    /**
     * 搜索框输入事件
     */
    private boolean onKeySerach(int keyCode, KeyEvent event) {
        // By operator precedence this reads (Enter and event null) or (Enter and key-up).
        // Programmatic calls pass a null event, and real key presses fire once, on release. The
        // method ends with false unless a search actually starts.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event == null || (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_UP)) {//监听Enter按键
            final String inputText = mEtInputGoodsInfo.getText().toString().trim();
            if (!TextUtils.isEmpty(inputText)) {
                return RetailPosManager.getInstance().searchResult(new SearchGoodsCallback() {
                    @Override
                    public void searchNoUseGoods(String message) {
                        resetEditText();
                        toastShort(message);
                    }

                    @Override
                    public void searchGoodsOnly(PosItem posItem, PosItemGrade changeItemGrade) {
                        onCheckGoods(posItem, posItem.getShowPosItemGrade());
                    }

                    @Override
                    public void searchGoodsList(List<PosItem> posItemList) {
                        List<PosItem> resultList = new ArrayList<>();
                        //最后的搜索结果两种，一种是PosItem，一种是PosItemGrade，将结果构造成PosItem，在列表显示
                        for (PosItem item : posItemList) {
                            if (item.getItem_type() == 10) {
                                List<PosItemGrade> posItemGradeList = PosItemImpl.getInstance().getAllItemGrade(item.getItem_num());
                                if (item.getStore_item_pinyin().contains(inputText.toUpperCase())) {
                                    item.setPos_item_grade_list(posItemGradeList);
                                    resultList.add(item);
                                }
                                for (PosItemGrade itemGrade :
                                        posItemGradeList) {
                                    if (!TextUtils.isEmpty(itemGrade.getItem_grade_pinyin())) {
                                        if (itemGrade.getItem_grade_pinyin().contains(inputText.toUpperCase())) {
                                            PosItem itemGradeResult = RetailPosManager.getInstance().copyPosItem(item);
                                            itemGradeResult.setPosItemGrade(itemGrade);
                                            itemGradeResult.setShowPosItemGrade(itemGrade);
                                            itemGradeResult.getPosItemGradeList().clear();
                                            resultList.add(itemGradeResult);
                                        }
                                    }
                                }
                            } else {
                                resultList.add(item);
                            }
                        }
                        //用重新构造好的结果替换原列表
                        posItemList.clear();
                        posItemList.addAll(resultList);
                        if (posItemList.size() == 0) {
                            this.searchNoUseGoods("当前没有搜索到结果!");
                        } else {
                            showSearchGoodsView(posItemList);
                        }
                    }

                    @Override
                    public void hideSoftInput() {
                        //关闭软键盘
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                    }

                    @Override
                    public void resetText() {
                        //清空输入框
                        resetEditText();
                    }

                    @Override
                    public void getDiscountCode(DiscountCode discountCode, String value) {

                    }

                    @Override
                    public void getPackageItem() {

                    }

                    @Override
                    public void searchOutBarGoods(PosOrderDetail posOrderDetail) {

                    }
                }, inputText, null);
            } else {
                toastShort("搜索内容不能为空");
            }
        }
        return false;
    }

    private void resetEditText() {
        // The clear and refocus wait 200 ms. Runs on the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtInputGoodsInfo.setText("");
                mEtInputGoodsInfo.requestFocus();
            }
        }, 200);
    }

    /**
     * Does nothing if the child fragment was never created.
     */
    private void showSearchGoodsView(List<PosItem> resultList) {
        if (mGoodsDetailFragment != null) {
            mGoodsDetailFragment.showSearchGoodsView(resultList);
        }
    }


    public void onCheckGoods(PosItem posItem, PosItemGrade mItemGrade) {
        //如果已经存在，则提示
        for (AdjustPriceOrder.AdjustDetailsBean adjustDetailsBean :
                mCurrentDatas) {
            // A row counts as a duplicate when its item number matches. When a grade is given, the
            // grade number must also match. Example: item 5 grade 2 already listed, so item 5
            // grade 3 is allowed, while item 5 with no grade is rejected.
            if (adjustDetailsBean.getItem_num() == posItem.getItem_num()) {
                if (mItemGrade != null) {
                    if (adjustDetailsBean.getItem_grade_num() != mItemGrade.getItem_grade_num()) {
                        continue;
                    }
                }
                toastShort(getString(R.string.this_goods_already_select));
                return;
            }
        }
        //如果商品标记为不调价则不能添加
        if (posItem.getItem_price_adj() > 0) {
            toastShort(getString(R.string.this_goods_can_not_adj));
            return;
        }
        mEtInputGoodsInfo.setText("");
        AdjustPriceOrder.AdjustDetailsBean adjustDetailsBean = RetailPosManager.getInstance().createAdjustDetail(posItem, mItemGrade);
        // The new row is only added if the dialog reports an update. It is appended, and the list
        // is scrolled to its last position so the new row shows.
        AdjustPriceDialog dialog = new AdjustPriceDialog((BaseActivity) getActivity(), adjustDetailsBean, new AdjustPriceDialog.AdjustGoodsListener() {
            @Override
            public void onUpdateGoods(AdjustPriceOrder.AdjustDetailsBean adjustDetailsBean) {
                mCurrentDatas.add(adjustDetailsBean);
                updateData(0);
                mRcvAdjustView.scrollToPosition(mCurrentDatas.size() - 1);
            }
        });
        // Not cancelable, so the dialog must be closed through its own controls.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * type selects the adapter refresh: 0 after an append, 1 after an edit, 2 after a removal. Any
     * other value only toggles the empty-state image, which shows when both lists are empty.
     */
    private void updateData(int type) {
        if (mCurrentDatas.size() <= 0 && mCurrentStallDatas.size() <= 0) {
            mIvEmpty.setVisibility(View.VISIBLE);
        } else {
            mIvEmpty.setVisibility(View.GONE);
        }
        switch (type) {
            case 0:
                adjustGoodsAdapter.addData();
                break;
            case 1:
                adjustGoodsAdapter.updateData();
                break;
            case 2:
                adjustGoodsAdapter.deleteData();
                break;
        }
    }

    @Override
    public void selectAdjustGoods(AdjustPriceOrder.AdjustDetailsBean bean) {
        // Edits the existing bean in place through the dialog, so only a refresh (type 1) is
        // needed afterwards.
        AdjustPriceDialog dialog = new AdjustPriceDialog((BaseActivity) getActivity(), bean, new AdjustPriceDialog.AdjustGoodsListener() {
            @Override
            public void onUpdateGoods(AdjustPriceOrder.AdjustDetailsBean adjustDetailsBean) {
                updateData(1);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void deleteAdjustGoods(AdjustPriceOrder.AdjustDetailsBean bean) {
        // Removes by equality from the shared list before the adapter's delete refresh.
        mCurrentDatas.remove(bean);
        updateData(2);
    }

    @Override
    public void doScanResult(String code) {
        if (mModelBean != null) {
            // On the three scale models an empty scan code searches the typed text, but only when
            // the connected-keyboard setting equals "是". Other empty cases do nothing. A non-empty
            // code is searched directly.
            if (mModelBean.getName().equals(getString(R.string.weight_YJY_CL8))
                    || mModelBean.getName().equals(getString(R.string.weight_YJY_CP1A))
                    || mModelBean.getName().equals(getString(R.string.weight_YJY_HSP500))) {
                if (TextUtils.isEmpty(code)) {
                    String connect = UserDao.getConnectKeyBoard();
                    if (!TextUtils.isEmpty(connect) && connect.equals("是")) {
                        String inputText = mEtInputGoodsInfo.getText().toString().trim();
                        if (!TextUtils.isEmpty(inputText)) {
                            searchGoods(inputText);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    searchGoods(code);
                }
            } else {
                // On other devices the code is written into the field and the Enter path runs, so
                // an empty or null code ends in the "搜索内容不能为空" toast.
                mEtInputGoodsInfo.setText("");
                mEtInputGoodsInfo.setText(code == null ? "" : code);
                onKeySerach(KeyEvent.KEYCODE_ENTER, null);
            }
        } else {
            mEtInputGoodsInfo.setText("");
            mEtInputGoodsInfo.setText(code == null ? "" : code);
            onKeySerach(KeyEvent.KEYCODE_ENTER, null);
        }
    }

    @Override
    public void getUserCenterOk(UserCenter uc, int location) {
        // Without the adjust-price audit privilege, an authorization dialog is offered if user
        // authorization is enabled; approval there continues to order creation. Otherwise only a
        // toast is shown.
        if (!PrivilegeResourceNewImpl.getInstance().getPrivilage("商品调价", "审核", uc.getRole_privilege_news())) {
            if (LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                new AccreditUserCenterDialog(getContext(), "商品调价", "审核") {

                    @Override
                    public void hasPermission(String pwd, String authCode) {
                        dismiss();
                        startAdjustGoodsUserCenter();
                    }

                    @Override
                    public void hasNoPermission(String message, String authCode) {
                        this.dismiss();
                        CustomToast.toastShort("您没有[商品调价]权限!");
                    }
                }.show();
            } else {
                CustomToast.toastShort("您没有[商品调价]权限!");
            }
        } else {
            startAdjustGoodsUserCenter();
        }
    }


    private void startAdjustGoodsUserCenter() {
        // Stops early when nothing is selected. Otherwise the order is built from mCurrentDatas
        // after 100 ms and sent through the presenter, which answers with createAdjustOrderOk or
        // createAdjustOrderFil.
        if (mCurrentDatas == null || mCurrentDatas.size() == 0) {
            toastShort("请先选择商品！");
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdjustPriceOrder adjustTradePriceOrder = RetailPosManager.getInstance().createAdjustOrder(mCurrentDatas);
                mPresenter.createAdjustPriceOrder(adjustTradePriceOrder);
            }
        }, 100);
    }

    @Override
    public void getUserCenterFail(String errorMessage) {
        CustomToast.toastShort(errorMessage);
    }

    @Override
    public void onDestroy() {
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResult(String result) {
        if (isShow) {
            if (!TextUtils.isEmpty(result)) {
                searchGoods(result);
            } else {
                searchGoods(mEtInputGoodsInfo.getText().toString().trim());
            }
        }
    }

    @Override
    public void getUserByCodeOk(UserByCode userByCode) {

    }

    @Override
    public void getUserByCodeFail() {

    }

    @Override
    public void createAdjustOrderOk() {
        // Skipped when the fragment is no longer attached, since the dialog needs a context.
        if (getContext() == null) return;
        CommonDialog dialog = new CommonDialog.Builder(getContext())
                .setContent("生成调价单成功,是否立即更新数据?").setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                    @Override
                    public void leftClick() {
                        finish();
                    }

                    @Override
                    public void rightClick() {
                        String lastUpdateDate = PosItemImpl.getInstance().getPosItemCreateDate();
                        mPresenter.getPosItemList(LibConfig.BRANCH_NUM,
                                lastUpdateDate, LibConfig.POS_MACHINE_TERMINAL_ID, LibConfig.activeAppUser.getApp_user_code(), 0, Integer.MAX_VALUE);
                    }
                }).create();
        dialog.show();
    }

    @Override
    public void createAdjustOrderFil() {
        toastShort("生成调价单失败！");
    }

    @Override
    public void getDataFailure() {
        toastLong("自动下载失败，请手动同步数据！");
    }

    @Override
    public void PostItemOk(List<PosItem> posItemList) {
        // After the new goods are merged into the global grade data, a PRICE_ADJUSTMENT broadcast
        // for this branch and terminal id is sent. Its success calls finishBroadcastOk, which
        // leaves the screen.
        GlobalDataHelper.getInstance().updateGoodsGradeBeanList(posItemList);
        final FinshBroadcastModel finshBroadcastModel = new FinshBroadcastModel();
        finshBroadcastModel.setBranch_num(LibConfig.activeShiftTable.getBranch_num());
        finshBroadcastModel.setCommand("PRICE_ADJUSTMENT");
        finshBroadcastModel.setPos_machine_terminal_id(PixelUtil.getUploadMac(LibConfig.activeLocalMac, LibConfig.activeLocalMacEth0));
        mPresenter.finshBroadcastCommon(finshBroadcastModel);
    }

    @Override
    public void finishBroadcastOk() {
        finish();
    }

    private void finish() {
        // Leaves the same way the back button does. It then posts an AdjustGoodsModel with update
        // type 3 on the default EventBus so its subscribers can refresh.
        if (getParentFragment() instanceof SystemSettingFragment) {
            ((SystemSettingFragment) getParentFragment()).setSystemSelect(1);
            ((SystemSettingFragment) getParentFragment()).removeSelf(this);
        } else {
            ((BarcodeActivity) getActivity()).replaceFragment("barcode");
        }
        AdjustGoodsModel adjustGoodsModel = new AdjustGoodsModel();
        adjustGoodsModel.setUpdateType(3);
        EventBus.getDefault().post(adjustGoodsModel);
    }

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable, checked or not,
     * escapes without wrapping. The RuntimeException return type only lets callers write "throw
     * rethrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

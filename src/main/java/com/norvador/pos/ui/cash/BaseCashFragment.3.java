/*
 * Turns text typed or scanned into the goods search box into lookups, and routes each result to
 * order entry, inventory counting, package printing, a pick list or an error prompt. It also
 * builds a scale connection whose callback converts raw status and weight reports into WeightModel
 * messages for weightHandler. mModelBean is loaded by initEquipment and read by the search
 * listeners each time they fire, so their scale-specific filtering follows whatever model was
 * loaded last. searchResultWornDialog and isScanResult decide whether a new search may start while
 * an earlier result prompt is still open. selectGoodsAdapter's data is handed to the search
 * library so it can see the goods already listed.
 */
package com.norvador.pos.ui.cash;
import android.content.Context;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import com.neostra.electronic.Electronic;
import com.neostra.electronic.ElectronicCallback;
import com.norvador.pos.R;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.InventoryBean;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.ui.cash.resale.GoodsDetailFragment;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PackagePre;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.utils.SPUtils;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.callback.SearchGoodsCallback;
import com.norvador.poslib.call.impl.ItemBarImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.DiscountCode;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.SaleModeItem;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.VoiceManage;
import com.norvador.poslib.utils.WeightOutBarUtil;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.elveria.tsscale.TADCallback;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements CardChangeView, ScanResultListener, View.OnClickListener, HomeView, SelectGoodsAdapter.OnSelectGoodsListener, CommonView, TADCallback, PrinterObserver, ShiftTableUpLoadView, PromotionView, WeightListener, PolicyLimitView, AddClientView, TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback {

    /**
     * Order shown on the customer-facing display; initGoodsShowView passes it to CustomerEngine
     * with layout code 1.
     */
    public PosOrder currentPosOrder;
    private GoodsDetailFragment goodsDetailFragment;
    /**
     * When true, an open searchResultWornDialog does not block a new search, and a failed lookup
     * opens a dialog through showNoScanResultDialog instead of showing a toast.
     */
    public boolean isScanResult;
    protected ImageView mIvStartSearch;
    protected EditText mEtInputGoodsInfo;
    public SelectGoodsAdapter selectGoodsAdapter;
    protected PackagePre packagePre;
    private WeightHandler weightHandler;
    /**
     * Cleared by the scale callback when the status string "55" arrives while unStable is false.
     */
    protected boolean ReadOver = false;
    protected boolean unStable = false; //秤当前稳定性
    /**
     * While this dialog is showing and isScanResult is false, onKeySearch and searchGoods return
     * false without searching.
     */
    private WornDialog searchResultWornDialog;
    /**
     * Scale connection created by initNeostra; its callback is the only path in this class that
     * posts weight messages.
     */
    private Electronic electronic;

    @Override
    public void onResume() {
        // Focus returns to the search box every time the fragment resumes, so the next key input
        // goes to the search listeners.
        super.onResume();
        searchRequestFocus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Clearing on hide keeps a discount code entered before the fragment was hidden from
        // applying to goods added after it is shown again.
        super.onHiddenChanged(hidden);
        if(hidden){
            clearDiscountCode();
        }
    }

    /**
     * 初始化商品显示界面
     */
    protected void initGoodsShowView() {
        // rowNum is changed only when both conditions hold; otherwise it keeps its previous value,
        // and nothing here resets it.
        if ("默认".equals(UserDao.getGoodsType()) && UserDao.isAIEnable()) {
            Constant.rowNum = 4;
        }
        // The customer display is refreshed before the isAdded check, so it updates even when this
        // fragment is detached.
        CustomerEngine.getInstance(BaseApplication.getInstance()).setRefreshLayout(1, currentPosOrder);
        CustomerEngine.getInstance(BaseApplication.getInstance()).updateShowDisplayImg();
        // getChildFragmentManager throws if the fragment is not attached, so the child goods view
        // is only touched once it is added.
        if (!isAdded()) {
            return;
        }
        // The child fragment is created and added on the first call only; later calls reload its
        // data instead of stacking a second copy into fl_contain_goods_show.
        if (goodsDetailFragment != null) {
            goodsDetailFragment.initData();
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            goodsDetailFragment = new GoodsDetailFragment();
            transaction.add(R.id.fl_contain_goods_show, goodsDetailFragment);
            transaction.commit();
        }
    }

    /**
     * Loaded from SPUtils in initEquipment; the search listeners compare its name against three
     * scale model strings to decide how key events are handled.
     */
    private PosSettingBean.ModelBean mModelBean; //当前选择的秤

    /**
     * 需要根据选择的秤初始化设置
     */
    private void initEquipment(String url) {
        // A null url ends setup before any model is loaded, which also leaves mModelBean unchanged
        // for the search listeners.
        if (url == null) {
            return;
        }
        mModelBean = SPUtils.getModelBean();
        if (mModelBean == null) {
            return;
        }
        // Each test compares getSelect_scale() with a localized string resource, so the saved
        // value must match that resource text exactly and must not be null. The first matching
        // branch runs, and a value that matches no branch initializes no scale.
        if (mModelBean.getSelect_scale().equals(getString(R.string.weight_YT_500C)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_YT_S100C)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_YT_280C)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_YT_50C))) {
            //英泰
            initYingTaiEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_SM_S2)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_SM_K2_MINI))) {
            //商米
            initShangMiEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_TH_P10))) {
            //拓慧P10
            initTSEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_RD_Y1)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_RD_Y2))) {
            //锐宝YT
            initRDA1Equipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_LF_C21)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_LF_A330))) {
            //龙飞
            initLongFlyEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_YJY_CL8)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_YJY_CP1A)) ||
                mModelBean.getSelect_scale().equals(getString(R.string.weight_YJY_HSP500))) {
            //云极秤
            initOnePOneEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_YH_TCS_15S))) {
            //EHE
            initEHEEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_ZQ_SMART_A180))) {
            //智泉
            initSM_D2Equipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_DJ_OS2X))) {
            initDJ_OS2X_Equipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_NKS))) {
            //诺可胜
            init_NKS_Equipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_QH_NET_3_15))) {
            //齐华
            initQHEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.WEIGHT_ZQ))) {
            //线上中桥
            initZQEquipment();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.WEIGHT_GELISH))) {
            //格力仕
            initGELISH();
        } else if (mModelBean.getSelect_scale().equals(getString(R.string.weight_neostra_D3_510))) {
            //neostra
            initNeostra();
        }
    }

    private void initNeostra() {
        // The builder takes the device path reported by the library and registers a callback that
        // receives each weight string n and status string s.
        electronic = new Electronic.Builder().setDevicePath(Electronic.getDevicePath()).setReceiveCallback(new ElectronicCallback() {
            @Override
            public void electronicStatus(String n, String s) {
                // A report is ignored entirely when either the weight or the status string is
                // empty.
                if (!TextUtils.isEmpty(n) && !TextUtils.isEmpty(s)) {
                    // The field unStable becomes true only when "55" arrives while it is false.
                    // Any other case, including a second "55" in a row, sets it back to false.
                    if ("55".equals(s) && !unStable) {
                        unStable = true;
                        ReadOver = false;
                    } else {
                        unStable = false;
                    }
                    WeightModel weightModel = new WeightModel();
                    // The model's own unStable flag is independent of the field above: it is false
                    // only for status "53" and true for every other status.
                    weightModel.unStable = !("53".equals(s));
                    try {
                        // When the weight does not parse, the weight field keeps the value
                        // WeightModel was constructed with, and the reading is still posted.
                        weightModel.weight = Float.parseFloat(n);
                    } catch (NumberFormatException ignored) {
                    }
                    weightModel.source = 13;
                    // Status "53" gives state 0, "46" gives 1 and "55" gives 3. Any other status
                    // leaves state at its initial value. For example, n = "1.250" with s = "53"
                    // posts weight 1.25, unStable false and state 0.
                    switch (s) {
                        case "53":
                            weightModel.state = 0;
                            break;
                        case "46":
                            weightModel.state = 1;
                            break;
                        case "55":
                            weightModel.state = 3;
                            break;
                    }
                    // Message.obtain takes a message from the platform pool; what = 1 and source =
                    // 13 identify this reading to whatever handles weightHandler.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = weightModel;
                    // If weightHandler has not been set, the reading is dropped.
                    if (weightHandler != null) {
                        weightHandler.sendMessage(msg);
                    }
                }
            }
        }).builder();
    }


    /**
     * Installs three listeners on the search box: Enter-key search (only when
     * UserDao.isScanServe() is true), the search button, and live suggestions on every text
     * change.
     */
    private void initSearch() {
        if (UserDao.isScanServe()) {
            //搜索框键盘回车录入监听
            mEtInputGoodsInfo.setOnKeyListener((v, keyCode, event) -> {
                // For the three listed scale models, only key events with device id -1 or key code
                // 160 reach onKeySearch. Other events return false, so the EditText handles them
                // normally.
                if (mModelBean != null && (mModelBean.getName().equals(getString(R.string.weight_YJY_CL8)) ||
                        mModelBean.getName().equals(getString(R.string.weight_YJY_CP1A)) ||
                        mModelBean.getName().equals(getString(R.string.weight_YJY_HSP500)))) {
                    if (event.getDeviceId() == -1 || event.getKeyCode() == 160) {
                        return onKeySearch(keyCode, event);
                    } else {
                        return false;
                    }
                } else {
                    return onKeySearch(keyCode, event);
                }
            });
        }
        //搜索按钮点击监听
        mIvStartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search = mEtInputGoodsInfo.getText().toString().trim();
                // Whitespace-only input is trimmed to empty here, so it shows a toast and never
                // starts a search.
                if (TextUtils.isEmpty(search)) {
                    toastShort("搜索内容不能为空");
                } else {
                    // For the three listed models the button calls searchGoods directly. Other
                    // models go through onKeySearch with a null event, which it accepts as an
                    // Enter press.
                    if (mModelBean != null && (mModelBean.getName().equals(getString(R.string.weight_YJY_CL8)) ||
                            mModelBean.getName().equals(getString(R.string.weight_YJY_CP1A)) ||
                            mModelBean.getName().equals(getString(R.string.weight_YJY_HSP500)))) {
                        searchGoods(search);
                    } else {
                        onKeySearch(KeyEvent.KEYCODE_ENTER, null);
                    }
                }
            }
        });
        //搜索框文字输入监听,用于显示拼音或汉字匹配的商品
        mEtInputGoodsInfo.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Suggestions need Chinese text, or at least two characters that include a Latin
                // letter. For example, "a" is too short, "12" has no letter, and "ab" triggers a
                // pinyin lookup for "AB". Digit-only input is left for the Enter or scan search.
                String inputText = mEtInputGoodsInfo.getText().toString().trim();
                if (!TextUtils.isEmpty(inputText)) {
                    if (inputText.length() > 1 || StringUtil.containsChinese(inputText)) {
                        Pattern p = Pattern.compile("[a-zA-Z]");
                        List<PosItem> posItems = new ArrayList<>();
                        if (StringUtil.containsChinese(inputText) || p.matcher(inputText).find()) {
                            //输入的是中文或字母时
                            if (StringUtil.containsChinese(inputText)) {
                                // Inventory mode searches the inventory item set; both modes
                                // return at most 200 matches.
                                if (CashModeUtils.isInventoryMode()) {
                                    posItems = PosItemImpl.getInstance().getInventoryPosItemByChinese(inputText, 200);
                                } else {
                                    posItems = PosItemImpl.getInstance().getPosItemByChinese(inputText, 200);
                                }
                            } else if (p.matcher(inputText).find()) {
                                //拼音判断
                                if (CashModeUtils.isInventoryMode()) {
                                    posItems = PosItemImpl.getInstance().getInventoryPosItemByPinyin(inputText.toUpperCase(), 200);
                                } else {
                                    posItems = PosItemImpl.getInstance().getPosItemByPinyin(inputText.toUpperCase(), 200);
                                }
                            }
                            List<PosItem> posItemList = new ArrayList<>();
                            for (PosItem posItem : posItems) {
                                // Items of type 10 are expanded into their grades, so one parent
                                // can produce several rows.
                                if (posItem.getItem_type() == 10) {
                                    //款式
                                    List<PosItemGrade> posItemGrades = PosItemImpl.getInstance().getAllItemGrade(posItem.getItem_num());
                                    // The parent row itself is added only when grade details are
                                    // not displayed separately and its pinyin (for Latin input) or
                                    // its name (for Chinese input) contains the input.
                                    if (!UserDao.isClassifyGoodsDisplayDetails() && ((!StringUtil.containsChinese(inputText) && posItem.getStore_item_pinyin().contains(inputText.toUpperCase())) ||
                                            (StringUtil.containsChinese(inputText) && posItem.getItem_name().contains(inputText)))) {
                                        posItem.setPos_item_grade_list(posItemGrades);
                                        posItemList.add(posItem);
                                    }
                                    // Each grade whose pinyin or name contains the input gets its
                                    // own item from copyPosItem, with that grade set as both the
                                    // current and the shown grade and the grade list emptied, so
                                    // the row stands for one grade.
                                    for (PosItemGrade posItemGrade : posItemGrades) {
                                        if ((!StringUtil.containsChinese(inputText) && !TextUtils.isEmpty(posItemGrade.getItem_grade_pinyin()) && posItemGrade.getItem_grade_pinyin().contains(
                                                inputText.toUpperCase())) ||
                                                (StringUtil.containsChinese(inputText) && !TextUtils.isEmpty(
                                                        posItemGrade.getItem_grade_name()) && posItemGrade.getItem_grade_name().contains(inputText))) {
                                            PosItem item = RetailPosManager.getInstance().copyPosItem(posItem);
                                            item.setPosItemGrade(posItemGrade);
                                            item.setShowPosItemGrade(posItemGrade);
                                            item.getPosItemGradeList().clear();
                                            posItemList.add(item);
                                        }
                                    }
                                } else {
                                    posItemList.add(posItem);
                                }
                            }
                            // In third-party sale mode, any item whose item_num is missing from
                            // the current sale mode's item list is removed from the suggestions.
                            if (CashModeUtils.isThirdSaleMode()) {
                                Iterator<PosItem> iterator = posItemList.iterator();
                                while (iterator.hasNext()) {
                                    PosItem item = iterator.next();
                                    boolean exists = false;
                                    for (SaleModeItem saleModeItem : SaleModeImpl.getInstance().getSaleMode().getSale_mode_items()) {
                                        if (saleModeItem.getItem_num() == item.getItem_num().longValue()) {
                                            exists = true;
                                            break;
                                        }
                                    }
                                    if (!exists) {
                                        iterator.remove();
                                    }
                                }
                            }
                            // The lookup list is refilled in place with the expanded and filtered
                            // rows before being shown.
                            posItems.clear();
                            posItems.addAll(posItemList);
                            showSearchGoodsView(posItems);
                        }
                    }
                }
            }
        });
    }

    private boolean onKeySearch(int keyCode, KeyEvent event) {
        // Because && binds tighter than ||, three cases pass: Enter with a null event (the button
        // path), Enter on key release, and key 160 on key release. Key-down events return false,
        // so one press starts only one search.
        if ((keyCode == KeyEvent.KEYCODE_ENTER && event == null) ||
                keyCode == KeyEvent.KEYCODE_ENTER && (event.getAction() == KeyEvent.ACTION_UP) ||
                keyCode == 160 && event.getAction() == KeyEvent.ACTION_UP) {
            //搜索操作
            if (searchResultWornDialog != null && searchResultWornDialog.isShowing() && !isScanResult) {
                return false;
            } else {
                // searchGoods' return value becomes the listener's answer on whether the key was
                // consumed.
                return searchGoods(mEtInputGoodsInfo.getText().toString().trim());
            }
        }
        return false;
    }

    /**
     * 搜索
     */
    private boolean searchGoods(String search) {
        LogToFileUtils.getInstance().write("searchGoods 搜索:" + search);
        // The same prompt guard as onKeySearch, repeated because the button path can call this
        // method directly.
        if (searchResultWornDialog != null && searchResultWornDialog.isShowing() && !isScanResult) {
            return false;
        } else {
            String inputText = search.trim();
            // An empty search counts as handled (returns true) and only puts focus back on the
            // box.
            if (TextUtils.isEmpty(inputText)) {
                searchRequestFocus();
                return true;
            }
            // Text accepted by isPayOnline is consumed here, and the box is cleared, without any
            // goods lookup.
            if (isPayOnline(inputText)) {
                resetEditText();
                return true;
            }
            // This check uses the untrimmed search string; when it passes, a new order is created
            // before the lookup runs.
            if (WeightOutBarUtil.isWeightOutBarGoods(search)) {
                createNewOrder();
            }
            // The library reports its outcome through exactly one branch of this callback, and its
            // own return value is returned to the caller.
            return RetailPosManager.getInstance().searchResult(new SearchGoodsCallback() {

                @Override
                public void searchOutBarGoods(PosOrderDetail posOrderDetail) {
                    LogToFileUtils.getInstance().write("查找到13/18位码条码商品:" + posOrderDetail.getOrderDetailItem());
                    // The scanned text is stored on the detail as its serial number.
                    posOrderDetail.setOrderDetailItemSerialNumber(inputText);
                    if (CashModeUtils.isInventoryMode()) {
                        // In inventory mode, a detail found by checkInventoryInList adds nothing.
                        // Otherwise any copy in the adapter is removed, and the goods are added as
                        // inventory with quantity 1.0.
                        if (!checkInventoryInList(posOrderDetail.getPosItem(), posOrderDetail.getPosItemGrade())) {
                            if (selectGoodsAdapter.getData().contains(posOrderDetail)) {
                                selectGoodsAdapter.getData().remove(posOrderDetail);
                            }
                            addInventoryGoods(new InventoryBean(posOrderDetail.getPosItem(), posOrderDetail.getPosItemGrade(), 1.0F));
                        }
                    } else if (CashModeUtils.isPrintPackageMode()) {
                        addPrintPackageGoods(new InventoryBean(posOrderDetail.getPosItem(), posOrderDetail.getPosItemGrade(), 1.0F));
                    } else {
                        // In normal sale mode the pending discount code is cleared before the
                        // detail enters order creation, called with mode argument 2.
                        clearDiscountCode();
                        startCreatePosOrderCheck(null, null, 0, posOrderDetail,
                                2, false);
                    }
                }

                @Override
                public void searchNoUseGoods(String errMsg) {
                    resetEditText();
                    //扫描枪,提示音
                    VoiceManage.getInstance().play(getContext(), R.raw.beep);
                    clearDiscountCode();
                    if (isScanResult) {
                        showNoScanResultDialog(errMsg);
                    } else {
                        toastShort(errMsg);
                    }
                }

                @Override
                public void searchGoodsOnly(PosItem posItem, PosItemGrade showPosItemGrade) {
                    LogToFileUtils.getInstance().write("查找到商品:" + PosItemImpl.getInstance().getName(posItem, showPosItemGrade));
                    // The shown grade is read from posItem rather than from the showPosItemGrade
                    // parameter.
                    onCheckGoods(posItem, posItem.getShowPosItemGrade());
                }

                @Override
                public void searchGoodsList(List<PosItem> posItems) {
                    clearDiscountCode();
                    List<PosItem> posItemList = new ArrayList<>();
                    for (PosItem posItem : posItems) {
                        if (posItem.getItem_type() == 10) {
                            //款式
                            List<PosItemGrade> posItemGrades = PosItemImpl.getInstance().getAllItemGrade(
                                    posItem.getItem_num());
                            if (posItem.getStore_item_pinyin().contains(inputText.toUpperCase()) && !UserDao.isClassifyGoodsDisplayDetails()) {
                                posItem.setPos_item_grade_list(posItemGrades);
                                posItemList.add(posItem);
                            }

                            for (PosItemGrade posItemGrade : posItemGrades) {
                                if (posItemGrade.getItem_grade_pinyin().contains(inputText.toUpperCase())) {
                                    PosItem item = RetailPosManager.getInstance().copyPosItem(posItem);
                                    item.setPosItemGrade(posItemGrade);
                                    item.setShowPosItemGrade(posItemGrade);
                                    item.getPosItemGradeList().clear();
                                    posItemList.add(item);
                                }
                            }
                        } else {
                            posItemList.add(posItem);
                        }
                    }
                    posItems.clear();
                    posItems.addAll(posItemList);
                    // An empty list after expansion goes through the same beep-and-message path as
                    // a failed lookup.
                    if (posItems.size() == 0) {
                        searchNoUseGoods("当前没有搜索到结果!");
                    } else {
                        // A single result is selected at once and is still shown in the list.
                        if (posItems.size() == 1) {
                            onCheckGoods(posItems.get(0), posItems.get(0).getShowPosItemGrade());
                        } else {
                            PosItem posItem1 = posItems.get(0);
                            PosItem posItem2 = posItems.get(1);
                            // With two or more results, only the first two are compared; if their
                            // barcode strings are equal, a dialog asks the user to choose between
                            // the goods sharing that code.
                            if (ItemBarImpl.getInstance().getItemBarCodeString(posItem1).equals(ItemBarImpl.getInstance().getItemBarCodeString(posItem2))) {
                                showBarCodeMultiGoodsSelectDialog(posItems);
                            }
                        }
                        showSearchGoodsView(posItems);
                    }
                }

                @Override
                public void hideSoftInput() {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }

                @Override
                public void resetText() {
                    resetEditText();
                }

                @Override
                public void getDiscountCode(DiscountCode discountCode, String toastMes) {
                    resetEditText();
                    // An empty message means the discount code was accepted, and the hint tells
                    // the user to enter goods next. Any other text is shown in a warning dialog.
                    if (TextUtils.isEmpty(toastMes)) {
                        mEtInputGoodsInfo.setHint("已录入折扣码,请录入商品");
                    } else {
                        showWarnDialog(toastMes, "", false);
                    }
                }

                @Override
                public void getPackageItem() {
                    // The package lookup uses the trimmed input, not the raw text that was
                    // searched.
                    packagePre.getPackageItem(inputText);
                }
            }, inputText, selectGoodsAdapter.getData());
        }
    }
}

/*
 * Runs a right-hand panel for building a list of price-label rows and sending them to a USB label
 * printer. On creation it connects to a printer, asks the print-setting presenter for the
 * available label formats and hooks up either the scan service or the key-driven scanner manager.
 * Items come in from barcode, code or pinyin search, from a category pick, or from a chosen
 * document; each becomes a PricePrinterBean row in the adapter. Printing sends the selected rows
 * to PricePrinterHelper and first tells PricePrinterPre which source documents were printed. The
 * scan and printer hooks made in initView are released in onDestroyView.
 */
package com.norvador.pos.dialog;

import android.content.DialogInterface;
import android.hardware.usb.UsbDevice;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gprinter.bean.PrinterDevices;
import com.norvador.pos.R;
import com.norvador.pos.adapter.PricePrinterAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.helper.PricePrinterHelper;
import com.norvador.pos.model.MyCallbackListener;
import com.norvador.pos.model.PricePrinterBean;
import com.norvador.pos.net.presenter.PricePrinterPre;
import com.norvador.pos.net.view.PricePrinterView;
import com.norvador.pos.pop.SelectPop;
import com.norvador.pos.ui.cash.resale.GoodsDetailFragment;
import com.norvador.pos.ui.system.inventory.dialog.InventoryCategoryDialog;
import com.norvador.pos.ui.system.print_setting.SystemSettingPrintPre;
import com.norvador.pos.ui.system.print_setting.SystemSettingPrintView;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.ScannerGunManager;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.utils.SoftKeyboardUtils;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PolicyPromotionImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PrintOnline;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.PricePolicyPromotionCalUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Acts as its own scan listener for both scan paths and as the view for both presenters, so their
 * results arrive in updatePrintOK and onlinePrintList below.
 */
public class PricePrinterDialog extends BaseDialog2 implements ScanResultListener, ScannerGunManager.OnScanListener,PricePrinterView, SystemSettingPrintView {

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.rv_price_printer)
    RecyclerView rvPricePrinter;
    @BindView(R.id.et_print_num_out)
    EditText etPrintNumOut;
    @BindView(R.id.tv_price_printer_format_out)
    TextView tvPricePrinterFormatOut;
    @BindView(R.id.tv_unit_out)
    TextView tvUnitOut;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.et_bar_code)
    EditText etBarCode;

    /**
     * Holds the row list; its getData() list is the single source of truth for what is shown,
     * selected and printed.
     */
    private PricePrinterAdapter pricePrinterAdapter;
    /**
     * Mirrors the header check icon; checkSelectAll recomputes it after row changes, and the
     * header click toggles it and pushes it into every row.
     */
    private boolean selectAll = false;
    private SystemSettingPrintPre systemSettingPrintPre;
    private PricePrinterPre pricePrinterPre;
    /**
     * Stays null until onlinePrintList runs, so every use first checks it for null and empty; it
     * is also handed to the printer helper on each print.
     */
    private List<PrintOnline> printOnlineList;
    //公斤/斤
    private String weightUnit = "公斤";

    @Override
    protected int setDialogStyle() {
        return R.style.DialogStyle_transparent;
    }

    @Override
    protected int gravity() {
        return Gravity.RIGHT;
    }

    /**
     * Leaves a strip of scaled width 110 on the left of the screen, so together with right gravity
     * and full height the dialog sits as a side panel.
     */
    @Override
    protected int width() {
        return BaseApplication.mWidth - SizeUtils.getWidthByScale(110);
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_price_printer;
    }

    @Override
    protected void initView() {
        LogToFileUtils.getInstance().write("价签打印弹窗");

        // Runs before the presenters exist; it only touches the printer helper and, later,
        // tvStatus, so it does not depend on them.
        connectPrincePrinter();

        systemSettingPrintPre = new SystemSettingPrintPre(this);
        pricePrinterPre = new PricePrinterPre(this);

        // Answers asynchronously in onlinePrintList, which fills printOnlineList and sets the
        // default format; until then format pickers show the no-format toast.
        systemSettingPrintPre.getOnlinePrintList("WEB价签参数New");

        rvPricePrinter.setLayoutManager(new LinearLayoutManager(getContext()));
        pricePrinterAdapter = new PricePrinterAdapter();
        rvPricePrinter.setAdapter(pricePrinterAdapter);

        // Keeps the unit label in step with weightUnit, which every new row copies.
        tvUnitOut.setText(weightUnit);

        pricePrinterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_select:
                        // Updates the row's check icon directly instead of calling notify, so only
                        // that view is redrawn; the bean flag is flipped first so checkSelectAll
                        // sees the new state.
                        ImageView select = (ImageView) pricePrinterAdapter.getViewByPosition(rvPricePrinter, position, R.id.iv_select);
                        if (pricePrinterAdapter.getData().get(position).isSelect()) {
                            pricePrinterAdapter.getData().get(position).setSelect(false);
                            select.setImageResource(R.drawable.vip_strange_dialog_check_normal);
                        } else {
                            pricePrinterAdapter.getData().get(position).setSelect(true);
                            select.setImageResource(R.drawable.vip_strange_dialog_checked);
                        }
                        checkSelectAll();
                        break;
                    case R.id.ll_price_printer_format:
                        // Focuses the row's edit box, so focus moves off the barcode field before
                        // the format list opens.
                        EditText editText = (EditText) pricePrinterAdapter.getViewByPosition(rvPricePrinter, position, R.id.et_price_printer_format);
                        editText.requestFocus();
                        if (printOnlineList != null && printOnlineList.size() > 0) {
                            List<String> formatList = new ArrayList<>();
                            for (PrintOnline printOnline : printOnlineList) {
                                formatList.add(printOnline.getReport_name());
                            }
                            TextView tvFormat = (TextView) pricePrinterAdapter.getViewByPosition(rvPricePrinter, position, R.id.tv_price_printer_format);
                            // Writes only the row's format TextView; showPop changes weightUnit
                            // only when the target is tvUnitOut, so this path never touches the
                            // unit.
                            showPop(view, tvFormat, formatList);
                        } else {
                            CustomToast.toastShort("暂无价签格式，请新增格式后重新打开页面");
                        }
                        break;
                }
            }
        });

        // Chooses one of two scan paths; onDestroyView repeats the same test so it releases
        // whichever listener was registered here.
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(false);
            // With the scan service, a hardware Enter key-up in the barcode field starts a search;
            // returning false still lets the field handle the key.
            etBarCode.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        searchPosItem();
                    }
                    return false;
                }
            });
        } else {
            ScannerGunManager.getInstance().setOnScanListener(this);
            // Without the scan service, every key event reaching the dialog goes to the scanner
            // manager, which decides through its return value whether the key is consumed;
            // finished scans come back through onResult.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return ScannerGunManager.getInstance().dispatchKeyEvent(event);
                }
            });
        }
    }

    /**
     * Picks the device to connect by count: none shows a blocking notice whose confirm closes this
     * dialog, one connects at once, and several open a picker whose choice is connected.
     */
    private void connectPrincePrinter() {
        List<UsbDevice> usbDeviceList = PricePrinterHelper.getInstance().getUsbDeviceList();
        if (usbDeviceList.size() == 0) {
            // Posts the notice so it is shown after initView returns rather than during view
            // setup.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    new CommonDialog.Builder(getContext())
                            .setImgRes(R.drawable.icon_worn)
                            .setTitle("提示")
                            .setContent("没有可连接的USB设备，请检查连接")
                            .setSingle(true)
                            .setCancelable(false)
                            .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                @Override
                                public void rightClick() {
                                    dismissAllowingStateLoss();
                                }

                                @Override
                                public void leftClick() {
                                }
                            })
                            .create().show();
                }
            });
        } else if (usbDeviceList.size() == 1) {
            priceConnect(usbDeviceList.get(0));
        } else {
            UsbDeviceSelectDialog usbDeviceSelectDialog = UsbDeviceSelectDialog.newInstance(usbDeviceList);
            usbDeviceSelectDialog.show(getChildFragmentManager(), "UsbDeviceSelectDialog");
            usbDeviceSelectDialog.setOnSelectListener(new UsbDeviceSelectDialog.OnSelectListener() {
                @Override
                public void onSelect(UsbDevice usbDevice) {
                    priceConnect(usbDevice);
                }
            });
        }
    }

    /**
     * Only success is handled: the status text turns to the connected message in the base color;
     * otherwise it keeps its layout text.
     */
    private void priceConnect(UsbDevice usbDevice) {
        PricePrinterHelper.getInstance().connectPrinter(usbDevice, new MyCallbackListener() {
            @Override
            public void onSuccess(PrinterDevices device) {
                tvStatus.setText("价签打印机已连接");
                tvStatus.setTextColor(getResources().getColor(R.color.color_base));
            }
        });
    }

    /**
     * Shared by the outer format picker, the row format picker and the unit picker; the chosen
     * string is written to the target view.
     */
    private void showPop(View view, TextView textView, List<String> dataList) {
        SelectPop selectPop = new SelectPop(getContext(), dataList);
        selectPop.showPopupWindow(view, 0, 0);
        selectPop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
            @Override
            public void onSelect(int position, String item) {
                textView.setText(item);
                // Compares view identity, so only the outer unit view changes weightUnit, and the
                // new unit is written into every existing row as well as future ones.
                if (textView == tvUnitOut) {
                    weightUnit = item;
                    for (PricePrinterBean pricePrinterBean : pricePrinterAdapter.getData()) {
                        pricePrinterBean.setWeightUnit(weightUnit);
                    }
                }
            }
        });
    }

    /**
     * Scan-service callback; an empty code leaves the field as it is and still searches with
     * whatever is typed.
     */
    @Override
    public void doScanResult(String code) {
        if (!TextUtils.isEmpty(code)) {
            etBarCode.setText(code);
        }
        searchPosItem();
    }

    /**
     * Scanner-manager callback; unlike doScanResult it is dropped entirely when CheckClickUtils
     * reports a fast repeat.
     */
    @Override
    public void onResult(String code) {
        if (CheckClickUtils.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(code)) {
            etBarCode.setText(code);
        }
        searchPosItem();
    }

    private void searchPosItem() {
        String inputKey = etBarCode.getText().toString();
        // The toast appears only when the field has focus, so an empty search set off by a scan or
        // by clicking while focus is elsewhere returns without a message.
        if (TextUtils.isEmpty(inputKey)) {
            if (etBarCode.isFocused())
                CustomToast.toastShort("请输入搜索内容");
            return;
        }
        List<PosItem> posItemList = new ArrayList<>();
        posItemList.addAll(PosItemImpl.getInstance().getPricePosItemByItemBarCode(inputKey));
        posItemList.addAll(PosItemImpl.getInstance().getPricePosItemByItemCode(inputKey));
        // Pinyin matching is uppercased and limited to 200 results; the three result sets overlap,
        // which is why duplicateRemoveNormal runs before sorting.
        posItemList.addAll(PosItemImpl.getInstance().getPricePosItemByPinyin(inputKey.toUpperCase(), 200));
        PosItemImpl.getInstance().duplicateRemoveNormal(posItemList);
        // Orders weighted items first, then shorter pinyin, then lower item_sequence, then lower
        // item_num; e.g. a non-weighted item with pinyin "AB" sorts after a weighted one with
        // pinyin "ABCD", and two weighted ones of equal pinyin length go by sequence.
        Collections.sort(posItemList, new Comparator<PosItem>() {
            @Override
            public int compare(PosItem o1, PosItem o2) {
                if (ConversionUtil.getWeightFlag(o1, o1.getPosItemGrade()) && !ConversionUtil.getWeightFlag(o2, o2.getPosItemGrade())) {
                    return -1;
                } else if (!ConversionUtil.getWeightFlag(o1, o1.getPosItemGrade()) && ConversionUtil.getWeightFlag(o2, o2.getPosItemGrade())) {
                    return 1;
                } else if (o1.getStore_item_pinyin().length() < o2.getStore_item_pinyin().length()) {
                    return -1;
                } else if (o1.getStore_item_pinyin().length() > o2.getStore_item_pinyin().length()) {
                    return 1;
                } else if (o1.getItem_sequence() < o2.getItem_sequence()) {
                    return -1;
                } else if (o1.getItem_sequence() > o2.getItem_sequence()) {
                    return 1;
                } else if (o1.getItem_num() < o2.getItem_num()) {
                    return -1;
                } else if (o1.getItem_num() > o2.getItem_num()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        if (posItemList.size() > 0) {
            if (posItemList.size() > 1) {
                // Caps the picker at the first 50 sorted matches and copies the subList, so the
                // dialog gets its own list rather than a view of posItemList.
                showMultiPosItemSelectDialog(posItemList.size() > 50 ? new ArrayList<>(posItemList.subList(0, 50)) : posItemList);
            } else {
                // A single match is added without a picker.
                searchResult(posItemList.get(0));
            }
        } else {
            CustomToast.toastShort("商品未找到，请确认搜索内容");
        }
    }

    /**
     * Clears the barcode field before adding, so the picker's choice does not leave the search
     * text behind.
     */
    private void showMultiPosItemSelectDialog(List<PosItem> posItemList) {
        MultiPosItemSelectDialog multiPosItemSelectDialog = MultiPosItemSelectDialog.newInstance(posItemList);
        multiPosItemSelectDialog.show(getChildFragmentManager(), "MultiPosItemSelectDialog");
        multiPosItemSelectDialog.setOnMultiPosItemSelectListener(new MultiPosItemSelectDialog.OnMultiPosItemSelectListener() {
            @Override
            public void onSelect(PosItem posItem) {
                etBarCode.setText("");
                searchResult(posItem);
            }
        });
    }

    /**
     * Adds one searched item and rejects duplicates, unlike addData, which replaces them.
     */
    private void searchResult(PosItem posItem) {
        if (!isActivePosItem(posItem)) {
            CustomToast.toastShort("该商品不可打印");
            return;
        }
        // Type 10 rows are per grade, so a type 10 item found without a grade cannot become a row;
        // scanning a grade barcode supplies the grade.
        if (10 == posItem.getItem_type() && posItem.getPosItemGrade() == null) {
            CustomToast.toastShort("请输入分级明细条码");
            return;
        }
        boolean same = false;
        for (PricePrinterBean pricePrinterBean : pricePrinterAdapter.getData()) {
            // A duplicate is the same item_num and, for type 10, the same item_grade_num on both
            // sides; for other types item_num alone decides.
            if (posItem.getItem_num().longValue() == pricePrinterBean.getPosItem().getItem_num()
                    && (posItem.getItem_type() != 10 || (pricePrinterBean.getPosItem().getPosItemGrade() != null && posItem.getPosItemGrade() != null && posItem.getPosItemGrade().getItem_grade_num() == pricePrinterBean.getPosItem().getPosItemGrade().getItem_grade_num()))) {
                same = true;
                break;
            }
        }
        if (same) {
            CustomToast.toastShort("不能添加相同商品");
        } else {
            PricePrinterBean pricePrinterBean = new PricePrinterBean();
            pricePrinterBean.setPosItem(posItem);
            // An empty print-count field means one copy per row; otherwise the typed number is
            // parsed.
            pricePrinterBean.setPrintNum(TextUtils.isEmpty(etPrintNumOut.getText().toString()) ? 1 : Integer.parseInt(etPrintNumOut.getText().toString()));
            pricePrinterBean.setPrintFormat(tvPricePrinterFormatOut.getText().toString());
            pricePrinterBean.setSelect(true);
            // Source -1 marks a manually added row: its promotion price comes from the policy
            // calculation, and print() reports no document for it.
            pricePrinterBean.setPromotionPrice(PricePolicyPromotionCalUtils.getPricePrinterPolicyPromotionPrice(posItem));
            pricePrinterBean.setPriceOrderSource(-1);
            pricePrinterBean.setWeightUnit(weightUnit);

            pricePrinterAdapter.addData(pricePrinterBean);
        }
        // Clears the field whether the item was added or rejected, so the next scan starts empty.
        etBarCode.setText("");
        checkSelectAll();
    }


    @OnClick({R.id.iv_search, R.id.tv_category_select, R.id.tv_order_select, R.id.ll_price_printer_format_out, R.id.ll_unit_out, R.id.tv_delete, R.id.iv_select, R.id.tv_back, R.id.tv_print})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                searchPosItem();
                break;
            case R.id.tv_category_select:
                showCategorySelectDialog();
                break;
            case R.id.tv_order_select:
                showOrderSelectDialog();
                break;
            case R.id.ll_price_printer_format_out:
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
                if (printOnlineList != null && printOnlineList.size() > 0) {
                    List<String> formatList = new ArrayList<>();
                    for (PrintOnline printOnline : printOnlineList) {
                        formatList.add(printOnline.getReport_name());
                    }
                    showPop(view, tvPricePrinterFormatOut, formatList);
                } else {
                    CustomToast.toastShort("暂无价签格式，请新增格式后重新打开页面");
                }
                break;
            case R.id.ll_unit_out:
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
                List<String> unitList = new ArrayList<>();
                unitList.add("公斤");
                unitList.add("斤");
                showPop(view, tvUnitOut, unitList);
                break;
            case R.id.tv_delete:
                // Removes selected rows straight from the adapter's data list through its
                // iterator, then a full notify redraws the list.
                for (Iterator<PricePrinterBean> iterator = pricePrinterAdapter.getData().iterator(); iterator.hasNext(); ) {
                    PricePrinterBean next = iterator.next();
                    if (next.isSelect()) {
                        iterator.remove();
                    }
                }
                pricePrinterAdapter.notifyDataSetChanged();
                // Resets the header to unchecked after deletion; when every row was selected, none
                // are left.
                selectAll = false;
                ivSelect.setImageResource(R.drawable.vip_strange_dialog_check_normal);
                break;
            case R.id.iv_select:
                // Toggles from the stored flag rather than the rows, so with some rows unchecked
                // the first click selects all.
                selectAll = !selectAll;
                for (PricePrinterBean pricePrinterBean : pricePrinterAdapter.getData()) {
                    pricePrinterBean.setSelect(selectAll);
                }
                pricePrinterAdapter.notifyDataSetChanged();
                if (selectAll) {
                    ivSelect.setImageResource(R.drawable.vip_strange_dialog_checked);
                } else {
                    ivSelect.setImageResource(R.drawable.vip_strange_dialog_check_normal);
                }
                break;
            case R.id.tv_back:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_print:
                print();
                break;
        }
    }

    /**
     * Two-step flow: the first dialog picks a document source type, which then opens a detail
     * dialog for that type.
     */
    private void showOrderSelectDialog() {
        PricePrinterOrderSelectDialog pricePrinterOrderSelectDialog = new PricePrinterOrderSelectDialog();
        pricePrinterOrderSelectDialog.show(getChildFragmentManager(), "PricePrinterOrderSelectDialog");
        pricePrinterOrderSelectDialog.setOnOrderSelectListener(new PricePrinterOrderSelectDialog.OnOrderSelectListener() {
            @Override
            public void orderSelectType(int orderSelectType) {
                showOrderDetailsSelectDialog(orderSelectType);
            }
        });
    }

    private void showOrderDetailsSelectDialog(int orderSelectType) {
        PricePrinterOrderDetailsSelectDialog pricePrinterOrderDetailsSelectDialog = PricePrinterOrderDetailsSelectDialog.newInstance(orderSelectType);
        pricePrinterOrderDetailsSelectDialog.show(getChildFragmentManager(), "PricePrinterOrderDetailsSelectDialog");
        pricePrinterOrderDetailsSelectDialog.setOnOrderDetailSelectListener(new PricePrinterOrderDetailsSelectDialog.OnOrderDetailSelectListener() {
            @Override
            public void onSelect(String pricePrinterOrderFId, List<PosItem> posItemList) {
                // Grade expansion runs before addData, so graded items arrive as one row per
                // grade.
                addData(orderSelectType, pricePrinterOrderFId, insertGrade(posItemList));
            }
        });
    }

    private void showCategorySelectDialog() {
        InventoryCategoryDialog inventoryCategoryDialog = new InventoryCategoryDialog(getContext()) {
            @Override
            public void getSelectDataList(String category_name, String category_code, List<String> categoryList) {
                List<PosItem> posItemList = PosItemImpl.getInstance().getPosItemListByCategory(categoryList);
                // Category rows use source -1 and an empty fid, so they get the policy promotion
                // price and trigger no document update on print.
                addData(-1, "", insertGrade(posItemList));
            }
        };
        inventoryCategoryDialog.show();
    }

    /**
     * Appends rows for a batch; an incoming item matching an existing row, by the same key as
     * searchResult, deletes the old row and appends the new one at the end.
     */
    private void addData(int orderSelectType, String pricePrinterOrderFId, List<PosItem> posItemList) {
        List<PricePrinterBean> addPricePrinterBeanList = new ArrayList<>();
        boolean found = false;
        for (PosItem item : posItemList) {
            // Inactive items are skipped silently here, while searchResult shows a toast for them.
            if (!isActivePosItem(item)) {
                continue;
            }
            for (Iterator<PricePrinterBean> listIter = pricePrinterAdapter.getData().iterator(); listIter.hasNext(); ) {
                PricePrinterBean pricePrinterBean = listIter.next();
                if (item.getItem_type() == 10) {
                    if (item.getItem_num().longValue() == pricePrinterBean.getPosItem().getItem_num() && pricePrinterBean.getPosItem().getPosItemGrade() != null && item.getPosItemGrade() != null && item.getPosItemGrade().getItem_grade_num() == pricePrinterBean.getPosItem().getPosItemGrade().getItem_grade_num()) {
                        listIter.remove();
                        found = true;
                        // Stops after the first match, so at most one existing row is replaced per
                        // incoming item.
                        break;
                    }
                } else {
                    if (item.getItem_num().longValue() == pricePrinterBean.getPosItem().getItem_num()) {
                        listIter.remove();
                        found = true;
                        break;
                    }
                }
            }
            PricePrinterBean pricePrinterBean = new PricePrinterBean();
            pricePrinterBean.setPosItem(item);
            pricePrinterBean.setPrintNum(TextUtils.isEmpty(etPrintNumOut.getText().toString()) ? 1 : Integer.parseInt(etPrintNumOut.getText().toString()));
            pricePrinterBean.setPrintFormat(tvPricePrinterFormatOut.getText().toString());
            pricePrinterBean.setSelect(true);
            //获取某个单据的PriceOrder,然后商品按照priceOrder里面的价格计算
            //获得商品促销，按照促销价计算
            if (-1 == orderSelectType) {
                pricePrinterBean.setPromotionPrice(PricePolicyPromotionCalUtils.getPricePrinterPolicyPromotionPrice(item));
            } else if (orderSelectType == 0) {
                pricePrinterBean.setPromotionPrice(item.getPricePromotionPrice());
            }
            pricePrinterBean.setPriceOrderSource(orderSelectType);
            pricePrinterBean.setPriceOrderFid(pricePrinterOrderFId);

            pricePrinterBean.setWeightUnit(weightUnit);
            addPricePrinterBeanList.add(pricePrinterBean);
        }
        // The matches were removed directly from the data list, so a full notify is needed before
        // addData appends the new rows.
        if (found) {
            CustomToast.toastShort("存在重复商品，已刷新商品信息");
            pricePrinterAdapter.notifyDataSetChanged();
        }
        pricePrinterAdapter.addData(addPricePrinterBeanList);
        checkSelectAll();
    }

    /**
     * An item is printable when it is not sale-ceased, not eliminated, not deleted and not of type
     * 11.
     */
    private boolean isActivePosItem(PosItem item) {
        return !item.getItem_sale_cease_flag() && !item.getItem_eliminative_flag() && !item.getItem_del_tag() && item.getItem_type() != 11;
    }

    /**
     * Expands each type 10 item with grades into one copy per grade that is not sale-ceased, in
     * place in the given list, which is also returned; null gives a new empty list.
     */
    private List<PosItem> insertGrade(List<PosItem> posItemList) {
        if (posItemList == null) return new ArrayList<>();
        if (posItemList.size() == 0) return posItemList;
        // Iterates over a copy because the loop removes from and inserts into posItemList.
        List<PosItem> posItemListToFind = new ArrayList<>(posItemList);
        for (PosItem posItem : posItemListToFind) {
            if (posItem.getItem_type() == 10 && posItem.getPosItemGradeList() != null && posItem.getPosItemGradeList().size() > 0) {
                // Each copy is inserted at the removed item's index, so grades end up in reverse
                // order: grades g1, g2, g3 with g2 ceased at index 2 give g3's copy at 2 and g1's
                // at 3; if every grade is ceased, the item disappears.
                int index = GoodsDetailFragment.findIndex(posItemList, posItem);
                posItemList.remove(index);
                for (PosItemGrade posItemGrade : posItem.getPosItemGradeList()) {
                    if (posItemGrade.isItem_grade_sale_cease_flag()) continue;
                    PosItem item = OrderOperationImpl.getInstance().copyPosItem(posItem);
                    // Clears the copy's grade list and sets one grade, so the copy stands for
                    // exactly that grade.
                    item.getPosItemGradeList().clear();
                    item.setPosItemGrade(posItemGrade);
                    posItemList.add(index, item);
                }
            }
        }
        return posItemList;
    }

    /**
     * Sets the header check when every row is selected; an empty list counts as all selected, so
     * the icon shows checked.
     */
    private void checkSelectAll() {
        selectAll = true;
        for (PricePrinterBean pricePrinterBean : pricePrinterAdapter.getData()) {
            if (!pricePrinterBean.isSelect()) {
                selectAll = false;
                break;
            }
        }
        if (selectAll) {
            ivSelect.setImageResource(R.drawable.vip_strange_dialog_checked);
        } else {
            ivSelect.setImageResource(R.drawable.vip_strange_dialog_check_normal);
        }
    }

    private void print() {
        // Ignores a print within the two-second window of the previous one, so a double tap does
        // not print every label twice.
        if (CheckClickUtils.is2sFastClick()) {
            LogToFileUtils.getInstance().write("打印点击过快");
            return;
        }
        LogToFileUtils.getInstance().write("打印点击");
        // Sets collect document fids by source, so a document with many selected rows is reported
        // once; source -1 rows add nothing.
        Set<String> policyPriceTagFidSet = new HashSet<>();
        Set<String> priceAdjustFidSet = new HashSet<>();
        Set<String> posTransferFidSet = new HashSet<>();
        Set<String> posPurReceiptFidSet = new HashSet<>();
        Set<String> posPurPriceFidSet = new HashSet<>();
        List<PricePrinterBean> selectList = new ArrayList<>();
        for (PricePrinterBean pricePrinterBean : pricePrinterAdapter.getData()) {
            if (pricePrinterBean.isSelect()) {
                selectList.add(pricePrinterBean);
                switch (pricePrinterBean.getPriceOrderSource()) {
                    case -1:
                        break;
                    case 0:
                        policyPriceTagFidSet.add(pricePrinterBean.getPriceOrderFid());
                        break;
                    case 1:
                        priceAdjustFidSet.add(pricePrinterBean.getPriceOrderFid());
                        break;
                    case 2:
                        posTransferFidSet.add(pricePrinterBean.getPriceOrderFid());
                        break;
                    case 3:
                        posPurReceiptFidSet.add(pricePrinterBean.getPriceOrderFid());
                        break;
                    case 4:
                        posPurPriceFidSet.add(pricePrinterBean.getPriceOrderFid());
                        break;
                }
            }
        }
        // Stops before any document update or printing when nothing is selected.
        if (selectList.size() == 0) {
            CustomToast.toastShort("请选择要打印的商品");
            return;
        }
        // Document updates are only requested; they are not awaited before printing, so labels
        // print whatever the presenter results are.
        if (policyPriceTagFidSet.size() > 0) {
            for (String fid : policyPriceTagFidSet) {
                pricePrinterPre.updatePrintPolicy(fid);
            }
        }
        if (priceAdjustFidSet.size() > 0) {
            for (String fid : priceAdjustFidSet) {
                pricePrinterPre.updatePrintAdjust(fid);
            }
        }
        if (posTransferFidSet.size() > 0) {
            for (String fid : posTransferFidSet) {
                pricePrinterPre.updatePrintTransfer(fid);
            }
        }
        if (posPurReceiptFidSet.size() > 0) {
            for (String fid : posPurReceiptFidSet) {
                pricePrinterPre.updatePrintReceipt(fid);
            }
        }
        if (posPurPriceFidSet.size() > 0) {
            for (String fid : posPurPriceFidSet) {
                pricePrinterPre.updatePrintPriceTag(fid);
            }
        }
        // Each selected row is sent printNum times, so a count of zero or less sends nothing for
        // that row.
        for (PricePrinterBean pricePrinterBean : selectList) {
            for (int i = 0; i < pricePrinterBean.getPrintNum(); i++)
                PricePrinterHelper.getInstance().print(pricePrinterBean, printOnlineList);
        }
    }

    /**
     * For status 0 it raises the stored print count of the policy promotion with this fid by one,
     * treating null as 0 (e.g. null becomes 1), and saves it.
     */
    @Override
    public void updatePrintOK(int status, String fid) {
        if (status == 0) {
            PolicyPromotion policyPromotion = PolicyPromotionImpl.getInstance().getPolicyPromotionByFid(fid);
            int printCount = policyPromotion.getPolicy_promotion_print_count() == null ? 0 : policyPromotion.getPolicy_promotion_print_count();
            printCount++;
            policyPromotion.setPolicy_promotion_print_count(printCount);
            PolicyPromotionImpl.getInstance().savePolicyPromotion(policyPromotion);

            // Also updates the entry in LibConfig.allPolicyPromotionList whose policy_promotion_no
            // equals the fid, so the in-memory list matches the saved count; only the first match
            // is changed.
            for (PolicyPromotion onLinePolicyPromotion : LibConfig.allPolicyPromotionList) {
                if (fid.equals(onLinePolicyPromotion.getPolicy_promotion_no())) {
                    onLinePolicyPromotion.setPolicy_promotion_print_count(printCount);
                    return;
                }
            }
        }
    }

    @Override
    public void onlinePrintList(String type, List<PrintOnline> printOnlineList) {
        this.printOnlineList = printOnlineList;
        if (printOnlineList.size() > 0) {
            tvPricePrinterFormatOut.setText(printOnlineList.get(0).getReport_name());
        }
    }

    @Override
    public void onGetOk(int count) {

    }

    @Override
    public void onGetFail(String err) {

    }

    /**
     * Undoes the scan registration for whichever path initView chose and disconnects the printer
     * before the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        } else {
            ScannerGunManager.getInstance().releaseOnScanListener(this);
        }
        PricePrinterHelper.getInstance().disconnect();
        super.onDestroyView();
    }
}

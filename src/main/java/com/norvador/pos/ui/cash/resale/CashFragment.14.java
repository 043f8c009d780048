/*
 * Cash-register fragment that builds and prints package barcode labels, turns scanned packages
 * into sale items, and finishes point exchanges on the current order. inputPrintNum reads the
 * pending package (item, inventory lines, price) from the shared PrintPackageHelp singleton and
 * passes a PackagePosItem to packagePre.savePackage. savePackagePosItem needs that same singleton
 * to still hold the print count: it prints the label and then clears all of the helper's state.
 * getPackageItemOk converts a looked-up package into a PosItem with a kit list and package price.
 * onPointExchangeOK removes exchanged lines, deducts the points and then either continues to
 * payment or resets the order.
 */
package com.norvador.pos.ui.cash.resale;
import android.graphics.Bitmap;
import com.norvador.pos.adapter.InventroyManageAdapter;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.helper.PrintPackageHelp;
import com.norvador.pos.machine.MachineHandler;
import com.norvador.pos.machine.barcode_print.BarcodeModel;
import com.norvador.pos.model.InventoryBean;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.oms.OmsStatistics;
import com.norvador.pos.ui.system.inventory.bean.InventoryPosItem;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.pos.utils.BarcodeBitmapUtils;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.SaleModeImpl;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.SaleModeItem;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ConsumePoint;
import com.norvador.poslib.model.PackagePosItem;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CashFragment extends BaseCashFragment implements InventoryDialogView, PackageView, SelectPackagePosItemDialog.OnSelectPosItem, InputPrintNumDialog.InputPrintNum, PointExchangeView {

    /**
     * Adapter for the inventory lines of the package being built; savePackagePosItem empties it
     * once a label has been produced.
     */
    private InventroyManageAdapter inventroyManageAdapter;
    private List<PointOrderDetial> pointOrderDetailList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return com.norvador.pos.R.layout.fragment_cash;
    }


    @Override
    public void inputPrintNum() {
        // The helper's posItem must already be set, because its item number becomes the package's
        // own item number further down.
        PosItem posItem = PrintPackageHelp.getInstance().getPosItem();
        List<PackagePosItem.PackageItemDetail> packageItemDetails = new ArrayList<>();
        for (InventoryBean bean: PrintPackageHelp.getInstance().getInventoryBeans()){
            // One detail per inventory bean; the assist quantity is the item's assist rate times
            // the amount, so a rate of 0.5 and an amount of 4 give 2.
            packageItemDetails.add(new PackagePosItem.PackageItemDetail(
                    "",
                    Integer.valueOf(0),
                    bean.getPosItem().getItem_num().longValue(),
                    bean.getAmount(),
                    bean.getPosItem().getItem_assist_rate() * bean.getAmount(),
                    LibConfig.SYSTEM_BOOK));
        }
        // The package header carries the active branch, the current timestamp, the helper's price
        // and the combined item's number.
        PackagePosItem packagePosItem = new PackagePosItem(
                LibConfig.BRANCH_NUM,
                TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss"),
                PrintPackageHelp.getInstance().getPrice(),
                packageItemDetails,
                posItem.getItem_num(),
                "",
                "",
                LibConfig.SYSTEM_BOOK);
        packagePre.savePackage(packagePosItem);
    }

    @Override
    public void savePackagePosItem(PackagePosItem packagePosItem) {
        LogToFileUtils.getInstance().write("包装打印-生成的包装码" + packagePosItem.getPackage_item_code());
        LogToFileUtils.getInstance().write("包装打印-打印次数" + PrintPackageHelp.getInstance().getPrintNum());
        BarcodeModel barcodeModel = new BarcodeModel();
        // The combined item is looked up again by the package's item number. If there is no match,
        // the method logs and returns before the helper state is reset, so the pending package
        // data stays in place.
        PosItem posItem3 = PosItemImpl.getInstance().getPosItemByItemNum3(String.valueOf(packagePosItem.getItem_num()));
        if (posItem3 == null){
            LogToFileUtils.getInstance().write("包装打印-未找到组合商品" + packagePosItem.getItem_num());
            return;
        }
        barcodeModel.setName(posItem3.getItem_name());
        barcodeModel.setNumUnit("数量");
        // Price and total both use the package default price, because the label always shows a
        // quantity of one.
        barcodeModel.setPrice(NumberUtil.getNewFloatString(packagePosItem.getDefault_item_price()));
        barcodeModel.setPriceUnit("单价(元)");
        barcodeModel.setNum("1");
        barcodeModel.setTotalMoneyUnit("金额(元)");
        barcodeModel.setTotalMoney(NumberUtil.getNewFloatString(packagePosItem.getDefault_item_price()));
        barcodeModel.setBarcode(packagePosItem.getPackage_item_code());
        barcodeModel.setDate("包装日期:" + TimeUtil.getInstance().getCurrDateSelfType("yyyy-MM-dd"));
        barcodeModel.setPhone("门店电话:" + (LibConfig.activeBranch.getBranch_phone() == null ? "" : LibConfig.activeBranch.getBranch_phone()));
        barcodeModel.setAddress("门店地址:" + (LibConfig.activeBranch.getBranch_addr() == null ? "" : LibConfig.activeBranch.getBranch_addr()));
        // Clears the inventory list and shows the empty image, so the screen is ready for the next
        // package.
        inventroyManageAdapter.setNewData(null);
        isShowEmptyImage(null);
        // keep the requested count before the helper state is cleared
        int printNum = PrintPackageHelp.getInstance().getPrintNum();
        // The helper is reset before the printer check, so a request is discarded even when no
        // barcode printer is available.
        PrintPackageHelp.getInstance().setPrice(0f);
        PrintPackageHelp.getInstance().setPrintNum(0);
        PrintPackageHelp.getInstance().setInventoryBeans(null);
        PrintPackageHelp.getInstance().setPosItem(null);
        if (MachineHandler.getInstance().getBarcodeInterface() == null){
            LogToFileUtils.getInstance().write("包装打印-打印失败, 无对应打印机");
            return;
        }
        MachineHandler.getInstance().getBarcodeInterface().printBarcode(printNum, barcodeModel);
        // The same model is also rendered as a 448×260 bitmap and printed with the same count,
        // after the barcode print call.
        Bitmap barcodeBitmap = BarcodeBitmapUtils.get4_3BarcodeBitmap(barcodeModel, 448, 260);
        MachineHandler.getInstance().getBarcodeInterface().printBitmap(printNum, barcodeBitmap);
    }

    @Override
    public void getPackageItemOk(PackagePosItem packagePosItem) {
        // The input field is reset first, so it is cleared on every outcome, including both
        // failure returns.
        resetEditText();
        if (packagePosItem == null) {
            toastShort("商品不存在");
            LogToFileUtils.getInstance().write("获取包装商品失败");
            return;
        }
        PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum3(String.valueOf(packagePosItem.getItem_num()));
        if (posItem == null) {
            toastShort("商品不存在");
            LogToFileUtils.getInstance().write("未找到对应包装商品");
            return;
        }
        // In home display mode 3, the item is swapped for the sale-mode version made from the
        // first sale-mode entry with the same item number. Items with no matching entry keep their
        // base data.
        if (LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 3) {
            for (SaleModeItem modeItem : SaleModeImpl.getInstance().getSaleMode().getSale_mode_items()) {
                if (posItem.getItem_num().longValue() == modeItem.getItem_num()) {
                    posItem = SaleModeImpl.getInstance().getSaleModePosItem(posItem, modeItem);
                    break;
                }
            }
        }
        List<PosItemKit> posItemKitList = new ArrayList<>();
        // Every package detail becomes a kit entry whose item_num and kit_item_num are both the
        // detail's item number, with its quantity cast to float.
        for (PackagePosItem.PackageItemDetail itemDetail: packagePosItem.getDetails()){
            PosItemKit posItemKit = new PosItemKit();
            posItemKit.setItem_num(itemDetail.getItem_num());
            posItemKit.setKit_item_num(itemDetail.getItem_num());
            posItemKit.setPos_item_kit_amount((float) itemDetail.getPackage_item_detail_qty());
            posItemKitList.add(posItemKit);
        }
        posItem.setPos_item_kit_list(posItemKitList);
        posItem.setPackage_item_code(packagePosItem.getPackage_item_code());
        posItem.setPackagePosItemPrice(packagePosItem.getDefault_item_price());
        // The enriched item then enters the normal item-check path, so it is handled like a
        // scanned item with the package code and price attached.
        onCheckGoodsNextNormal(posItem,null);
    }

    @Override
    public void getPackageItemFail(String msg) {
        toastShort(msg);
    }

    /**
     * The callbacks from here to onGet are deliberately empty, because this screen takes no action
     * on them.
     */
    @Override
    public void onGetOmsStatistics(OmsStatistics omsStatistics) {
    }

    @Override
    public void uploadTicketDetailOK() {
    }

    @Override
    protected void resetOrderBalanceBg(int orderState) {
    }

    @Override
    protected void resetOrderBalanceText(float balance, boolean isHasPayMode) {
    }

    @Override
    public void finishInventoryOk(InventoryPosItem inventoryPosItem) {

    }

    @Override
    public void onGet(PointOrderDetial pointOrderDetial, float inputNum) {

    }

    @Override
    public void onPointExchangeOK(List<ConsumePoint> consumePoint, int payMode) {
        if (currentPosOrder == null){
            LogToFileUtils.getInstance().write("onPointExchangeOK currentPosOrder null");
            return;
        }
        // Running total of points used by the exchanged lines; it is deducted from the shown
        // balance below.
        int changeNum = 0;
        //移除已变成积分商品的临时商品数据
        for (Iterator<PosOrderDetail> iterator = currentPosOrder.getPosOrderDetailsList().iterator();
             iterator.hasNext();){
            PosOrderDetail detail = iterator.next();
            if (detail.getPoint_exchange()){
                // Each exchanged line costs its point value times its amount, rounded up. For
                // example, 10.5 points × 3 gives 31.5, which becomes 32.
                changeNum += (int) Math.ceil(NumberUtil.mul(
                        detail.getPoint_order_detail_point(),
                        detail.getOrderDetailAmount()));
                // Lines are removed through the iterator so the list can change safely while it is
                // being looped over.
                iterator.remove();
            }
        }
        selectGoodsAdapter.notifyDataSetChanged();
        //设置显示的会员积分
        int showNum = (int)Float.parseFloat(GlobalDataHelper.getInstance().getVipUserInfo().getCard_point());
        showNum = showNum - changeNum;
        GlobalDataHelper.getInstance().getVipUserInfo().setCard_point(String.valueOf(showNum));
        //打印兑换单
        PrintUtil.printPointToGoods(GlobalDataHelper.getInstance().getVipUserInfo(), pointOrderDetailList, "");
        // If ordinary lines are left, the order goes on to the payment path chosen by payMode 1 to
        // 4; any other value only shows the toast.
        if (currentPosOrder.getPosOrderDetailsList().size() > 0) {
            toastShort("积分兑换成功");
            // Payment works on a copy of the order taken after the exchanged lines are removed.
            payPosOrder = OrderOperationImpl.getInstance().copayPosOrder(currentPosOrder);
            switch (payMode) {
                case 1:
                    settlementBtnClick();
                    break;
                case 2:
                    cardSettlementButtonClick();
                    break;
                case 3:
                    cashOnlinePayButtonClick();
                    break;
                case 4:
                    searchOnlinePay();
                    break;
                default:
                    break;
            }
        }else {
            // Every line was exchanged, so nothing is left to pay. The VIP member, VIP display,
            // bottom view and order state are reset before the success dialog is shown.
            LibConfig.activeVipMember = null;
            resetVipStatus(true);
            resetVipText(LibConfig.INPUT_VIP_TEXT);
            updateCashBottomView();
            resetOrderState();
            new CommonDialog.Builder(getContext())
                    .setImgRes(com.norvador.pos.R.drawable.dialog_success)
                    .setContent("积分兑换成功")
                    .setSingle(true)
                    .create().show();
        }
    }

    @Override
    public void onPointExchangeFail(String errorMsg) {
        // Shows the exchange error in a warning dialog; the order is left untouched.
        showWarnDialog("错误", errorMsg, true);
    }
}

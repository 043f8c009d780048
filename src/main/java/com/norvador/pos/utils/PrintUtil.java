/*
 * Sends print jobs to whichever printer driver PrintFactory supplies for the configured device
 * model. Almost every public method follows one pattern: it returns silently when no model bean is
 * configured or PrintFactory.getPrint() yields null, then starts a background thread that calls
 * the matching PrintInterface method. Callers therefore never block on printer I/O and never learn
 * whether printing worked. init() starts the vendor driver that matches the selected printer name.
 * The static IWoyouService stored by setPrintService is shared state, read only by openSMDrawe to
 * open the cash drawer. printOrder does extra work before printing: it copies the order, reverses
 * its lines, optionally merges goods and optionally prints a second copy.
 */
package com.norvador.pos.utils;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.vip.refundvip.PurchaseReadBean;
import com.norvador.pos.printer.PrintFactory;
import com.norvador.pos.printer.PrintInterface;
import com.norvador.pos.ui.system.damaged.DamagedRequest;
import com.norvador.pos.ui.system.inventory.bean.Inventory;
import com.norvador.pos.ui.system.receipt.ReceiptOrderFindBean;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsResponse;
import com.norvador.pos.ui.system.transferout.TransferOutResponse;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.RelatCard;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.shift.PrintShiftTable;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;

import java.util.ArrayList;
import java.util.List;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class PrintUtil {
    /**
     * Stays null until setPrintService is called; while null, openSMDrawe does nothing, so drawer
     * requests routed through it are silently dropped.
     */
    private static IWoyouService mPrinterService;

    /**
     * Replaces the shared service for all later drawer calls; passing null turns the Woyou drawer
     * path off again.
     */
    public static void setPrintService(IWoyouService mPrinterService) {
        PrintUtil.mPrinterService = mPrinterService;
    }

    public static IWoyouService getmPrinterService() {
        return mPrinterService;
    }

    /**
     * Delegates entirely to PrintFactory.getEHEPrint with the given activity; nothing is kept in
     * this class.
     */
    public static void eheInstants(BaseActivity content) {
        PrintFactory.getEHEPrint(content);
    }
    public static void init() {
        // Without a configured device model no driver is initialised, and every print method below
        // also returns early for the same reason.
        if (EquipmentUtil.getModelBean() == null)
            return;
        // The selected printer name is compared with localised string resources, so a name that
        // matches none of these branches leaves every driver uninitialised. The three YingTai
        // models share a single init call.
        if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_YT_280C))
                || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_YT_500C))
                || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_YT_50C)))
            PrintFactory.getYingTaiPrint().init();
        else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_RD_RP58A))) {
            // For RP58A, and below for the currency and universal printers, only the factory
            // getter is called with the application context and no init() follows, unlike the
            // YingTai, TOLEDO and ZQ branches.
            PrintFactory.getRDRP58APrintert(BaseApplication.getInstance());
        } else if ( EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_TOLEDO_Fresh_Base_Plus))) {
            PrintFactory.getTOLEDOPrint().init();
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.WEIGHT_ZQ))) {
            PrintFactory.getZQPrinter(BaseApplication.getInstance()).init();
        } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_currency_print))
                || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.PRINT_RD_RP58A_UNIVERSAL))) {
            PrintFactory.getCurrencyPrint(BaseApplication.getInstance());
        }
    }

    /**
     * order_status and the stored print count decide how many receipts come out. With status 1, a
     * count of "0" prints nothing and "2" prints twice. Every other combination prints once, and
     * any other status always prints once.
     */
    public static void printOrder(final PosOrder order, final int order_status) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        // getPrintNum is compared as a string, so only the exact values "0" and "2" change
        // behaviour. Any other value, including "1", falls through to a single print.
        if (1 == order_status && "0".equals(UserDao.getPrintNum())){
            return;
        }
        if (order != null) {
            try {
                // Reversal and merging are applied to the object returned by copyPosOrder, not to
                // the caller's order, and both delayed and immediate jobs share that one object.
                final PosOrder clonePosOrder = RetailPosManager.getInstance().copyPosOrder(order);
                // print the details in reverse order
                List postOrderDetails = new ArrayList<>();
                List postOrderDetailsTemp = clonePosOrder.getPosOrderDetails();
                // Example: details [A, B, C] become [C, B, A], so the most recently added line
                // prints first. An empty detail list simply stays empty.
                for (int i = postOrderDetailsTemp.size() - 1; i >= 0; i--) {
                    postOrderDetails.add(postOrderDetailsTemp.get(i));
                }
                clonePosOrder.setPosOrderDetails(postOrderDetails);
                // Merging runs after the reversal, and only when sale parameters are loaded and
                // have merging switched on; a null saleParamsBean just skips it.
                if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isPrintMergePosItem()) {
                    RetailPosManager.getInstance().mergeAllGoods(clonePosOrder);
                }
                // Both copies print the same prepared object, so the second receipt matches the
                // first even if the caller changes its own order in the meantime.
                if (1 == order_status && "2".equals(UserDao.getPrintNum())) {
                    startPrint(clonePosOrder, order_status);
                    // new Handler() binds to the calling thread's Looper, so this needs a Looper
                    // thread such as the main thread. On a thread without one the constructor
                    // throws after the first copy has already started, and the catch below
                    // swallows the error, so only one receipt prints.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startPrint(clonePosOrder, order_status);
                        }
                    }, 6000);
                } else {
                    //execute the task
                    startPrint(clonePosOrder, order_status);
                }
            } catch (Exception e) {
                // Failures while copying, reversing, merging or scheduling are only logged; the
                // caller gets no signal and nothing is retried.
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * The model bean and the driver are looked up again on every call, so the delayed second copy
     * uses whatever configuration is current six seconds later and may be skipped if the model has
     * been cleared.
     */
    private static void startPrint(final PosOrder clonePosOrder, final int order_status) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        // Each job gets its own unmanaged thread with no queue, so two jobs started close together
        // may reach the driver in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printOrder(clonePosOrder, order_status);
            }
        }).start();
    }

    /*
    打印交班单
     */
    public static void printAndSuccession(PrintShiftTable printShiftTable, int branchName, ShiftTable shiftTable) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        // Final locals let the anonymous Runnable capture the arguments; the int passed as
        // branchName is forwarded unchanged as an id, not as a text name.
        final PrintShiftTable support = printShiftTable;
        final int branchNameId = branchName;
        final ShiftTable finalShiftTable = shiftTable;
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printShiftTable(support, branchNameId, finalShiftTable);
            }
        }).start();
    }

    /**
     * All nine arguments are passed through unchanged; amounts such as change and receiveMoney are
     * neither validated nor formatted here, and null lists reach the driver as null.
     */
    public static void printCardStrange(final float change, final float receiveMoney, final CardDeposit cardDeposit, final VipUserInfo vipUserInfo,
                                        final int code, final String cardPoint, final String strInterPlace, final String totalMoney, final List<TicketSendDetail> ticketSendDetailList) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printCardStrange(change, receiveMoney, cardDeposit, vipUserInfo, code, cardPoint, strInterPlace, totalMoney, ticketSendDetailList);
            }
        }).start();
    }

    /**
     * 发卡
     */
    public static void printCardOpen(final VipUserInfo vipUserInfo, final List<TicketSendDetail> ticketSendDetailList) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printCardOpen(vipUserInfo, ticketSendDetailList);
            }
        }).start();
    }

    /**
     * The register, renew and upgrade methods below differ only in which driver method they call
     * and which extra fields they forward; money and dates are formatted, if at all, by the
     * driver.
     */
    public static void printCrmRegisterOpen(final VipUserInfo vipUserInfo, final String orderId, final float money, final String vipLevelName , final String payTypeName ) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printCrmRegisterOpen(vipUserInfo, orderId, money, vipLevelName, payTypeName);
            }
        }).start();
    }

    public static void printCrmRenewOpen(final VipUserInfo vipUserInfo, final String orderId, final float money, final String oldEffectDate, final String vipLevelName, final String payTypeName) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printCrmRenewOpen(vipUserInfo, orderId, money, oldEffectDate, vipLevelName, payTypeName);
            }
        }).start();
    }

    public static void printCrmUpgradeOpen(final VipUserInfo vipUserInfo, final String orderId,final float money, final String oldEffectDate, final String vipLevelName, final String newLevelName, final String days, final String payTypeName) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printCrmUpgradeOpen(vipUserInfo, orderId, money, oldEffectDate, vipLevelName, newLevelName, days, payTypeName);
            }
        }).start();
    }

    /**
     * Forwards to the driver method spelled printVIpRefund; the PurchaseReadBean is not checked
     * for null here.
     */
    public static void printVIPRefund(final VipUserInfo vipUserInfo, final PurchaseReadBean bean) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printVIpRefund(vipUserInfo, bean);
            }
        }).start();
    }

    /**
     * Renew and replace receipts share the same change and received-money pair and differ only in
     * the card entity passed on.
     */
    public static void printCardRenew(final float change,final float receiveMoney, final RelatCard relatCard, final VipUserInfo vipUserInfo) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printCardRenew(change, receiveMoney, relatCard, vipUserInfo);
            }
        }).start();
    }

    public static void printCardReplace(final float change,final float receiveMoney, final ReplaceCard replaceCard, final VipUserInfo vipUserInfo) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printCardReplace(change, receiveMoney, replaceCard, vipUserInfo);
            }
        }).start();
    }

    /**
     * A null or empty poList is forwarded as is; whether anything prints then depends on the
     * driver.
     */
    public static void printPointToGoods(final VipUserInfo vipUserInfo, final List<PointOrderDetial> poList,final String mome) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printPointToGoods(vipUserInfo, poList, mome);
            }
        }).start();
    }

    public static void printStrange2Ticket(final VipUserInfo vipUserInfo, final TicketSendDetail td,final String mome) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printStrange2Ticket(vipUserInfo, td, mome);
            }
        }).start();
    }

    /**
     * Both the old and the new member info go to the driver in that order, together with the memo.
     */
    public static void printOld2New(final String memo, final VipUserInfo oldInfo, final VipUserInfo newInfo) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printOld2New(memo, oldInfo, newInfo);
            }
        }).start();
    }

    /**
     * synchronized covers only the driver lookup and the thread start, and printing runs after the
     * lock is released, so concurrent OMS prints are not serialised at the printer.
     */
    public static synchronized void printOmsOrder(final String memo, final Oms oms) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printOmsOrder(memo, oms);
            }
        }).start();
    }

    /**
     * The driver method called is printPoint2Strange, with the arguments in the same order;
     * beforePoint and afterPoint are ints while the deposit amount is a float.
     */
    public static void printPoint2Deposit(final VipUserInfo vipUserInfo, final String orderId, final int beforePoint, final int afterPoint,
                                          final float depositMoney, final String vipLevelName) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printPoint2Strange(vipUserInfo, orderId, beforePoint, afterPoint, depositMoney, vipLevelName);
            }
        }).start();
    }

    public static void printOtherRevenue(final OtherRevenue otherRevenue) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printOtherRevenue(otherRevenue);
            }
        }).start();
    }

    public static void printInventory(final Inventory inventory) {
        // This method and the other document prints below also return early for a null payload,
        // before any thread is created.
        if (EquipmentUtil.getModelBean() == null || inventory == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printInventory(inventory);
            }
        }).start();
    }

    public static void printDamagedOrder(final DamagedRequest damagedRequest) {
        if (EquipmentUtil.getModelBean() == null || damagedRequest == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printDamagedOrder(damagedRequest);
            }
        }).start();
    }

    public static void printTransferOutOrder(final TransferOutResponse transferOutResponse) {
        if (EquipmentUtil.getModelBean() == null || transferOutResponse == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printTransferOutOrder(transferOutResponse);
            }
        }).start();
    }

    /**
     * The ReceiptOrderFindBean is passed to the driver unchanged.
     */
    public static void printReceiptOrder(final ReceiptOrderFindBean receiptOrderFindBean) {
        if (EquipmentUtil.getModelBean() == null || receiptOrderFindBean == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printReceiptOrder(receiptOrderFindBean);
            }
        }).start();
    }

    public static void printReturnGoodsOrder(final ReturnGoodsResponse returnGoodsResponse) {
        if (EquipmentUtil.getModelBean() == null || returnGoodsResponse == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printReturnGoodsOrder(returnGoodsResponse);
            }
        }).start();
    }

    /**
     * The getPrint null check applies to every branch, so the drawer stays shut when no driver is
     * available, even for models that open it through the Woyou service alone.
     */
    public static void openDraw() {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The printer name is checked on the worker thread, so the model selected when the
                // thread runs decides the route, not the one at call time.
                if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_RD_RP58A))) {
                    // RP58A opens the drawer only through the bound Woyou service, so nothing
                    // happens if setPrintService was never called.
                    openSMDrawe();
                } else if (EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.print_currency_print))
                        || EquipmentUtil.getModelBean().getSelect_print().equals(ResUtil.getString(R.string.PRINT_RD_RP58A_UNIVERSAL))) {
                    // Currency and universal printers send two open commands, one through the
                    // currency driver and one through the Woyou service; the second is skipped
                    // when no service is bound.
                    PrintFactory.getCurrencyPrint(BaseApplication.getInstance()).openDraw();
                    openSMDrawe();
                } else {
                    // Every other model uses its own driver's openDraw.
                    print.openDraw();
                }
            }
        }).start();
    }

    /**
     * Runs synchronously on the caller's thread; openDraw calls it from a worker thread. The field
     * is read once into a local so a concurrent setPrintService(null) between the check and the
     * call cannot null it out.
     */
    public static void openSMDrawe() {
        IWoyouService printerService = mPrinterService;
        if (printerService != null) {
            try {
                // Every callback method is empty, so whether the drawer actually opened is never
                // observed or reported.
                printerService.openDrawer(new ICallback() {

                    @Override
                    public void onReturnString(String result) throws RemoteException {

                    }

                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {

                    }

                    @Override
                    public void onRaiseException(int code, String msg) throws RemoteException {

                    }

                    @Override
                    public void onPrintResult(int code, String msg) throws RemoteException {

                    }

                    @Override
                    public IBinder asBinder() {
                        return null;
                    }
                });
            } catch (RemoteException e) {
                // Only RemoteException is caught and logged; the method still returns normally, so
                // callers cannot tell that it failed.
                e.printStackTrace();
            }
        }
    }

    /**
     * The parameters are not declared final but are captured by the Runnable, so they must stay
     * effectively final: reassigning any of them in this method would not compile.
     */
    public static void printInvoice(String systemBookCode, int branchNum, String orderNo) {
        if (EquipmentUtil.getModelBean() == null)
            return;
        final PrintInterface print = PrintFactory.getPrint();
        if (print == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                print.printInvoice(systemBookCode, branchNum, orderNo);
            }
        }).start();
    }
}

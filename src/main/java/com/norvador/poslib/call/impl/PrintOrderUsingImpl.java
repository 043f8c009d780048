/*
 * Looks up print template records that link an id to a template file name in the app's assets, and
 * that name to a version code. insertPrintOrderUsing stores or replaces one record. The lookup
 * methods query by id or by file name and take the first match, giving an empty string, zero or
 * null when nothing is found. The two-argument file name lookup also filters on the record's type
 * field, so one id can carry separate templates.
 */
package com.norvador.poslib.call.impl;

import android.text.TextUtils;

import com.norvador.poslib.db.DaoManager;
import com.norvador.poslib.entity.PrintOrderUsing;
import com.norvador.poslib.service.greendao.PrintOrderUsingDao;
import com.norvador.poslib.utils.MatterUtils;

import java.util.List;

public class PrintOrderUsingImpl {

    /**
     * Request type labels and short keys for the template kinds; nothing in this class reads them.
     */
    public static final String REQUEST_TYPE_PRICE_PRINTER = "WEB价签参数New";
    public static final String REQUEST_TYPE_STRANGE = "WEB电子钱包存款报表New";
    public static final String REQUEST_TYPE_ANTI_STRANGE = "WEB卡反储值报表New";
    public static final String REQUEST_TYPE_OMS = "WEBOMS订单New";
    public static final String REQUEST_TYPE_ORDER = "WEBPOS单据报表New";

    public static final String PRICE_PRINTER = "price_printer";
    public static final String STRANGE = "strange";
    public static final String ANTI_STRANGE = "anti_strange";
    public static final String OMS = "oms";
    public static final String ORDER = "order";

    private static PrintOrderUsingImpl instance;

    /**
     * A shared instance, created on first use under the class lock.
     */
    public static PrintOrderUsingImpl getInstance() {
        if (instance == null) {
            synchronized (PrintOrderUsingImpl.class) {
                if (instance == null) {
                    instance = new PrintOrderUsingImpl();
                }
            }
        }
        return instance;
    }

    public boolean insertPrintOrderUsing(final PrintOrderUsing printOrderUsing) {
        final PrintOrderUsingDao printOrderUsingDao = DaoManager.getInstance().getDaoSession().getPrintOrderUsingDao();
        // Existing rows are not deleted first, unlike the save methods in the other classes. The
        // insert-or-replace runs inside MatterUtils.doMatter, and its result is returned.
        return MatterUtils.doMatter(printOrderUsingDao, new Runnable() {
            @Override
            public void run() {
                printOrderUsingDao.insertOrReplaceInTx(printOrderUsing);
            }
        });
    }

    /**
     * 通过给定唯一id获取打印assets目录下的文件名(其他账单样式)
     * @param printUsingId
     * @return
     */
    public String getPrintOrderUsingFileName(String printUsingId) {
        // Uses type 0, which selects records whose type is null or 0.
        return getPrintOrderUsingFileName(printUsingId, 0);
    }

    /**
     * 通过给定唯一id获取打印assets目录下的文件名(进货单需要传输类型)
     * @param printUsingId
     * @return
     */
    public String getPrintOrderUsingFileName(String printUsingId,int type) {
        // The result stays empty when the id is blank, when no record matches, or when type is
        // neither 0 nor 1.
        String printUsingName = "";
        if (!TextUtils.isEmpty(printUsingId)) {
            List<PrintOrderUsing> printOrderUsingList = DaoManager.getInstance().getDaoSession().getPrintOrderUsingDao().queryBuilder().where(PrintOrderUsingDao.Properties.Id.eq(printUsingId)).list();
            if (printOrderUsingList != null && printOrderUsingList.size() > 0) {
                // Several records may share one id, and the first one in query order with the
                // matching type wins. For example, if an id has one row typed null and one typed
                // 1, type 0 returns the name of the null-typed row, type 1 returns the other name,
                // and type 2 returns an empty string.
                if (type==0) {
                    for(PrintOrderUsing  printOrderUsing:printOrderUsingList){
                        if(printOrderUsing.getType()==null||printOrderUsing.getType()==0){
                            printUsingName=printOrderUsing.getPrint_using_name();
                            break;
                        }
                    }
                } else if(type==1){
                    for(PrintOrderUsing printOrderUsing:printOrderUsingList){
                        if(printOrderUsing.getType()!=null&&printOrderUsing.getType()==1){
                            printUsingName=printOrderUsing.getPrint_using_name();
                            break;
                        }
                    }
                }
            }
        }
        return printUsingName;
    }


    /**
     * 通过给定assets目录下的文件名获取该文件版本号
     * @param printUsingName
     * @return
     */
    public int getPrintOrderUsingVersionCode(String printUsingName) {
        // Zero when the name is blank or no record has that name; otherwise the version code of
        // the first matching record.
        int assetBillVersionCode = 0;
        if (!TextUtils.isEmpty(printUsingName)) {
            List<PrintOrderUsing> printOrderUsingList = DaoManager.getInstance().getDaoSession().getPrintOrderUsingDao().queryBuilder().where(PrintOrderUsingDao.Properties.Print_using_name.eq(printUsingName)).list();
            if (printOrderUsingList != null & printOrderUsingList.size() > 0) {
                assetBillVersionCode = printOrderUsingList.get(0).getVersion_code();
            }
        }
        return assetBillVersionCode;
    }


    /**
     * 通过htmlFileName获取PrintUsingBean--版本号等
     * @param printUsingName
     * @return
     */
    public PrintOrderUsing getPrintOrderUsBeanByPrintUsingName(String printUsingName) {
        // A blank name returns null without querying; if several records share the name, the first
        // one in query order is used.
        if (TextUtils.isEmpty(printUsingName)) {
            return null;
        }
        List<PrintOrderUsing> printOrderUsingList = DaoManager.getInstance().getDaoSession()
                .getPrintOrderUsingDao().queryBuilder()
                .where(PrintOrderUsingDao.Properties.Print_using_name.eq(printUsingName)).list();
        if (printOrderUsingList != null & printOrderUsingList.size() > 0) {
            return printOrderUsingList.get(0);
        }
        return null;
    }

    public PrintOrderUsing getPrintOrderUsBeanById(String printUsingId) {
        if (TextUtils.isEmpty(printUsingId)) {
            return null;
        }
        // Matches on id alone and ignores type, so when several records share the id, the first
        // one in query order is returned.
        List<PrintOrderUsing> printOrderUsingList = DaoManager.getInstance().getDaoSession()
                .getPrintOrderUsingDao().queryBuilder()
                .where(PrintOrderUsingDao.Properties.Id.eq(printUsingId)).list();
        if (printOrderUsingList != null & printOrderUsingList.size() > 0) {
            return printOrderUsingList.get(0);
        }
        return null;
    }
}

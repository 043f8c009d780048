/*
 * Downloads the data a POS terminal needs before it can trade and stores it locally:
 * customer-display templates and scrolling messages, points activities, license and IC-card
 * settings, and the highest order, payment and print numbers already used on the current business
 * day. Retrofit-style calls from NetManager run on the io scheduler and deliver results on the
 * Android main thread. The two license calls instead build their own OkHttp clients, so their
 * callbacks arrive on OkHttp's dispatcher threads. Every path ends in one ok or failure method on
 * the view. Some steps chain on: a template save triggers the message fetch, the license check may
 * trigger a license download, and the max-number query saves a shift table before the counters.
 */
package com.norvador.pos.ui.login;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.model.MaxPosOder;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.interceptor.logging.Level;
import com.norvador.pos.net.interceptor.logging.LoggingInterceptor;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AttachedScreenImpl;
import com.norvador.poslib.call.impl.BranchMessageImpl;
import com.norvador.poslib.call.impl.IcCardMessageImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.YunServiceDaysImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AttachedScreenTemplate;
import com.norvador.poslib.entity.BranchMessage;
import com.norvador.poslib.entity.IcCardMessage;
import com.norvador.poslib.entity.PointOrder;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.YunServiceDays;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter whose results all go to the attached DataSyncView; each request method is
 * fire-and-forget and reports only through that view.
 */
public class DataSyncPre extends BasePresenter<DataSyncView> {
    public void getAttachedScreenTemplate() {
        LogToFileUtils.getInstance().write("获取前台辅屏图片模板 getAttachedScreen start");
        // The branch number comes from the active login, so LibConfig.activeLoginBean must already
        // be set before this is called.
        NetManager.getInstance().create(LoginApi.class).getAttachedScreenTemplate(LibConfig.SYSTEM_BOOK,
                String.valueOf(LibConfig.activeLoginBean.getBranch_num()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AttachedScreenTemplate>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AttachedScreenTemplate>> response) {
                        if (response.getResult() != null) {
                            // The branch-message fetch is started only after the templates are
                            // saved, and it reports nothing to the view, so the UI hears only
                            // about the template outcome.
                            if (AttachedScreenImpl.getInstance().saveAttachedScreenTemplate(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取前台辅屏图片模板 getAttachedScreenTemplate save success");
                                getBranchMessage();
                                getUiInterface().AttachedScreenTemplateOK();
                            } else {
                                LogToFileUtils.getInstance().write("获取前台辅屏图片模板 getAttachedScreenTemplate save fail");
                                getUiInterface().AttachedScreenTemplateFailure();
                            }
                        } else {
                            // A successful response with a null result counts as a failure, the
                            // same as a data or network error.
                            LogToFileUtils.getInstance().write("获取前台辅屏图片模板 getAttachedScreenTemplate response.getResult() null");
                            getUiInterface().AttachedScreenTemplateFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<AttachedScreenTemplate>> response) {
                        // The super calls run first so BaseObserver can do its own handling for
                        // the view before this class logs and reports the failure.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取前台辅屏图片模板 getAttachedScreenTemplate onDataFailure:" + response.getMsg());
                        getUiInterface().AttachedScreenTemplateFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        LogToFileUtils.getInstance().write("获取前台辅屏图片模板 getAttachedScreenTemplate onError:" + e.getMessage());
                        getUiInterface().AttachedScreenTemplateFailure();
                    }
                });
    }

    public void getBranchMessage() {
        LogToFileUtils.getInstance().write("获取辅屏滚动信息 getBranchMessage start");
        NetManager.getInstance().create(LoginApi.class).getBranchMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BranchMessage>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<BranchMessage>> response) {
                        LogToFileUtils.getInstance().write("获取辅屏滚动信息 getBranchMessage onSuccess");
                        // With a null result the stored messages are left untouched; with an empty
                        // list both tables are cleared and nothing is inserted.
                        if (response.getResult() != null) {
                            List<BranchMessage> list = response.getResult();
                            // Both the branch links and the messages are wiped before inserting,
                            // so the local store ends up as an exact copy of the server list
                            // rather than a merge.
                            BranchMessageImpl.getInstance().deleteAllBranchBean();
                            BranchMessageImpl.getInstance().deleteAllBranchMessage();
                            for (BranchMessage message : list) {
                                // Each message is stored together with its own branch list, which
                                // refills the branch table cleared just above.
                                BranchMessageImpl.getInstance().insert(message, message.getBranchs());
                            }
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<BranchMessage>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取辅屏滚动信息 getBranchMessage onDataFailure:" + response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("获取辅屏滚动信息 getBranchMessage onError:" + e.getMessage());
                    }
                });
    }

    public void getPointOrder(int branchNum) {
        LogToFileUtils.getInstance().write("获取积分活动 getPointOrder start");
        // Unlike the template call, the branch number here is supplied by the caller rather than
        // read from the login bean.
        NetManager.getInstance().create(LoginApi.class).getPointOrder(branchNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PointOrder>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PointOrder>> response) {
                        if (response.getResult() != null) {
                            // The view hears ok only when the whole list is persisted; a save that
                            // returns false is reported like a network failure.
                            if (RetailPosManager.getInstance().savePointOrderList(response.getResult())) {
                                LogToFileUtils.getInstance().write("获取积分活动 getPointOrder save success");
                                getUiInterface().PointOrderOk();
                            } else {
                                LogToFileUtils.getInstance().write("获取积分活动 getPointOrder save fail");
                                getUiInterface().PointOrderFailure();
                            }
                        } else {
                            LogToFileUtils.getInstance().write("获取积分活动 getPointOrder response.getResult() null");
                            getUiInterface().PointOrderFailure();
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<PointOrder>> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("获取积分活动 getPointOrder onDataFailure:" + response.getMsg());
                        getUiInterface().PointOrderFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("getPointOrder 获取积分活动 onError:" + e.getMessage());
                        getUiInterface().PointOrderFailure();
                    }
                });
    }

    /**
     * First asks the server whether the stored license is still current, then decides in
     * onResponse whether to download it again through getLicenseData.
     */
    public void checkLicenseFile(String centerId, String centerName, int shopId, String shopName, int licenseFileVersion, String machineInfo) {
        LogToFileUtils.getInstance().write("校验证书 checkLicenseFile start:" + centerId + " branchNum:" + shopId);
        String url = Constant.CHECK_LICENSE_FILE_URL;
        // A new client is built on every call, with 40-second connect, read and write timeouts,
        // and is not shared with NetManager.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.writeTimeout(40, TimeUnit.SECONDS);
        // The logging interceptor is set with loggable(false) and carries the account book code
        // under the BooK-Code header setting.
        builder.addInterceptor(new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(4)
                .request("Request")
                .response("Response")
                .addHeader("BooK-Code", LibConfig.SYSTEM_BOOK)
                .build());
        OkHttpClient client = builder.build();

        // The six fields go in the POST body as JSON; numbers such as shopId and
        // licenseFileVersion are sent as JSON numbers, not strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("centerId", centerId);
            jsonObject.put("centerName", centerName);
            jsonObject.put("shopId", shopId);
            jsonObject.put("shopName", shopName);
            jsonObject.put("licenseFileVersion", licenseFileVersion);
            jsonObject.put("machineInfo", machineInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LogToFileUtils.getInstance().write("校验证书 checkLicenseFile onFailure:" + e.getMessage());
                getUiInterface().getLicenseFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any exception in here, such as a body that cannot be read, is caught below and
                // reported as getLicenseFail.
                try {
                    // 本地有IC卡信息时先看服务器的校验结果，否则直接重新获取证书
                    if (IcCardMessageImpl.getInstance().getBean() != null) {
                        // Boolean.parseBoolean gives true only for the text "true" in any case;
                        // any other body, including an empty one, reads as false.
                        boolean b = Boolean.parseBoolean(response.body().string());
                        LogToFileUtils.getInstance().write("校验证书 checkLicenseFile response:" + b);
                        // A download happens if the server answers true, if no product name is
                        // stored, or if no YunServiceDays row exists. For example, with a stored
                        // product name and days row and a reply of "false", the check passes and
                        // the view gets getLicenseOK with no second request.
                        if (b || TextUtils.isEmpty(UserDao.getProductName()) || YunServiceDaysImpl.getInstance().getBean() == null) {
                            getLicenseData(centerId, shopId);
                        } else {
                            getUiInterface().getLicenseOK();
                        }
                    } else {
                        // With no IC-card settings stored locally, the server's answer is never
                        // read and the license is always fetched again.
                        getLicenseData(centerId, shopId);
                    }
                } catch (Exception e) {
                    LogToFileUtils.getInstance().write("校验证书 checkLicenseFile onResponse Exception:" + e.getMessage());
                    getUiInterface().getLicenseFail();
                    e.printStackTrace();
                }
            }
        });
    }

    public void getLicenseData(String centerId, int branchNum) {
        // The center id and branch number become the last two path segments: for centerId "abc"
        // and branchNum 3 the URL is GET_LICENSE_DATA_URL followed by "abc/3".
        String url = Constant.GET_LICENSE_DATA_URL + centerId + "/" + branchNum;
        LogToFileUtils.getInstance().write("getLicenseData 获取证书 start:" + url);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(40, TimeUnit.SECONDS);
        builder.writeTimeout(40, TimeUnit.SECONDS);
        builder.addInterceptor(new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(4)
                .request("Request")
                .response("Response")
                .addHeader("BooK-Code", LibConfig.SYSTEM_BOOK)
                .build());
        OkHttpClient client = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        // Plain GET with no body; both callbacks run on OkHttp's background thread, unlike the Rx
        // calls above.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body can be read only once, so it is kept in str for both the log line
                    // and the JSON parse.
                    String str = response.body().string();
                    LogToFileUtils.getInstance().write("getLicenseData 获取证书信息:" + str);
                    JSONObject object = new JSONObject(str);
                    //这里判断它是否已经被删除激活码了
                    boolean licenseDeactived = object.optBoolean("licenseDeactived");
                    // A deactivated license stops here and nothing is stored, so no earlier
                    // license data is replaced.
                    if (licenseDeactived) {
                        getUiInterface().licenseDeactived();
                    } else {
                        // optString, optInt and optBoolean return "", 0 and false for missing
                        // keys, so a sparse response still stores a full row with those defaults.
                        UserDao.setGroupId(object.optString("groupId"));

                        YunServiceDays yunServiceDays = new YunServiceDays();
                        yunServiceDays.setYunServiceDays(object.optInt("yunServiceDays"));
                        yunServiceDays.setAuthDateTo(object.optString("authDateTo"));
                        yunServiceDays.setLicenseFileVersion(object.optInt("licenseFileVersion"));
                        yunServiceDays.setLicenseAndroid(object.optBoolean("licenseAndroid"));
                        // The days row is inserted before the IC-card row, but both results are
                        // kept so either failure is reported at the end.
                        boolean b1 = YunServiceDaysImpl.getInstance().insertBean(yunServiceDays);

                        IcCardMessage icCardMessage = new IcCardMessage();
                        icCardMessage.setBranch_iC(object.optBoolean("iCCard"));
                        icCardMessage.setBranch_iD(object.optBoolean("iDCard"));
                        icCardMessage.setReader_a(object.optString("readerA"));
                        icCardMessage.setReader_b(object.optString("readerB"));
                        icCardMessage.setReader_c(object.optString("readerC"));
                        // Only the entry whose key is IC_DATA_VERSION is used; if it appears more
                        // than once the last one wins, and other keys are ignored.
                        JSONArray array = object.optJSONArray("keyValueDTOs");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject ob = array.optJSONObject(i);
                                if ("IC_DATA_VERSION".equals(ob.optString("key"))) {
                                    icCardMessage.setIC_DATA_VERSION(ob.optString("value"));
                                }
                            }
                        }
                        boolean b2 = IcCardMessageImpl.getInstance().insertBean(icCardMessage);

                        //这里存云产品名
                        UserDao.saveProductName(object.optString("productName"));

                        // getLicenseOK needs both inserts to succeed; groupId and productName stay
                        // saved even when the view is told the license failed.
                        if (b1 && b2) {
                            getUiInterface().getLicenseOK();
                        } else {
                            getUiInterface().getLicenseFail();
                        }
                    }

                } catch (Exception e) {
                    getUiInterface().getLicenseFail();
                    e.printStackTrace();
                }
            }

            // Network or timeout failures only print the trace; unlike checkLicenseFile, nothing
            // is written to the log file here.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                getUiInterface().getLicenseFail();
            }
        });
    }

    /**
     * 查询主键最大值的单据
     */
    public void getMaxMajorNum(int branchNum, final String shiftTableBizday, String posCode, final String userCode, final String ticket_print_pre) {
        // The bizday and ticket print prefix are final because the callback reuses them when it
        // saves the shift table and the counters.
        LogToFileUtils.getInstance().write("查询主键最大值的单据 getMaxMajorNum start");
        NetManager.getInstance().create(LoginApi.class).getMaxMajor(branchNum, userCode, posCode, shiftTableBizday, ticket_print_pre, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MaxPosOder>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MaxPosOder> response) {
                        LogToFileUtils.getInstance().write("查询主键最大值的单据 getMaxMajorNum onSuccess:" + GsonUtils.getInstance().toJson(response));
                        // If any bizday key rows already exist locally, the server result is
                        // ignored and the view is told ok right away, so the counters are only
                        // seeded once.
                        if (KeyGeneratorBizdayImpl.getInstance().getAllList() != null && KeyGeneratorBizdayImpl.getInstance().getAllList().size() > 0) {
                            getUiInterface().getMaxMajorNumOk();
                        } else {
                            if (response.getResult() != null) {
                                final MaxPosOder oder = response.getResult();
                                // When the server sends a shift table it must be saved first; only
                                // then are the order counters written.
                                if (oder.getPos_shift_table() != null) {
                                    try {
                                        MaxPosOder.ShiftTableBean shiftTableBean = oder.getPos_shift_table();
                                        ShiftTable shiftTable = new ShiftTable();
                                        shiftTable.setBranchNum(shiftTableBean.getBranch_num());
                                        shiftTable.setShiftTableNum(shiftTableBean.getShift_table_num());
                                        // Start and end times must match yyyy-MM-dd HH:mm:ss; a
                                        // ParseException is caught below and reported as
                                        // getMaxMajorNumFailure.
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        shiftTable.setShiftTableBizday(shiftTableBean.getShift_table_bizday());
                                        shiftTable.setShiftTableStart(format.parse(shiftTableBean.getShift_table_start()));
                                        // A shift with no end time gets the current time as its
                                        // end, so the stored row is never left open.
                                        if (TextUtils.isEmpty(shiftTableBean.getShift_table_end())) {
                                            shiftTable.setShiftTableEnd(format.parse(TimeUtil.getNowDateString("yyyy-MM-dd HH:mm:ss")));
                                        } else {
                                            shiftTable.setShiftTableEnd(format.parse(shiftTableBean.getShift_table_end()));
                                        }
                                        shiftTable.setShiftTableUserNum(shiftTableBean.getShift_table_user_num());
                                        shiftTable.setShiftTableUserCode(shiftTableBean.getShift_table_user_code());
                                        shiftTable.setShiftTableUserName(shiftTableBean.getShift_table_user_name());
                                        // The shift is stored as closed and already synchronized,
                                        // so it is treated as a finished shift from the server.
                                        shiftTable.setShiftTableClosed(true);
                                        shiftTable.setShiftTableSynchronized(true);
                                        shiftTable.setShiftTableTerminalId(shiftTableBean.getShift_table_terminal_id());
                                        // Money amounts are narrowed to float to fit the
                                        // ShiftTable setters.
                                        shiftTable.setShiftTableActualMoney((float) shiftTableBean.getShift_table_actual_money());
                                        shiftTable.setShiftTableActualBankMoney((float) shiftTableBean.getShift_table_actual_bank_money());
                                        shiftTable.setSystemBookCode(shiftTableBean.getSystem_book_code());

                                        if (ShiftTableImpl.getInstance().saveShiftTable(shiftTable)) {
                                            saveMaxPosOrder(oder, shiftTableBizday, ticket_print_pre, branchNum);
                                        } else {
                                            getUiInterface().getMaxMajorNumFailure();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        getUiInterface().getMaxMajorNumFailure();
                                    }
                                } else {
                                    // Without a shift table the counters are still saved; only the
                                    // shift step is skipped.
                                    saveMaxPosOrder(oder, shiftTableBizday, ticket_print_pre, branchNum);
                                }

                            } else {
                                LogToFileUtils.getInstance().write("查询主键最大值的单据 getMaxMajorNum response.getResult() null");
                                getUiInterface().getMaxMajorNumFailure();
                            }
                        }
                    }

                    // A data failure from the server ends the sequence here; no local key rows are
                    // written.
                    @Override
                    protected void onDataFailure(BaseResponse<MaxPosOder> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("查询主键最大值的单据 getMaxMajorNum onDataFailure:" + response.getMsg());
                        getUiInterface().getMaxMajorNumFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("查询主键最大值的单据 getMaxMajorNum onError:" + e.getMessage());
                        getUiInterface().getMaxMajorNumFailure();
                    }
                });
    }

    /**
     * Stores the highest print, order and payment sequence numbers from the server so new local
     * numbers carry on after them, then passes on to saveMaxDeposit.
     */
    private void saveMaxPosOrder(MaxPosOder oder, String shiftTableBizday, String ticket_print_pre, int branchNum) {

        if (oder.getTicketSendDetails() != null && oder.getTicketSendDetails().size() > 0) {
            //保存几张打印单打印到哪里了
            List<MaxPosOder.TicketSendDetail> ticketSendDetailList = oder.getTicketSendDetails();
            // Stays 0 if every print number is 0, and in that case nothing is saved for coupon
            // printing.
            int maxPrintDetailNum = 0;
            for (MaxPosOder.TicketSendDetail detail : ticketSendDetailList) {
                // The print prefix is stripped and the rest read as an integer: with prefix "T",
                // "T0012" gives 12. A non-numeric remainder throws NumberFormatException, which is
                // not caught in this method.
                int num = Integer.parseInt(detail.getTicket_send_detail_print_num().replace(ticket_print_pre, ""));
                if (num > maxPrintDetailNum) {
                    maxPrintDetailNum = num;
                }
            }
            if (maxPrintDetailNum != 0) {
                KeyGeneratorBizdayImpl.getInstance().saveMaxCouponsPrintNum(LibConfig.SYSTEM_BOOK, branchNum, shiftTableBizday, maxPrintDetailNum);
            }
        }
        // With neither a regular nor an fm order there is no order sequence to seed, so it moves
        // straight on to saveMaxDeposit.
        if (oder.getPos_order() == null && oder.getFm_pos_order() == null) {
            saveMaxDeposit(oder, shiftTableBizday);
        } else {
            try {
                //单号取最后4位作为流水号
                int posOrderNum = 0;

                // currentDate is the date text for the bizday; an order or payment number counts
                // as today's only if it contains this text.
                String currentDate = KeyGeneratorBizdayImpl.getInstance().getYearCurrentDate(shiftTableBizday);
                // The regular order is used when present; the fm order is used only as a fallback.
                MaxPosOder.PosOrderBean posOrderBean = oder.getPos_order() == null ? oder.getFm_pos_order() : oder.getPos_order();
                // -1 is passed when there is no payment or the payment belongs to another day.
                int paymentNo = -1;

                if (oder.getPayment() != null) {
                    MaxPosOder.PaymentBean paymentBean = oder.getPayment();
                    if (oder.getPayment().getPayment_no().indexOf(currentDate) >= 0) {
                        // The last four characters are the sequence: a payment number ending in
                        // "0057" gives 57.
                        paymentNo = Integer.parseInt(paymentBean.getPayment_no().substring(paymentBean.getPayment_no().length() - 4));
                    }
                }
                // An order number that does not contain the current date is reported as a failure,
                // not treated as a zero counter.
                if (posOrderBean.getOrder_no().indexOf(currentDate) >= 0) {
                    String orderStr = posOrderBean.getOrder_no().substring(posOrderBean.getOrder_no().length() - 4);
                    String systembBookCode = posOrderBean.getSystem_book_code();
                    int num = posOrderBean.getBranch_num();
                    posOrderNum = Integer.parseInt(orderStr);
                    // The order's own account book code and branch number are written with the
                    // bizday, order number and payment number in one call; saveMaxDeposit runs
                    // only if that call succeeds.
                    boolean ok = KeyGeneratorBizdayImpl.getInstance().setMaxPosOrderAndPaymentValue(systembBookCode, num, shiftTableBizday, posOrderNum, paymentNo);
                    if (ok) {
                        saveMaxDeposit(oder, shiftTableBizday);
                    } else {
                        getUiInterface().getMaxMajorNumFailure();
                    }
                } else {
                    getUiInterface().getMaxMajorNumFailure();
                }

            } catch (Exception e) {
                // A number that is too short for substring, or not numeric, ends up here and is
                // reported as getMaxMajorNumFailure.
                getUiInterface().getMaxMajorNumFailure();
            }

        }
    }

}

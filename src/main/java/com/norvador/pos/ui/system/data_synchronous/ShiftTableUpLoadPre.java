/*
 * Uploads one shift table's header together with its payment totals. getShiftTableToString reads
 * the shift's fields and per-payment amounts into a JSON object. onShiftUpload logs that text,
 * stores it in the shared Constant.REQUEST_BODY, and posts it through DataSynchronousApi on an IO
 * thread, with results observed on the main thread. A successful reply triggers nothing, and the
 * view is reached only through BaseObserver.
 */
package com.norvador.pos.ui.system.data_synchronous;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.entity.AmountPay;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.PixelUtil;
import com.norvador.poslib.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ShiftTableUpLoadPre extends BasePresenter<ShiftTableUpLoadView> {

    public ShiftTableUpLoadPre(ShiftTableUpLoadView uiInterface) {
        super(uiInterface);
    }

    public void onShiftUpload(ShiftTable shiftTable){
        String stringJson = getShiftTableToString(shiftTable);
        LogToFileUtils.getInstance().write("ShiftTableUpLoadPre 班次上传:"+stringJson);
        // This static holds only the most recent shift body, because each call overwrites it.
        Constant.REQUEST_BODY=stringJson;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringJson);
        NetManager.getInstance()
                .create(DataSynchronousApi.class)
                .mShiftTableUpload(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    // Nothing happens on success, so callers get no signal that this shift was
                    // accepted.
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                    }
                });
    }

    private String getShiftTableToString(ShiftTable shiftTable) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", shiftTable.getBranchNum());
            jsonObject.put("shift_table_num", shiftTable.getShiftTableNum());
            jsonObject.put("shift_table_bizday", shiftTable.getShiftTableBizday());
            // Start and end are written as text using the yyyy-MM-dd HH:mm:ss pattern.
            jsonObject.put("shift_table_start", TimeUtil.getInstance().dateToString(shiftTable.getShiftTableStart(), "yyyy-MM-dd HH:mm:ss"));
            jsonObject.put("shift_table_end", TimeUtil.getInstance().dateToString(shiftTable.getShiftTableEnd(), "yyyy-MM-dd HH:mm:ss"));
            jsonObject.put("shift_table_user_num", shiftTable.getShiftTableUserNum());
            jsonObject.put("shift_table_user_code", shiftTable.getShiftTableUserCode());
            jsonObject.put("shift_table_user_name", shiftTable.getShiftTableUserName());
            jsonObject.put("shift_table_closed", shiftTable.getShiftTableClosed());
            jsonObject.put("shift_table_terminal_id", PixelUtil.getUploadMac(LibConfig.activeLocalMac,LibConfig.activeLocalMacEth0));
            // Payment totals are looked up for this shift's book, branch, shift number and
            // business day.
            List<AmountPay> amountPays = OrderImpl.getInstance().getListPaymentByPayType(
                    shiftTable.getSystemBookCode(),
                    shiftTable.getBranchNum(),
                    shiftTable.getShiftTableNum(),
                    shiftTable.getShiftTableBizday());
            // Both totals stay 0 when no entry has the matching name. If a name appears twice, the
            // later entry wins because each match overwrites the total.
            float shiftTableActualMonery = 0f;
            float shiftTableActualBank = 0f;
            for(int i=0;i<amountPays.size();i++){
                // The entry named 现金 supplies shift_table_actual_money and the one named 银联卡
                // supplies shift_table_actual_bank_money. Names are compared exactly.
                if(amountPays.get(i).getName().equals("现金")){
                    shiftTableActualMonery=amountPays.get(i).getAmountMoney();
                }
                if(amountPays.get(i).getName().equals("银联卡")){
                    shiftTableActualBank=amountPays.get(i).getAmountMoney();
                }
            }
            jsonObject.put("shift_table_actual_money", shiftTableActualMonery);
            jsonObject.put("shift_table_actual_bank_money", shiftTableActualBank);
            jsonObject.put("shift_table_status", shiftTable.getShiftTableStatus());
            jsonObject.put("shift_table_memo", shiftTable.getShiftTableMemo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


}

/*
 * Uploads one shift record to the server and reports the outcome to an UploadShiftTableView.
 * onShiftUpload turns the ShiftTable into a JSON string with getShiftTableToString, writes it to
 * the log file and to the static Constant.REQUEST_BODY, then posts it through
 * DataSynchronousApi.mShiftTableUpload. The request runs on the io scheduler and the callbacks run
 * on the Android main thread, after passing through RxUtils.exceptionTransformer. A successful
 * response calls onShiftOK. Both a response that BaseObserver treats as a failure and a transport
 * error call onShiftFailure, so the view cannot tell the two apart.
 */
package com.norvador.pos.ui.system.upload_shift_table;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.ui.system.data_synchronous.DataSynchronousApi;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadShiftTablePre extends BasePresenter<UploadShiftTableView>{

    public UploadShiftTablePre(UploadShiftTableView uploadShiftTableView) {
        super(uploadShiftTableView);
    }

    /**
     * The shift_table_status argument is what goes into the body, not any status held in
     * shiftTable, so the caller chooses the status for each upload. Each call sends exactly one
     * request, with no retry.
     */
    public void onShiftUpload(int shift_table_status,ShiftTable shiftTable) {

        String requestBodyStr = getShiftTableToString(shift_table_status,shiftTable);
        LogToFileUtils.getInstance().write("UploadShiftTablePre onShiftUpload:"+ requestBodyStr);
        // Constant.REQUEST_BODY is a shared static that each call overwrites, so it always holds
        // the body of the most recent upload, whether or not that upload succeeded.
        Constant.REQUEST_BODY = requestBodyStr;

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , requestBodyStr);
        // Subscribing on io keeps the network call off the UI thread, and observing on mainThread
        // lets the callbacks below touch the view directly.
        NetManager.getInstance().create(DataSynchronousApi.class).mShiftTableUpload(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseResponse<Object>>exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        LogToFileUtils.getInstance().write("UploadShiftTablePre onShiftUpload onSuccess");
                        getUiInterface().onShiftOK();
                    }

                    // A reply arrived but BaseObserver classed it as a failure. Its own handling
                    // runs first, then the server message is logged before the view is told.
                    @Override
                    protected void onDataFailure(BaseResponse<Object> baseResponse) {
                        super.onDataFailure(baseResponse);
                        LogToFileUtils.getInstance().write("UploadShiftTablePre onShiftUpload onDataFailure:"+baseResponse.getMsg());
                        getUiInterface().onShiftFailure();
                    }

                    // Covers transport and conversion errors; super runs first so BaseObserver's
                    // shared handling still applies.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("UploadShiftTablePre onShiftUpload onError:"+e.getMessage());
                        getUiInterface().onShiftFailure();
                    }
                });
    }

    /**
     * Builds the flat JSON body field by field. Start and end times are formatted as "yyyy-MM-dd
     * HH:mm:ss" through TimeUtil, and the status comes from the argument rather than from the
     * entity.
     */
    private String getShiftTableToString(int shift_table_status, ShiftTable shiftTable){
        JSONObject object = new JSONObject();
        try {
            object.put("branch_num", shiftTable.getBranch_num());
            object.put("shift_table_num",shiftTable.getShift_table_num());
            object.put("shift_table_bizday", shiftTable.getShift_table_bizday());
            object.put("shift_table_start", TimeUtil.getInstance().dateToString(shiftTable.getShiftTableStart(), "yyyy-MM-dd HH:mm:ss"));
            object.put("shift_table_end", TimeUtil.getInstance().dateToString(shiftTable.getShiftTableEnd(), "yyyy-MM-dd HH:mm:ss"));
            object.put("shift_table_user_num", shiftTable.getShift_table_user_num());
            object.put("shift_table_user_code", shiftTable.getShift_table_user_code());
            object.put("shift_table_user_name",shiftTable.getShift_table_user_name());
            object.put("shift_table_closed", shiftTable.getShift_table_closed());
            object.put("shift_table_terminal_id", shiftTable.getShift_table_terminal_id());
            object.put("shift_table_actual_money", shiftTable.getShift_table_actual_money());
            object.put("shift_table_actual_bank_money", shiftTable.getShift_table_actual_bank_money());
            object.put("shift_table_status", shift_table_status);
            object.put("shift_table_memo", shiftTable.getShift_table_memo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }



}

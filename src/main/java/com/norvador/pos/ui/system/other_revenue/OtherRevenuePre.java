/*
 * Sends the other-revenue fetch and upload requests and turns each response into exactly one
 * success or failure callback on OtherRevenueView. Both calls run the network work on the io
 * scheduler and deliver results on the Android main thread, so the callbacks can update widgets
 * directly.
 */
package com.norvador.pos.ui.system.other_revenue;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.poslib.entity.OtherRevenue;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherRevenuePre extends BasePresenter<OtherRevenueView> {

    public OtherRevenuePre(OtherRevenueView uiInterface) {
        super(uiInterface);
    }

    /**
     * Success needs a non-null result and code "0". Anything else goes to onGetFail, including a
     * data failure or an error, which first pass through the base observer's handling.
     */
    public void getOtherRevenueList(String startTime, String endTime, int branch_num) {
        NetManager.getInstance().create(OtherRevenueApi.class).getShiftOthersList(startTime, endTime, branch_num).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.exceptionTransformer()).subscribe(new BaseObserver<BaseResponse<List<OtherRevenue>>>(getUiInterface()) {
            @Override
            protected void onDataFailure(BaseResponse<List<OtherRevenue>> response) {
                super.onDataFailure(response);
                OtherRevenuePre.this.getUiInterface().onGetFail();
            }

            @Override
            public void onSuccess(BaseResponse<List<OtherRevenue>> response) {
                if (response.getResult() != null&&response.getCode().equals("0")) {
                    OtherRevenuePre.this.getUiInterface().onGetOk(response.getResult());
                } else {
                    OtherRevenuePre.this.getUiInterface().onGetFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                OtherRevenuePre.this.getUiInterface().onGetFail();
            }
        });
    }

    public void uploadOtherRevenue(String otherRevenue){
        // Before sending, the body string is stored in the shared Constant.REQUEST_BODY. It is
        // then sent unchanged as UTF-8 JSON.
        Constant.REQUEST_BODY = otherRevenue;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), otherRevenue);
        NetManager.getInstance().create(OtherRevenueApi.class).upLoadOthers(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.exceptionTransformer()).subscribe(new BaseObserver<BaseResponse<List<OtherRevenue>>>(getUiInterface()) {
            @Override
            protected void onDataFailure(BaseResponse<List<OtherRevenue>> response) {
                super.onDataFailure(response);
                OtherRevenuePre.this.getUiInterface().onUploadFail();
            }

            @Override
            public void onSuccess(BaseResponse<List<OtherRevenue>> response) {
                if (response.getResult() != null&&response.getCode().equals("0")) {
                    // The view is told first, so the local saving in onUploadOk runs before
                    // printing, and only the first returned record is printed.
                    OtherRevenuePre.this.getUiInterface().onUploadOk(response.getResult());
                    if(response.getResult()!=null&&response.getResult().size()>0){
                        PrintUtil.printOtherRevenue(response.getResult().get(0));
                    }
                } else {
                    OtherRevenuePre.this.getUiInterface().onUploadFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                OtherRevenuePre.this.getUiInterface().onUploadFail();
            }
        });
    }

}

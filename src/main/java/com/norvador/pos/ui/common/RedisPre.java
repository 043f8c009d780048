/*
 * Presenter that reads and writes keyed string records through PolicyPromotionApi and hands read
 * results to a RedisView. Both calls run the request on the io scheduler, deliver on the Android
 * main thread and pass through RxUtils.exceptionTransformer before reaching a BaseObserver bound
 * to the view. getRedisData shows a loading dialog and always answers the view through
 * getRedisResult, with the value or an empty string. postRedisData serializes a RedisBean to JSON,
 * also stores it in the shared Constant.REQUEST_BODY, and only logs the outcome without calling
 * the view.
 */
package com.norvador.pos.ui.common;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.net.utils.RxUtils;
import com.norvador.poslib.model.RedisBean;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RedisPre extends BasePresenter<RedisView> {

    public RedisPre(RedisView uiInterface) {
        super(uiInterface);
    }

    /**
     * The key passed in is handed back with each reply, so a view that issues several lookups can
     * tell the answers apart.
     */
    public void getRedisData(final String redis_key) {
        LogToFileUtils.getInstance().write("getRedisData 记录查询 redis_key:" + redis_key);
        NetManager.getInstance().create(PolicyPromotionApi.class)
                .getRedisData(redis_key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(o -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // TextUtils.isEmpty is true for both null and "", so a null result is also
                        // reported as an empty string.
                        if (!TextUtils.isEmpty(response.getResult())) {
                            LogToFileUtils.getInstance().write("getRedisData redis_key:" + redis_key + " response:" + response.getResult());
                            RedisPre.this.getUiInterface().getRedisResult(redis_key, response.getResult());
                        } else {
                            LogToFileUtils.getInstance().write("getRedisData redis_key:" + redis_key + " response 空");
                            RedisPre.this.getUiInterface().getRedisResult(redis_key, "");
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        // The base handling runs first; the view is then given "" so it sees a
                        // failed lookup the same way as an empty one.
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("getRedisData redis_key:" + redis_key + " onDataFailure:" + response.getMsg());
                        RedisPre.this.getUiInterface().getRedisResult(redis_key, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or mapping errors also end in an empty result for this key,
                        // after the base error handling.
                        super.onError(e);
                        LogToFileUtils.getInstance().write("getRedisData redis_key:" + redis_key + " onError:" + e.getMessage());
                        RedisPre.this.getUiInterface().getRedisResult(redis_key, "");
                    }
                });
    }

    /**
     * 设置redis数据
     */
    public void postRedisData(RedisBean redisBean) {
        String json = GsonUtils.getInstance().toJson(redisBean);
        LogToFileUtils.getInstance().write("postRedisData 记录上传:" + json);
        // Static shared field, overwritten by every post, so it holds only the JSON of the latest
        // call.
        Constant.REQUEST_BODY = json;
        // The same JSON string is sent as the body with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(PolicyPromotionApi.class)
                .setRedisData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("postRedisData 记录上传成功");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("postRedisData onDataFailure 记录上传失败:" + response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("postRedisData onError 记录上传失败:" + e.getMessage());
                    }
                });
    }
}

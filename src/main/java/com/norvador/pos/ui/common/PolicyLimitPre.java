/*
 * Reads and writes server-side redis entries for member promotion, discount, money-policy,
 * item-limit and marketing data through PolicyPromotionApi. Read results are sorted by substrings
 * of their key, either into shared static maps in LibConfig or into the member's customer limit
 * map; savePromotionLimitResult does this for three of the reads. The two reads that take a
 * fromType call their PolicyLimitView callback from every handler, so a caller waiting on them is
 * always answered. The other reads and the write only log. Every handler runs on the Android main
 * thread, so those maps are written there.
 */
package com.norvador.pos.ui.common;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.RedisBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PolicyLimitPre extends BasePresenter<PolicyLimitView> {

    public PolicyLimitPre(PolicyLimitView uiInterface) {
        super(uiInterface);
    }

    /**
     * 上传redis数据
     */
    public void postRedisData(final RedisBean redisBean) {
        String json = GsonUtils.getInstance().toJson(redisBean);
        LogToFileUtils.getInstance().write("上传redis数据 postRedisData:" + json);
        // Overwrites the shared static body text with this request before sending.
        Constant.REQUEST_BODY = json;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NetManager.getInstance().create(PolicyPromotionApi.class).setRedisData(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            // Every handler here only logs; a write triggers no PolicyLimitView callback.
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                LogToFileUtils.getInstance().write("上传redis数据 postRedisData onSuccess:" + redisBean.getRedis_key());
            }

            @Override
            protected void onDataFailure(BaseResponse<Object> response) {
                super.onDataFailure(response);
                LogToFileUtils.getInstance().write("上传redis数据 postRedisData onDataFailure " + redisBean.getRedis_key() + " code:" + response.getCode() + " msg:" + response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogToFileUtils.getInstance().write("上传redis数据 postRedisData " + redisBean.getRedis_key() + " onError:" + e.getMessage());
            }
        });
    }


    /**
     * 查询redis中的政策限量和促销数据
     *
     * @param redis_key 要查询的key
     */
    public void getRedisData(final VipUserInfo vipUserInfo, final String redis_key) {
        // Only success is handled. On a failure or an error nothing is stored and the view is not
        // called, and this overload writes no log.
        NetManager.getInstance().create(PolicyPromotionApi.class).getRedisData(redis_key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                savePromotionLimitResult(vipUserInfo, redis_key, response);
            }
        });
    }

    // ItemLimit keys carry the item key in their third "-" segment
    private void savePromotionLimitResult(VipUserInfo vipUserInfo, String redis_key, BaseResponse<String> response) {
        // An empty or null result affects only item limits, which get "" under the item key. For
        // the policy keys an empty result leaves any earlier map entry in place. The substring
        // tests run in order, so a key that holds both ItemLimit and a policy word is treated as
        // an item limit.
        if (!TextUtils.isEmpty(response.getResult())) {
            if (redis_key.contains("ItemLimit")) {
                // The key must have at least three "-" segments; for example "a-ItemLimit-42"
                // splits into [a, ItemLimit, 42] and the result is stored under "42".
                String[] strs = redis_key.split("-");
                vipUserInfo.getCustomerLimitMap().put(strs[2], response.getResult());
            } else if (redis_key.contains("PolicyPromotion")) {
                // Promotion, discount and money-policy results are stored under the full redis
                // key.
                LibConfig.sVipEnjoyPromotion.put(redis_key, response.getResult());
            } else if (redis_key.contains("PolicyDiscount")) {
                LibConfig.sVipEnjoyDiscount.put(redis_key, response.getResult());
            } else if (redis_key.contains("PolicyMoney")) {
                LibConfig.sVipEnjoyPolicyMoney.put(redis_key, response.getResult());
            }
        } else {
            if (redis_key.contains("ItemLimit")) {
                String[] strs = redis_key.split("-");
                vipUserInfo.getCustomerLimitMap().put(strs[2], "");
            }
        }
    }

    /**
     * 查询redis中的政策限量和促销数据
     *
     * @param redis_key 要查询的key
     */
    public void getRedisData(final String redis_key, final VipUserInfo vipUserInfo, final int fromType) {
        // Differs from the two-argument getRedisData in its parameter order and its logging, and
        // in always calling onGetRedisDataOK. On success the result is stored first; on failure or
        // error nothing is stored. fromType is passed back unchanged.
        LogToFileUtils.getInstance().write("查询会员仅一次的redis数据:" + redis_key);
        NetManager.getInstance().create(PolicyPromotionApi.class).getRedisData(redis_key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (TextUtils.isEmpty(response.getResult())) {
                    LogToFileUtils.getInstance().write("查询会员仅一次的redis数据 onSuccess " + redis_key + ":无记录");
                } else {
                    LogToFileUtils.getInstance().write("查询会员仅一次的redis数据 onSuccess " + redis_key + ":" + response.getResult());
                }
                savePromotionLimitResult(vipUserInfo, redis_key, response);
                getUiInterface().onGetRedisDataOK(vipUserInfo, fromType);
            }

            @Override
            protected void onDataFailure(BaseResponse<String> response) {
                super.onDataFailure(response);
                LogToFileUtils.getInstance().write("查询会员仅一次的redis数据 onDataFailure " + redis_key + " code:" + response.getCode() + " msg:" + response.getMsg());
                // A failure still reports to the view, handing back vipUserInfo without any new
                // limit data, so the caller can carry on.
                getUiInterface().onGetRedisDataOK(vipUserInfo, fromType);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogToFileUtils.getInstance().write("查询会员仅一次的redis数据 onError " + redis_key + ":" + e.getMessage());
                getUiInterface().onGetRedisDataOK(vipUserInfo, fromType);
            }
        });
    }

    /**
     * 查询会员限量的消息
     *
     * @param redis_key 要查询的key
     */
    public void getRedisDataByCustomerLimit(final String redis_key, final VipUserInfo vipUserInfo, final int fromType) {
        // Works like the three-argument getRedisData but ends in onGetRedisDataByCustomerLimitOK,
        // so the view can tell which of the two lookups finished.
        LogToFileUtils.getInstance().write("查询会员限量的redis数据:" + redis_key);
        NetManager.getInstance().create(PolicyPromotionApi.class).getRedisData(redis_key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (TextUtils.isEmpty(response.getResult())) {
                    LogToFileUtils.getInstance().write("查询会员限量的redis数据 onSuccess " + redis_key + ":无记录");
                } else {
                    LogToFileUtils.getInstance().write("查询会员限量的redis数据 onSuccess " + redis_key + ":" + response.getResult());
                }
                savePromotionLimitResult(vipUserInfo, redis_key, response);
                getUiInterface().onGetRedisDataByCustomerLimitOK(vipUserInfo, fromType);
            }

            @Override
            protected void onDataFailure(BaseResponse<String> response) {
                super.onDataFailure(response);
                LogToFileUtils.getInstance().write("查询会员限量的redis数据 onDataFailure " + redis_key + " code:" + response.getCode() + " msg:" + response.getMsg());
                getUiInterface().onGetRedisDataByCustomerLimitOK(vipUserInfo, fromType);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogToFileUtils.getInstance().write("查询会员限量的redis数据 onError" + redis_key + " msg:" + e.getMessage());
                getUiInterface().onGetRedisDataByCustomerLimitOK(vipUserInfo, fromType);
            }
        });
    }

    /**
     * 获取营销活动的信息
     */
    public void getMarketActionRedisData(final String redis_key) {
        LogToFileUtils.getInstance().write("查询营销活动的redisData getMarketActionRedisData start key:" + redis_key);
        NetManager.getInstance().create(PolicyPromotionApi.class).getRedisData(redis_key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // Marketing results go into their own map under the full key. An empty result
                // leaves any earlier entry in place, and neither branch calls the view.
                if (!TextUtils.isEmpty(response.getResult())) {
                    LogToFileUtils.getInstance().write("查询营销活动的redisData getMarketActionRedisData key:" + redis_key + " value:" + response.getResult());
                    LibConfig.sVipEnjoyMarketAction.put(redis_key, response.getResult());
                } else {
                    LogToFileUtils.getInstance().write("查询营销活动的redisData getMarketActionRedisData key:" + redis_key + " 不存在记录");
                }
            }

            // A data failure is left to the BaseObserver handling and is not logged here.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogToFileUtils.getInstance().write("查询营销活动的redisData getMarketActionRedisData key:" + redis_key + " errorMsg:" + e.getMessage());
            }
        });
    }


}

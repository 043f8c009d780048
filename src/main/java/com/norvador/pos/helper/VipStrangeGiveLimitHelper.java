/*
 * Collects the VipStrangeGive rules that apply at this branch and have getLimitIdentityOnce equal
 * to 1. It then asks Redis, one key at a time, whether the given customer has a stored value for
 * each rule, and gathers the answers in limitMap. getRedisForVipStrangeGiveLimit builds the rule
 * list and sends the first query. Each getRedisResult callback stores a non-empty value and sends
 * the next query, so the queries run strictly in sequence. uploadRedisForVipStrangeGiveLimit
 * writes a value under the same key form. The singleton's list, index and map are shared across
 * calls.
 */
package com.norvador.pos.helper;

import android.app.Dialog;
import android.text.TextUtils;

import com.norvador.pos.ui.common.RedisPre;
import com.norvador.pos.ui.common.RedisView;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.entity.VipStrangeGive;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.RedisBean;
import com.norvador.poslib.utils.StrangeAndGivMoneyUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 免密的限次免密会员查询
public class VipStrangeGiveLimitHelper implements RedisView {

    /**
     * Position in vipStrangeGiveList of the rule whose lookup is in flight; getRedisResult
     * advances it and sets it back to 0 after the last rule.
     */
    private int queryIndex = 0;//查询的充值方式对应的下标

    private RedisPre redisPre = new RedisPre(this);//查询redis

    private List<VipStrangeGive> vipStrangeGiveList = new ArrayList<>();

    private String customId;

    /**
     * Maps a rule's getNum() to the non-empty Redis value found for the current customer; a rule
     * with no stored value gets no entry.
     */
    private Map<String, String> limitMap = new HashMap<>();

    private static VipStrangeGiveLimitHelper instance = null;

    private VipStrangeGiveLimitHelper() {
    }

    public static VipStrangeGiveLimitHelper getInstance() {
        if (instance == null) {
            synchronized (VipStrangeGiveLimitHelper.class) {
                if (instance == null) {
                    instance = new VipStrangeGiveLimitHelper();
                }
            }
        }

        return instance;
    }

    /**
     * 限次免密是否启动判断
     *
     * @param customId
     */
    public void getRedisForVipStrangeGiveLimit(String customId) {
        // Kept so that getRedisResult can build the keys for the queries that follow.
        this.customId = customId;
        // The rule list is rebuilt on every call, but limitMap is not cleared here; clear() does
        // that.
        vipStrangeGiveList.clear();
        queryIndex = 0;
        List<VipStrangeGive> allList = PayStyleImpl.getInstance().getStrangeGiving(LibConfig.SYSTEM_BOOK);

        if (allList != null) {
            for (VipStrangeGive vipStrangeGive : allList) {
                //有效的
                if (!StrangeAndGivMoneyUtils.getInstance().getInActive(vipStrangeGive)) {
                    // Rules for which getInActive returns false are skipped.
                    continue;
                }

                // 适用门店
                boolean flag = false;
                // A null store list puts no branch limit on the rule; otherwise
                // LibConfig.BRANCH_NUM, as a string, must equal one appliedBranchNum.
                if (vipStrangeGive.getApplyStoreHouseList() != null) {
                    for (VipStrangeGive.StoreHouse house : vipStrangeGive.getApplyStoreHouseList()) {
                        if (house.getAppliedBranchNum().equals(String.valueOf(LibConfig.BRANCH_NUM))) {
                            flag = true;
                            break;
                        }
                    }
                } else {
                    flag = true;
                }

                // 不适合本店
                if (!flag) {
                    continue;
                }

                // 限次免密的
                if (vipStrangeGive.getLimitIdentityOnce() == 1) {
                    // Only rules with getLimitIdentityOnce equal to 1 are queried.
                    vipStrangeGiveList.add(vipStrangeGive);
                }
            }
        }
        // When no rule matches, no query is sent and limitMap keeps its earlier contents.
        if (vipStrangeGiveList == null || vipStrangeGiveList.size() <= queryIndex) {
            return;
        }

        // The key is the customer id, a bar, then the rule number; customer C1 and rule 7 give
        // "C1|7", the same form the upload writes.
        String request_key = customId + "|" + vipStrangeGiveList.get(queryIndex).getNum();
        redisPre.getRedisData(request_key);
    }

    @Override
    public void getRedisResult(String redis_key, String redis_value) {
        if (!TextUtils.isEmpty(redis_value)) {
            // Stored under the rule at queryIndex, which is the rule this key was sent for, since
            // only one query is outstanding at a time.
            limitMap.put(vipStrangeGiveList.get(queryIndex).getNum(),redis_value);
        }

        queryIndex++;
        // With 3 rules, the responses for indices 0, 1 and 2 are handled, and the third response
        // sets the index back to 0 so the next lookup starts from the first rule.
        if (vipStrangeGiveList == null || vipStrangeGiveList.size() <= queryIndex) {
            queryIndex = 0;
            return;
        }
        String request_key = customId + "|" + vipStrangeGiveList.get(queryIndex).getNum();
        redisPre.getRedisData(request_key);
    }

    /**
     * The error and loading callbacks are empty, so this helper shows no dialog and reports no
     * failure.
     */
    @Override
    public void showDataException(String errorMsg) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingComplete() {

    }

    /**
     * 上传redis 里面记录的
     */
    public void uploadRedisForVipStrangeGiveLimit(String customId, VipStrangeGive vipStrangeGive) {
        // Without a customer or a rule, nothing is written.
        if (vipStrangeGive == null || TextUtils.isEmpty(customId)) {
            return;
        }

        RedisBean bean = new RedisBean();
        bean.setRedis_key(customId + "|" + vipStrangeGive.getNum());
        bean.setRedis_value("1");
        try {
            // getEndDate is split at character positions 0-4, 4-6 and 6-8, so an eight-digit end
            // date becomes a yyyy-MM-dd string ending at 23:59:59.
            String year = vipStrangeGive.getEndDate().substring(0, 4);
            String month = vipStrangeGive.getEndDate().substring(4, 6);
            String day = vipStrangeGive.getEndDate().substring(6, 8);
            // The expiry is the number of seconds left until the end of that day; with two hours
            // to go it is 7200.
            long expire = (TimeUtil.getInstance().dateToStamp(year + "-" + month + "-" + day + " 23:59:59", "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis()) / 1000;
            bean.setRedis_time(expire);
        } catch (Exception e) {

        }
        // If the end date is missing, too short or cannot be parsed, the exception is swallowed
        // and the bean is still posted without an expiry set here.
        redisPre.postRedisData(bean);
    }

    public Map<String, String> getLimitMap() {
        return limitMap;
    }

    /**
     * Empties only the cached answers; the rule list and queryIndex stay as they are.
     */
    public void clear() {
        if (limitMap != null) {
            limitMap.clear();
        }

    }
}

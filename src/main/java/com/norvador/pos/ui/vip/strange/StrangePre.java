/*
 * Drives the member stored-value screen in three steps: it posts a top-up, looks up the
 * deposit-with-gift campaign that fits the top-up amount, and applies a chosen campaign. All three
 * calls go through VipSendCardApi on an IO thread and report back on the main thread. The first
 * two report to the StrangeView; applying a campaign reports to a callback the caller supplies.
 * getOptionalDeposit picks the first campaign whose amount range holds the top-up, and getGiftInfo
 * fills a VipStrangeCardWithGiftInfo with that campaign's gifts. The top-up is throttled by a
 * static timestamp shared by every instance.
 */
package com.norvador.pos.ui.vip.strange;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.ui.vip.send_card.VipSendCardApi;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.model.VipStrageCardCampaign;
import com.norvador.poslib.model.VipStrangeCardWithGiftInfo;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *@describe Presenter 会员业务 - 储值
 */
public class StrangePre extends BasePresenter<StrangeView> {

    public StrangePre(StrangeView uiInterface) {
        super(uiInterface);
    }

    // 储值
    public void strangeCardQuest(String strangeCard) {
        // Double-click guard: a call less than MIN_CLICK_DELAY_TIME (1000 ms) after the last
        // accepted one is dropped and only logged. E.g. with calls at t=5000 and t=5600 only the
        // first is sent, and a third at t=6100 is sent because 6100-5000 >= 1000.
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            // The timestamp is taken before the request goes out, so even a request that fails
            // blocks retries for the next second.
            lastClickTime = curClickTime;
            Constant.REQUEST_BODY = strangeCard;
            LogToFileUtils.getInstance().write("储值 strangeCardQuest:" + strangeCard);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strangeCard);
            NetManager.getInstance().create(VipSendCardApi.class)
                    .strangeCardPost(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<CardDeposit>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<CardDeposit> response) {
                            LogToFileUtils.getInstance().write("储值成功 strangeCardQuest onSuccess");
                            getUiInterface().onStrangeSuccess(response.getResult());

                        }

                        @Override
                        protected void onDataFailure(BaseResponse<CardDeposit> response) {
                            super.onDataFailure(response);
                            LogToFileUtils.getInstance().write("储值失败 onDataFailure:" + response.getMsg());
                            // On a server rejection the view gets whatever result the response
                            // carried, which may be null; on a transport error it always gets
                            // null, so onStrangeFailure must accept null.
                            getUiInterface().onStrangeFailure(response.getResult());
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            LogToFileUtils.getInstance().write("储值失败 onError:" + t.getMessage());
                            getUiInterface().onStrangeFailure(null);
                        }
                    });
        } else {
            LogToFileUtils.getInstance().write("储值 strangeCardQuest 重复点击");
        }

    }

    /**
     * 获取储值有礼相关的信息查询
     *
     * @param branchNum
     */
    public void getOptionalDeposit(String tableNumber, int cardUser, int branchNum, float xOutMainMoney) {
        LogToFileUtils.getInstance().write("储值有礼 getOptionalDeposit: " +
                " cardType=" + tableNumber +
                "  cardUserNum=" + cardUser +
                "  branchNum=" + branchNum +
                "  payNum=" + xOutMainMoney);
        // xOutMainMoney is not sent; it is used only on this side to choose a campaign from the
        // returned list.
        NetManager.getInstance().create(VipSendCardApi.class).getOptionalDeposit(tableNumber, cardUser, branchNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        String result = response.getResult();
                        // An empty result or the literal text "null" means there are no campaigns;
                        // the view is told there is nothing to show, and every other argument is
                        // null.
                        if (TextUtils.isEmpty(result) || "null".equals(result)) {
                            getUiInterface().onGetOptionalDepositSuccess(false, null, null, null);
                            return;
                        }
                        // The result arrives as a JSON string and is parsed with Gson into
                        // campaign objects; the same string is parsed again below to get the raw
                        // coupon_details.
                        Type type = new TypeToken<List<VipStrageCardCampaign>>() {
                        }.getType();
                        List<VipStrageCardCampaign> vipStrageCardCampaignList = new Gson().fromJson(result, type);
                        if (vipStrageCardCampaignList == null) {
                            getUiInterface().onGetOptionalDepositSuccess(false, null, null, null);
                            return;
                        }
                        // canShow ends true only when a gift-choice dialog is wanted. From here on
                        // info is always passed to the view non-null, even when no campaign
                        // matches.
                        boolean canShow = false;
                        //通过判断储值金额和活动后面的储值金额 查询出此次活动
                        VipStrangeCardWithGiftInfo info = new VipStrangeCardWithGiftInfo();
                        VipStrageCardCampaign currentCampaign = null;
                        JsonArray couponDetails = null;
                        // Every branch inside the match ends in break, so only the first campaign
                        // in list order whose range holds the amount is used. If none matches,
                        // canShow is false and currentCampaign and couponDetails are null.
                        for (int i = 0; i < vipStrageCardCampaignList.size(); i++) {
                            VipStrageCardCampaign vipStrageCardCampaign = vipStrageCardCampaignList.get(i);
                            // Both ends of the range count as inside: with money 300 and
                            // right_money 1000, top-ups of 300, 500 and 1000 match and 1000.5 does
                            // not.
                            if (xOutMainMoney >= vipStrageCardCampaign.getMoney() &&
                                    xOutMainMoney <= vipStrageCardCampaign.getRight_money()) {
                                int optionalQuantity = vipStrageCardCampaign.getDeposit_gift_num();
                                // num counts the kinds of gift this campaign offers (money,
                                // points, growth value, coupons), one each.
                                int num = 0;
                                if (vipStrageCardCampaign.getEnable_gift_money()) {
                                    // Money is left out of the count only when gift_money is 0,
                                    // proportion is positive and getNewFloat(amount × proportion /
                                    // 100) is 0. E.g. gift_money 0, proportion 10 and a top-up of
                                    // 500 give 50, so money counts.
                                    if (!vipStrageCardCampaign.getEnable_gift_money() || vipStrageCardCampaign.getGift_money() != 0
                                            || vipStrageCardCampaign.getProportion() <= 0 || NumberUtil.getNewFloat(xOutMainMoney * vipStrageCardCampaign.getProportion() / 100) != 0) {
                                        num++;
                                    }
                                }
                                if (vipStrageCardCampaign.getEnable_gift_point()) {
                                    num++;
                                }
                                if (vipStrageCardCampaign.getEnable_gift_growth_value()) {
                                    num++;
                                }
                                if (vipStrageCardCampaign.getCoupon_details() != null && vipStrageCardCampaign.getCoupon_details().size() > 0) {
                                    num++;
                                }
                                // When coupon_reserve is positive and coupon_send has reached it
                                // (e.g. reserve 100, send 100), the coupons are used up. They
                                // leave the count, the campaign's coupon list and coupon quantity
                                // are cleared, and the view gets an empty array.
                                if (vipStrageCardCampaign.getCoupon_reserve() > 0 &&
                                        vipStrageCardCampaign.getCoupon_send() >= vipStrageCardCampaign.getCoupon_reserve()
                                        && vipStrageCardCampaign.getCoupon_details() != null &&
                                        vipStrageCardCampaign.getCoupon_details().size() > 0) {
                                    LogToFileUtils.getInstance().write("储值有礼消费券已发完");
                                    num -= 1;
                                    vipStrageCardCampaign.setCoupon_details(new ArrayList<>());
                                    vipStrageCardCampaign.setDeposit_coupon_num(0);
                                    couponDetails = new JsonArray();
                                } else {
                                    // Otherwise the raw coupon_details array at the same index i
                                    // is read from a fresh parse of the response text, so the view
                                    // gets the server's JSON rather than Gson objects.
                                    JsonObject jsonElement = new JsonParser().parse(result).getAsJsonArray().get(i).getAsJsonObject();
                                    couponDetails = jsonElement.get("coupon_details") != null && jsonElement.get("coupon_details").isJsonArray()
                                            ? jsonElement.getAsJsonArray("coupon_details") : new JsonArray();
                                }
                                // Optional mode with fewer picks than gift kinds, e.g.
                                // deposit_gift_num 2 against money, points and coupons (num 3).
                                // The member has to choose, so the gift info is built and control
                                // falls through to set canShow.
                                if (vipStrageCardCampaign.getDeposit_gift_optional() && optionalQuantity < num) {
                                    LogToFileUtils.getInstance().write("储值有礼弹框");
                                    getGiftInfo(info, vipStrageCardCampaign, xOutMainMoney, optionalQuantity);
                                } else if (vipStrageCardCampaign.getDeposit_gift_optional() && optionalQuantity < num) {
                                    break;
                                } else if (vipStrageCardCampaign.getCoupon_details() == null || vipStrageCardCampaign.getCoupon_details().size() == 0 || vipStrageCardCampaign.getDeposit_coupon_num() >= vipStrageCardCampaign.getCoupon_details().size()) {
                                    // 不弹框：只带回活动，不显示
                                    LogToFileUtils.getInstance().write("储值有礼不弹框");
                                    info.setAllFree(true);
                                    getGiftInfo(info, vipStrageCardCampaign, xOutMainMoney, optionalQuantity);
                                    currentCampaign = vipStrageCardCampaign;
                                    break;
                                } else if (vipStrageCardCampaign.getDeposit_coupon_num() >= vipStrageCardCampaign.getCoupon_details().size() || vipStrageCardCampaign.getDeposit_coupon_num() < 1) {
                                    // Leaving here keeps canShow false and currentCampaign null,
                                    // and the view gets info with nothing filled in.
                                    break;
                                } else {
                                    // What remains has at least one coupon to pick but fewer than
                                    // the listed coupons, so the dialog offers only the coupon
                                    // choice, with allFree set for the other gifts.
                                    LogToFileUtils.getInstance().write("储值有礼弹框仅可选券");
                                    info.setAllFree(true);
                                    getGiftInfo(info, vipStrageCardCampaign, xOutMainMoney, optionalQuantity);
                                }
                                currentCampaign = vipStrageCardCampaign;
                                canShow = true;
                                break;
                            }
                        }
                        // Runs once per successful response. couponDetails is null when nothing
                        // matched, empty when coupons are used up, and otherwise the server's raw
                        // array.
                        getUiInterface().onGetOptionalDepositSuccess(canShow, info, currentCampaign, couponDetails);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("储值有礼查找活动失败 onDataFailure:" + response.getMsg());
                        // Failures come back through the same success callback with canShow false,
                        // so the view handles them like finding no campaign.
                        getUiInterface().onGetOptionalDepositSuccess(false, null, null, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.printStackTrace();
                        LogToFileUtils.getInstance().write("储值有礼查找活动失败 onError");
                        getUiInterface().onGetOptionalDepositSuccess(false, null, null, null);
                    }
                });
    }

    /**
     * 拼接赠送信息
     *
     * @param info
     * @param vipStrageCardCampaign
     */
    private void getGiftInfo(VipStrangeCardWithGiftInfo info,
                             VipStrageCardCampaign vipStrageCardCampaign, float xOutMainMoney, int optionalQuantity) {
        // This method only sets fields on info and never clears them. The caller passes a fresh
        // object, so the fields of gifts the campaign does not enable stay unset.
        info.setOptionalQuantity(optionalQuantity);
        if (vipStrageCardCampaign.getEnable_gift_money()) {
            // A fixed gift_money takes priority; only when it is 0 is the gift worked out from
            // proportion. E.g. a top-up of 500 at proportion 8 gives getNewFloat(40.0).
            if (vipStrageCardCampaign.getGift_money() != 0) {
                info.setPresentMoney(vipStrageCardCampaign.getGift_money());
            } else {
                info.setPresentMoney(NumberUtil.getNewFloat(xOutMainMoney * vipStrageCardCampaign.getProportion() / 100));
            }
        }
        if (vipStrageCardCampaign.getEnable_gift_point()) {
            info.setPoint(vipStrageCardCampaign.getGift_point());
        }
        if (vipStrageCardCampaign.getEnable_gift_growth_value()) {
            info.setGrowthValue(vipStrageCardCampaign.getGift_growth_value());
        }
        // Tickets are listed only when at least one coupon may be taken and details exist. After
        // the used-up branch both are cleared, so no tickets are added.
        if (vipStrageCardCampaign.getDeposit_coupon_num() > 0 && vipStrageCardCampaign.getCoupon_details() != null && vipStrageCardCampaign.getCoupon_details().size() > 0) {
            List<VipStrangeCardWithGiftInfo.TicketDetail> ticketDetails = new ArrayList<>();
            for (VipStrageCardCampaign.CouponDetailsDTO couponDetail : vipStrageCardCampaign.getCoupon_details()) {
                ticketDetails.add(new VipStrangeCardWithGiftInfo.TicketDetail(couponDetail.getCoupon_name(), couponDetail.getCoupon_amount()));
            }
            // How many of the listed coupons the member may take.
            info.setTicketOptionalQuantity(vipStrageCardCampaign.getDeposit_coupon_num());
            info.setTicketDetails(ticketDetails);
        }
    }


    /**
     * 应用储值有礼的活动
     *
     * @param couponDetail
     * @param applyOptionalDepositResult
     */
    public void applyOptionalDeposit(String couponDetail, ApplyOptionalDepositResult applyOptionalDepositResult) {
        // The caller builds the JSON; it is kept in Constant.REQUEST_BODY and posted as it is.
        Constant.REQUEST_BODY = couponDetail;
        LogToFileUtils.getInstance().write("应用储值有礼: request=    " + couponDetail);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), couponDetail);
        NetManager.getInstance().create(VipSendCardApi.class).applyOptionalDeposit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        LogToFileUtils.getInstance().write("应用储值有礼活动成功 onSuccess");
                        // The callback may be null, in which case the outcome is only logged.
                        // Otherwise it gets true on success and false on either failure path.
                        if (applyOptionalDepositResult != null) {
                            applyOptionalDepositResult.onApplyOptionalDepositResult(true);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("应用储值有礼活动失败 onDataFailure:" + response.getMsg());
                        if (applyOptionalDepositResult != null) {
                            applyOptionalDepositResult.onApplyOptionalDepositResult(false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.printStackTrace();
                        LogToFileUtils.getInstance().write("应用储值有礼活动失败 onError");
                        if (applyOptionalDepositResult != null) {
                            applyOptionalDepositResult.onApplyOptionalDepositResult(false);
                        }
                    }
                });
    }

    /**
     * Gives the caller of applyOptionalDeposit the outcome directly instead of through
     * StrangeView.
     */
    public interface ApplyOptionalDepositResult {
        void onApplyOptionalDepositResult(boolean isSuccess);
    }

    /**
     * Static, so the click throttle covers every StrangePre instance and carries over when a new
     * presenter is created.
     */
    private static long lastClickTime;
    /**
     * Milliseconds, compared with differences of System.currentTimeMillis.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
}

/*
 * Looks up member cards for the add-member dialog by phone number, phone suffix, payment code,
 * gift card code, printed card number or card key, and fetches member analysis data. Each public
 * entry point picks a CRM or a non-CRM endpoint from a boolean flag. Each one subscribes on the io
 * scheduler and delivers results to AddVipDialogView on the Android main thread. Found cards are
 * sorted into an integer result code by a chain of state checks, and the code is passed to
 * OnFindOk or OnFindCrmOk. Along the way the lookups write two pieces of static state:
 * Constant.VIP_MULTIPLE_CARD and LibConfig.activeVipCardTypeBean.
 */
package com.norvador.pos.ui.vip.add_vip;

import android.text.TextUtils;

import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BasePresenter;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.net.MercuryNetManager;
import com.norvador.pos.net.NetManager;
import com.norvador.pos.ui.vip.vip_detial.VipDetailApi;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AddVipDialogImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.GiftCard;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.model.VipUserInfoCrm;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.VipUserInfoCheckUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own; everything it keeps between calls lives in static fields of
 * Constant and LibConfig, so two lookups in flight at once overwrite each other's values.
 */
public class AddVipDialogPre extends BasePresenter<AddVipDialogView> {
    /**
     * The view handed to BasePresenter is what getUiInterface() returns in every callback below,
     * and it is also passed to each BaseObserver.
     */
    public AddVipDialogPre(AddVipDialogView uiInterface) {
        super(uiInterface);
    }


    /**
     * The products flag chooses the CRM path. The iscash, canFindPrintNum and comment arguments
     * reach only findByPhoneCRM; the non-CRM path receives the phone number alone.
     */
    public void findByPhone(String phone, boolean products, boolean iscash, boolean canFindPrintNum, String comment) {
        LogToFileUtils.getInstance().write("根据手机号码查找有效会员列表:" + phone + " isCRM " + products);
        if (products) {
            findByPhoneCRM(phone, iscash, canFindPrintNum, comment);
        } else {
            findByPhoneNoCRM(phone);
        }
    }

    /**
     * Queries by the tail of a phone number under LibConfig.SYSTEM_BOOK. It shows the loading
     * dialog when the request subscribes. Because nothing but onSuccess is overridden, errors,
     * data failures and completion fall to BaseObserver's default handling.
     */
    public void findByPhoneSuffix(String phone) {
        NetManager.getInstance()
                .create(AddVipDialogApi.class)
                .getVipUserInfoListByPhoneSuffix(LibConfig.SYSTEM_BOOK, phone, LibConfig.policyPromotionWecomCustomerOnly)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<VipUserInfoCrm>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipUserInfoCrm>> response) {
                        // The server list is passed straight to the view with no filtering, no
                        // state classification and no change to VIP_MULTIPLE_CARD.
                        getUiInterface().onSuffixFindVipUserInfoCRMOK(response.getResult());
                    }
                });
    }

    private void findByPhoneCRM(String phone, boolean iscash, boolean canFindPrintNum, String comment) {
        // The WeCom-customer-only restriction is sent as true only when this is a cash lookup and
        // the policy flag is set; any other lookup sends false.
        NetManager.getInstance().create(AddVipDialogApi.class)
                .getVipByPhoneV2(phone, iscash && LibConfig.policyPromotionWecomCustomerOnly)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                        // Hands off to the public findByPhoneCRMSuccess, so the same card
                        // selection logic runs whether the data came from this request or from a
                        // caller that already holds a VipUserInfoCrm.
                        findByPhoneCRMSuccess(iscash, canFindPrintNum, comment, response.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first. Then the multi-card flag is cleared so that
                        // a failed lookup does not leave the previous member's value behind.
                        super.onError(e);
                        Constant.VIP_MULTIPLE_CARD = false;
                        // On a socket timeout the shared NetManager is released and the view gets
                        // a fixed retry message. For any other exception, e.getMessage() is passed
                        // through as is.
                        if (e instanceof SocketTimeoutException) {
                            NetManager.getInstance().release();
                            LogToFileUtils.getInstance().write("会员录入异常:超时！--- 请求失败，请重新录入");
                            getUiInterface().OnFindFailure("请求失败，请重新录入");
                        } else {
                            LogToFileUtils.getInstance().write("会员录入异常: --- " + e.getMessage());
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                        super.onDataFailure(response);
                        Constant.VIP_MULTIPLE_CARD = false;
                        // This exact code and message pair is treated as "no member found" and
                        // reported as code 3 with null, the same outcome as a null result in
                        // findByPhoneCRMSuccess. Any other data failure shows the server's
                        // message.
                        if (response.getCode().equals("20005") && response.getMsg().equals("查询无对应会员")) {
                            getUiInterface().OnFindCrmOk(3, null);
                        } else {
                            getUiInterface().OnFindFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // RxJava calls onComplete or onError, never both, so onCompleteF is not
                        // called when the request fails with an exception.
                        getUiInterface().onCompleteF();
                    }
                });
    }


    /**
     * Decides between showing a card list and reporting one classified card. A cash lookup
     * (iscash) filters out invalid cards and may drop the current card_user. A non-cash lookup
     * keeps invalid cards, copies member fields onto each card and may switch to the list when the
     * chosen card fails VipUserInfoCheckUtil.cardPayCheck.
     */
    public void findByPhoneCRMSuccess(boolean iscash, boolean canFindPrintNum, String comment, VipUserInfoCrm vipUserInfoCrm) {
        LogToFileUtils.getInstance().write("根据手机号码查找有效会员列表 response.getResult():" + GsonUtils.getInstance().toJson(vipUserInfoCrm));
        if (vipUserInfoCrm != null) {
            if (iscash) {
                // Passing false drops expired cards and cards whose state name is the combined
                // initial/enabled/lost string. getVipUserInfoList may also blank default_card on
                // vipUserInfoCrm if the default card is filtered out.
                List<VipUserInfo> vipUserInfoList = getVipUserInfoList(vipUserInfoCrm, vipUserInfoCrm.getCard_users(), false);
                // Checks whether the card held in card_user survived the filters. setAddVipType(1)
                // is applied to every card visited up to and including the matching one; because
                // of the break, cards after the match keep their previous type.
                if (vipUserInfoCrm.getCard_user() != null) {
                    boolean isExit = false;
                    for (VipUserInfo vipUserInfo : vipUserInfoList) {
                        vipUserInfo.setAddVipType(1);
                        if (vipUserInfo.getCard_user_num().equals(vipUserInfoCrm.getCard_user().getCard_user_num())) {
                            isExit = true;
                            break;
                        }
                    }
                    // When card_user is not among the usable cards, both card_user and
                    // default_card are cleared. TextUtils.isEmpty(getDefault_card()) below then
                    // becomes true, which pushes a multi-card member toward the list.
                    if (!isExit) {
                        vipUserInfoCrm.setCard_user(null);
                        vipUserInfoCrm.setDefault_card(null);
                    }

                }
                // Set from the filtered count, not the raw server count. For example, three cards
                // of which one is locked gives two, so the flag is true.
                Constant.VIP_MULTIPLE_CARD = vipUserInfoList.size() > 1;
                vipUserInfoCrm.setCard_users(vipUserInfoList);
                // The list is shown when there is more than one usable card and any of these
                // holds: a card config exists that is not the customer-discount type, there is no
                // default card, or canFindPrintNum is set. Example: two cards, default card
                // present, canFindPrintNum false, vipCardConfig null gives false, so the else
                // branch reports a single card.
                if (vipUserInfoList.size() > 1 && ((LibConfig.vipCardConfig != null && !LibConfig.vipCardConfig.isCustomerDiscountType()) || (TextUtils.isEmpty(vipUserInfoCrm.getDefault_card()) || canFindPrintNum))) {
                    // The list is rebuilt by VipUtil from vipUserInfoCrm, which by now holds the
                    // filtered card_users set just above, so filtered cards do not come back.
                    vipUserInfoList = VipUtil.getInstance().getVipUserInfoList(vipUserInfoCrm);
                    getUiInterface().OnFindListOk(vipUserInfoList);
                } else {

                    // The view still receives the filtered list, which may have zero or one
                    // entries here, before the single card result.
                    getUiInterface().OnFindListOk(vipUserInfoList);
                    // The card reported is the one VipUtil derives from vipUserInfoCrm, so it can
                    // differ from the single entry in vipUserInfoList.
                    VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDateCash(vipUserInfoCrm);//查询默认会员卡
                    vipUserInfo.setAddVipType(1);
                    // A card with no printed number is reported as code 12 straight away, before
                    // any card type lookup, so activeVipCardTypeBean keeps its earlier value.
                    if (TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                        getUiInterface().OnFindCrmOk(12, vipUserInfo);
                    } else {

                        // Overwrites the global activeVipCardTypeBean with the type found for this
                        // card's card_type under the active shift's system book. Other code reads
                        // this value after the lookup finishes.
                        LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().
                                getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode()
                                        , "消费卡类型", vipUserInfo.getCard_type());
                        // When the card type is missing locally, only a toast is shown and no
                        // OnFindCrmOk is sent, so the view gets no result code for this lookup.
                        if (LibConfig.activeVipCardTypeBean != null) {
                            vipUserInfo.setCard_user_type_name(LibConfig.activeVipCardTypeBean.getName());
                            vipUserInfo.setCard_user_type_code(vipUserInfo.getCard_type());
                            // The first matching check wins. In this path the IC card test comes
                            // before the card state tests, so an IC card in the initial state
                            // yields 9 here but 2 in findVipByPrintNumCRM, which tests the state
                            // first.
                            if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                                getUiInterface().OnFindCrmOk(9, vipUserInfo);
                            } else if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                getUiInterface().OnFindCrmOk(2, vipUserInfo);
                            } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                                getUiInterface().OnFindCrmOk(5, vipUserInfo);
                            } else if (vipUserInfo.isCard_user_locked()) {
                                getUiInterface().OnFindCrmOk(6, vipUserInfo);
                            } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                getUiInterface().OnFindCrmOk(7, vipUserInfo);
                            } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                getUiInterface().OnFindCrmOk(8, vipUserInfo);
                            } else {

                                // Code 1 is reached only after every earlier check in this chain
                                // has failed to match.
                                getUiInterface().OnFindCrmOk(1, vipUserInfo);
                            }
                        } else {
                            CustomToast.toastShort("该卡类型本地未找到,请数据同步");
                        }
                    }


                }


            } else {
                // Passing true keeps expired cards and cards whose state name is the combined
                // initial/enabled/lost string. Those cards therefore reach the state checks below
                // and get codes 5 or 7 instead of vanishing.
                List<VipUserInfo> vipUserInfoList = getVipUserInfoList(vipUserInfoCrm, vipUserInfoCrm.getCard_users(), true);
                // As in the cash branch, the flag counts the filtered cards.
                Constant.VIP_MULTIPLE_CARD = vipUserInfoList.size() > 1;
                //如果需要列表选择
                if (vipUserInfoList.size() > 1 && (TextUtils.isEmpty(vipUserInfoCrm.getDefault_card()) || "3".equals(comment) || "7".equals(comment) || "5".equals(comment) || "4".equals(comment) || "6".equals(comment))) {

                    // Each listed card gets the member-level fields and its local card type
                    // discounts before the view sees it.
                    for (VipUserInfo vipUserInfo : vipUserInfoList) {
                        updateUserInfo(vipUserInfoCrm, vipUserInfo);
                    }

                    getUiInterface().OnFindListOk(vipUserInfoList);

                } else {
                    // The card starts as VipUtil's choice from vipUserInfoCrm. When exactly one
                    // card survived and there is no default card, that single filtered card
                    // replaces it.
                    VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                    vipUserInfo.setAddVipType(1);
                    if (vipUserInfoList.size() == 1 && TextUtils.isEmpty(vipUserInfoCrm.getDefault_card())) {
                        vipUserInfo = vipUserInfoList.get(0);
                        updateUserInfo(vipUserInfoCrm, vipUserInfo);
                    }

                    // A non-zero first value from cardPayCheck means the chosen card did not pass.
                    // All cards are then refreshed and tagged; with two or more the list is shown
                    // and the method returns; with one that card is used. With none, the failing
                    // card goes on to classification.
                    if (VipUserInfoCheckUtil.cardPayCheck(vipUserInfo).first.intValue() != 0) {
                        for (VipUserInfo userInfo : vipUserInfoList) {
                            updateUserInfo(vipUserInfoCrm, userInfo);
                            userInfo.setAddVipType(1);
                        }
                        if (vipUserInfoList.size() > 1) {
                            getUiInterface().OnFindListOk(vipUserInfoList);
                            return;
                        } else if (vipUserInfoList.size() == 1) {
                            vipUserInfo = vipUserInfoList.get(0);
                        }
                    }
                    // This chain mirrors the cash branch: code 12 for a missing printed number,
                    // the local type lookup, a toast without a callback when the type is missing,
                    // and then first-match-wins codes.
                    if (TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                        getUiInterface().OnFindCrmOk(12, vipUserInfo);
                    } else {
                        // Overwrites the same global card type bean as the cash branch, keyed on
                        // card_type.
                        LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().
                                getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode()
                                        , "消费卡类型", vipUserInfo.getCard_type());
                        if (LibConfig.activeVipCardTypeBean != null) {
                            vipUserInfo.setCard_user_type_name(LibConfig.activeVipCardTypeBean.getName());
                            vipUserInfo.setCard_user_type_code(vipUserInfo.getCard_type());
                            if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                                getUiInterface().OnFindCrmOk(9, vipUserInfo);
                            } else if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                getUiInterface().OnFindCrmOk(2, vipUserInfo);
                            } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                                getUiInterface().OnFindCrmOk(5, vipUserInfo);
                            } else if (vipUserInfo.isCard_user_locked()) {
                                getUiInterface().OnFindCrmOk(6, vipUserInfo);
                            } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                getUiInterface().OnFindCrmOk(7, vipUserInfo);
                            } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                getUiInterface().OnFindCrmOk(8, vipUserInfo);
                            } else {

                                getUiInterface().OnFindCrmOk(1, vipUserInfo);
                            }
                        } else {
                            CustomToast.toastShort("该卡类型本地未找到,请数据同步");
                        }
                    }
                }
            }
        } else {
            // A null CRM result yields code 3. The flag is cleared after the callback, so code
            // inside OnFindCrmOk still sees the value from the previous lookup.
            getUiInterface().OnFindCrmOk(3, null);
            Constant.VIP_MULTIPLE_CARD = false;
        }
    }

    /**
     * Copies the member-level fields from the CRM wrapper onto one card. It then fills discount
     * and type-name fields from the local card type, when one exists for the card's type code.
     */
    private void updateUserInfo(VipUserInfoCrm crm, VipUserInfo vipUserInfo) {
        vipUserInfo.setName(crm.getName());
        vipUserInfo.setBirth(crm.getBirth());
        vipUserInfo.setPoint_multiple(crm.getPoint_multiple());
        vipUserInfo.setPhone(crm.getPhone());
        vipUserInfo.setCustomer_id(crm.getCustomer_id());
        vipUserInfo.setLevel(crm.getLevel());
        vipUserInfo.setLevel_deadline(crm.getLevel_deadline());
        vipUserInfo.setSex(crm.getSex());
        vipUserInfo.setCreate_time(crm.getCreate_time());
        vipUserInfo.setCertificate_id(crm.getCertificate_id());
        vipUserInfo.setCertificate_type(crm.getCertificate_type());
        // The type code is copied from card_type first, because the lookup on the next lines is
        // keyed on it.
        vipUserInfo.setCard_user_type_code(vipUserInfo.getCard_type());
        vipUserInfo.setCardNames(vipUserInfo.getCardNames());
        if (!TextUtils.isEmpty(vipUserInfo.getCard_user_type_code())) {
            // When the type is not known locally, the discount and type-name fields keep whatever
            // the card already had.
            CardTypeParam cardType = RetailPosManager.getCardType(vipUserInfo.getCard_user_type_code());
            if (cardType != null) {
                // Numeric discounts are stored as strings through concatenation with "", while the
                // birth discount level is passed through unchanged.
                vipUserInfo.setCard_user_type_birth_discount("" + cardType.getBirth_discount());
                vipUserInfo.setCard_user_type_birth_discount_level(cardType.getBirth_discount_level());
                vipUserInfo.setCard_user_type_discount("" + cardType.getCard_pay_discount());
                vipUserInfo.setCard_user_type_price_level("" + cardType.getCard_pay_discount_level());
                vipUserInfo.setCard_user_type_name(cardType.getType_name());
            }
        }
    }

    /**
     * 过滤可以使用的会员卡，默认卡排在最前
     *
     * @param isContainInvalidateCards 是否包含无效的卡
     */
    private List<VipUserInfo> getVipUserInfoList(VipUserInfoCrm vipUserInfoCrm, List<VipUserInfo> vipUserInfos, boolean isContainInvalidateCards) {
        // A null card list gives a new empty list, and default_card on vipUserInfoCrm is left
        // untouched.
        if (vipUserInfos == null)
            return new ArrayList<>();
        List<VipUserInfo> list = new ArrayList<>();
        // Keeps the original default card number so it can be put back once the default card
        // passes every filter.
        String defaultVipUserCode = vipUserInfoCrm.getDefault_card();
        for (VipUserInfo vipUserInfo : vipUserInfos) {
            if (vipUserInfo.getCard_user_num().equals(defaultVipUserCode)) {
                // While the default card is being tested, default_card is blanked. If any filter
                // below skips the card, default_card stays "" after the loop. Example: default "A"
                // with card A locked leaves default_card empty, so callers treat the member as
                // having no default card.
                vipUserInfoCrm.setDefault_card("");
            }
            // Cards whose enrolling shop is outside LibConfig.branchGroupList are dropped in both
            // modes.
            if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList))
                continue;
            // Any state name containing this text drops the card in both modes.
            if (vipUserInfo.getCard_state_name().contains("回收"))
                continue;
            // Locked cards are always dropped. The exact combined-state string drops a card only
            // when invalid cards are excluded.
            if (("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name()) && !isContainInvalidateCards) || vipUserInfo.isCard_user_locked()) {
                continue;
            }
            // Cards that fail getIsOverDate are dropped only when invalid cards are excluded.
            if (!VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type()) && !isContainInvalidateCards)
                continue;
            // When the card type is unknown locally, the type filters are skipped and the card is
            // kept.
            CardTypeParam cardType = RetailPosManager.getCardType(vipUserInfo.getCard_type());
            if (cardType != null) {
                // Three conditions drop a card: isEnabled differs from "-1"; onlyBranchUse is
                // "-1", the enrolling shop is non-zero and differs from the login branch; or
                // isUserBranch(LibConfig.BRANCH_NUM) is false. Example: onlyBranchUse "-1", login
                // branch 2, enrolling shop 5 drops the card, while enrolling shop 0 keeps it.
                VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(cardType.getType_name());
                //按卡类型的启用状态和门店限制过滤
                if ((vipCardTypeBean != null && !"-1".equals(vipCardTypeBean.getIsEnabled()))
                        || (vipCardTypeBean != null && vipCardTypeBean.getOnlyBranchUse() != null && "-1".equals(vipCardTypeBean.getOnlyBranchUse()) && LibConfig.activeLoginBean.getBranch_num() != vipUserInfo.getCard_user_enroll_shop() && vipUserInfo.getCard_user_enroll_shop() != 0)
                        || (vipCardTypeBean != null && !vipCardTypeBean.isUserBranch(LibConfig.BRANCH_NUM)))
                    continue;
            }


            // A card is put at the front when its number equals the original default card number
            // kept before the loop.
            if (defaultVipUserCode != null && vipUserInfo.getCard_user_num() != null && defaultVipUserCode.equals(vipUserInfo.getCard_user_num())) {
                list.add(0, vipUserInfo);
            } else {
                list.add(vipUserInfo);
            }
            // The default card passed every filter, so the original default_card is restored on
            // vipUserInfoCrm.
            if (vipUserInfo.getCard_user_num().equals(defaultVipUserCode)) {
                vipUserInfoCrm.setDefault_card(defaultVipUserCode);
            }
        }


        // The returned list is new, but it holds the same VipUserInfo objects as the input, so
        // later setters also change the cards held by vipUserInfoCrm.
        return list;
    }


    /**
     * The non-CRM phone lookup applies no local filtering. Two or more results show the list, one
     * result is classified, and a missing or empty result or a code other than "0" gives 3.
     */
    private void findByPhoneNoCRM(String phone) {
        NetManager.getInstance().create(AddVipDialogApi.class).getVipByPhone(phone, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getUiInterface().showLoadingDialog())
                .subscribe(new BaseObserver<BaseResponse<List<VipUserInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipUserInfo>> response) {
                        // The multi-card flag is set from the raw server count, because this path
                        // has no filter step.
                        if (response.getCode().equals("0")) {
                            if (response.getResult() != null && response.getResult().size() > 1) {
                                Constant.VIP_MULTIPLE_CARD = true;
                                getUiInterface().OnFindListOk(response.getResult());
                            } else {
                                Constant.VIP_MULTIPLE_CARD = false;
                                if (response.getResult() != null && response.getResult().size() == 1) {

                                    // The non-CRM paths look up the card type by
                                    // card_user_type_name rather than by the card_type code used
                                    // in the CRM paths.
                                    LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().
                                            getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(),
                                                    "消费卡类型",
                                                    response.getResult().get(0).getCard_user_type_name());
                                    // The order of checks matches the CRM phone path, IC card
                                    // first. Results go to OnFindOk rather than OnFindCrmOk, and a
                                    // missing local card type does not stop classification.
                                    if (response.getResult().get(0).getCard_user_type().equals("IC卡")) {
                                        getUiInterface().OnFindOk(9, response.getResult().get(0));
                                    } else if ("初始化".equals(response.getResult().get(0).getCard_state_name())) {
                                        getUiInterface().OnFindOk(2, response.getResult().get(0));
                                    } else if ("初始化|启用|挂失".equals(response.getResult().get(0).getCard_state_name())) {
                                        getUiInterface().OnFindOk(5, response.getResult().get(0));
                                    } else if (response.getResult().get(0).isCard_user_locked()) {
                                        getUiInterface().OnFindOk(6, response.getResult().get(0));
                                    } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(response.getResult().get(0).getCard_user_deadline(), response.getResult().get(0).getCard_type())) {
                                        getUiInterface().OnFindOk(7, response.getResult().get(0));
                                    } else if (!AddVipDialogImpl.getInstance().isInSameGroup(response.getResult().get(0).getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                        getUiInterface().OnFindOk(8, response.getResult().get(0));
                                    } else {
                                        getUiInterface().OnFindOk(1, response.getResult().get(0));
                                    }

                                } else {
                                    // A missing or empty list is reported the same way as a non-"0" response
                                    // code.
                                    getUiInterface().OnFindOk(3, null);
                                }
                            }
                        } else {
                            getUiInterface().OnFindOk(3, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof SocketTimeoutException) {
                            NetManager.getInstance().release();
                            LogToFileUtils.getInstance().write("会员录入异常:超时！" + "--- 请求失败，请重新录入");
                            getUiInterface().OnFindFailure("请求失败，请重新录入");
                        } else {
                            LogToFileUtils.getInstance().write("会员录入异常: " + "--- " + e.getMessage());
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<List<VipUserInfo>> response) {
                        super.onDataFailure(response);
                        // Unlike the CRM handlers, this one shows the message without clearing
                        // VIP_MULTIPLE_CARD.
                        getUiInterface().OnFindFailure(response.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getUiInterface().onCompleteF();
                    }

                });
    }


    /**
     * The products flag chooses the CRM or non-CRM payment code lookup. Neither path shows the
     * loading dialog, because neither chain adds doOnSubscribe.
     */
    public void findVipByPayCode(String card, boolean products) {

        LogToFileUtils.getInstance().write("根据会员卡付款码读取会员卡 findVipByPayCode:" + card);
        if (products) {
            findVipByPayCodeCRM(card);
        } else {
            findVipByPayCodeNoCRM(card);
        }

    }

    /**
     * The request is made with the WeCom-only policy flag as it stands. The multi-card flag is
     * always cleared on success, since a payment code resolves to one card.
     */
    private void findVipByPayCodeCRM(String card) {
        NetManager.getInstance()
                .create(AddVipDialogApi.class)
                .getCrmVipByPay(card, true, LibConfig.policyPromotionWecomCustomerOnly)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (response.getResult() != null) {
                            VipUserInfoCrm vipUserInfoCrm = response.getResult();
                            // The card comes from VipUtil's default card pick. The scanned code is
                            // stored on it so the payment code travels with the card the view
                            // receives.
                            VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                            vipUserInfo.setPayCardCode(card);
                            if (vipUserInfo == null || TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                getUiInterface().OnFindCrmOk(12, vipUserInfo);
                            } else {
                                // Overwrites the global card type bean. When it comes back null,
                                // classification still goes on; only the expiry check, which
                                // requires a non-null bean, is skipped.
                                LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().
                                        getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode()
                                                , "消费卡类型", vipUserInfo.getCard_type());

                                // This chain has no IC card check and no missing-type toast, so an
                                // IC card read by payment code can reach code 1.
                                if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                    getUiInterface().OnFindCrmOk(2, vipUserInfo);
                                } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                                    getUiInterface().OnFindCrmOk(5, vipUserInfo);
                                } else if (vipUserInfo.isCard_user_locked()) {
                                    getUiInterface().OnFindCrmOk(6, vipUserInfo);
                                } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                    getUiInterface().OnFindCrmOk(7, vipUserInfo);
                                } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                    getUiInterface().OnFindCrmOk(8, vipUserInfo);
                                } else {

                                    getUiInterface().OnFindCrmOk(1, vipUserInfo);
                                }
                            }
                        } else {
                            // A null result here gives code 4, while the phone lookup reports a
                            // missing member as 3.
                            getUiInterface().OnFindCrmOk(4, null);
                        }
                    }


                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                        super.onDataFailure(response);
                        Constant.VIP_MULTIPLE_CARD = false;
                        getUiInterface().OnFindFailure(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (e instanceof SocketTimeoutException) {
                            NetManager.getInstance().release();
                            LogToFileUtils.getInstance().write("会员录入异常:超时！" + "--- 请求失败，请重新录入");
                            getUiInterface().OnFindFailure("请求失败，请重新录入");
                        } else {
                            LogToFileUtils.getInstance().write("会员录入异常: " + "--- " + e.getMessage());
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getUiInterface().onCompleteF();
                    }
                });

    }

    /**
     * The non-CRM payment code lookup passes true for both extra request flags. A result is
     * classified only when the response code is "0" and the result is non-null; otherwise code 4
     * is sent.
     */
    private void findVipByPayCodeNoCRM(String card) {
        NetManager.getInstance().create(AddVipDialogApi.class).getVipByPay(card, true, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> response) {
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (response.getCode().equals("0")) {
                            if (response.getResult() != null) {
                                // The view receives a null list before the single-card result.
                                getUiInterface().OnFindListOk(null);
                                LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().
                                        getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(),
                                                "消费卡类型",
                                                response.getResult().getCard_user_type_name());
                                // This chain starts with the initial-state test and has no IC card
                                // check.
                                if ("初始化".equals(response.getResult().getCard_state_name())) {
                                    getUiInterface().OnFindOk(2, response.getResult());
                                } else if ("初始化|启用|挂失".equals(response.getResult().getCard_state_name())) {
                                    getUiInterface().OnFindOk(5, response.getResult());
                                } else if (response.getResult().isCard_user_locked()) {
                                    getUiInterface().OnFindOk(6, response.getResult());
                                } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(response.getResult().getCard_user_deadline(), response.getResult().getCard_type())) {
                                    getUiInterface().OnFindOk(7, response.getResult());
                                } else if (!AddVipDialogImpl.getInstance().isInSameGroup(response.getResult().getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                    getUiInterface().OnFindOk(8, response.getResult());
                                } else {

                                    getUiInterface().OnFindOk(1, response.getResult());
                                }

                            } else {
                                getUiInterface().OnFindOk(4, null);
                            }
                        } else {
                            getUiInterface().OnFindOk(4, null);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                        getUiInterface().OnFindFailure(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof SocketTimeoutException) {
                            NetManager.getInstance().release();
                            LogToFileUtils.getInstance().write("会员录入异常:超时！" + "--- 请求失败，请重新录入");
                            getUiInterface().OnFindFailure("请求失败，请重新录入");
                        } else {
                            LogToFileUtils.getInstance().write("会员录入异常: " + "--- " + e.getMessage());
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getUiInterface().onCompleteF();
                    }
                });

    }


    /**
     * Looks up a payment code through MercuryNetManager instead of NetManager. The usage event is
     * recorded before the request is sent.
     */
    public void findVipByPayCodeByMercury(String card) {

        LogToFileUtils.getInstance().write("根据会员卡付款码读取会员卡 水星 findVipByPayCodeByMercury:" + card);
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INPUT_VIP_TYPE_BY_PAYCODE);

        MercuryNetManager.getInstance()
                .create(AddVipDialogApi.class)
                .getVipByPayByMercury(card)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> response) {
                        // Any non-null result is reported as code 1 with no state, lock, expiry or
                        // branch checks, marked with server card type 1 and carrying the scanned
                        // code.
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (response.getResult() != null) {
                            response.getResult().setServerCardType(1);
                            response.getResult().setPayCardCode(card);
                            getUiInterface().OnFindOk(1, response.getResult());
                        } else {
                            getUiInterface().OnFindOk(4, null);
                        }
                    }


                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                        Constant.VIP_MULTIPLE_CARD = false;
                        getUiInterface().OnFindFailure(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (e instanceof SocketTimeoutException) {
                            // On timeout this handler releases NetManager, not the
                            // MercuryNetManager that made the request.
                            NetManager.getInstance().release();
                            LogToFileUtils.getInstance().write("会员录入异常:超时！" + "--- 请求失败，请重新录入");
                            getUiInterface().OnFindFailure("请求失败，请重新录入");
                        } else {
                            LogToFileUtils.getInstance().write("会员录入异常: " + "--- " + e.getMessage());
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getUiInterface().onCompleteF();
                    }
                });

    }


    public void findVipByGiftCardCode(String payCardCode) {
        LogToFileUtils.getInstance().write("线下礼品卡2.0 findVipByGiftCardCode:" + payCardCode);
        NetManager.getInstance().create(AddVipDialogApi.class).getVipByGiftCard(LibConfig.SYSTEM_BOOK, payCardCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GiftCard>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<GiftCard> response) {
                        if (response.getResult() != null) {
                            // Only state code 1 builds a card. Any other state code is logged with
                            // its code and name and reported as 4, the same as a null result.
                            if (1 == response.getResult().getState_code()) {
                                VipUserInfo vipUserInfo = new VipUserInfo();
                                vipUserInfo.setOpen_id(response.getResult().getOpen_id());
                                // Balance and customer id are converted with String.valueOf; if
                                // getCustomer_id() returns a boxed null, this yields the text
                                // "null" rather than a null field.
                                vipUserInfo.setBalance(String.valueOf(response.getResult().getBalance()));
                                vipUserInfo.setCustomer_id(String.valueOf(response.getResult().getCustomer_id()));
                                vipUserInfo.setCard_user_type(response.getResult().getCard_type_name());
                                // The printed card number fills both card_print_num and number,
                                // and the gift card's type name is used as the card user type.
                                vipUserInfo.setCard_print_num(response.getResult().getCard_printed_num());
                                vipUserInfo.setNumber(response.getResult().getCard_printed_num());
                                vipUserInfo.setPhysic_print_num(response.getResult().getCard_physical_num());
                                vipUserInfo.setPayCardCode(payCardCode);
                                vipUserInfo.setCardId(response.getResult().getCard_id());
                                vipUserInfo.setServerCardType(1);
                                LogToFileUtils.getInstance().write("线下礼品卡2.0 findVipByGiftCardCode onSuccess vipUserInfo:" + GsonUtils.getInstance().toJson(vipUserInfo));
                                // Reported as code 1 without going through the card type lookup,
                                // so activeVipCardTypeBean is left unchanged.
                                getUiInterface().OnFindOk(1, vipUserInfo);
                            } else {
                                LogToFileUtils.getInstance().write("线下礼品卡2.0 findVipByGiftCardCode fail state_code:" + response.getResult().getState_code() + " state_name:" + response.getResult().getState_name());
                                getUiInterface().OnFindOk(4, null);
                            }
                        } else {
                            LogToFileUtils.getInstance().write("线下礼品卡2.0 findVipByGiftCardCode result null");
                            getUiInterface().OnFindOk(4, null);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<GiftCard> response) {
                        super.onDataFailure(response);
                        LogToFileUtils.getInstance().write("线下礼品卡2.0 findVipByGiftCardCode onDataFailure:" + response.getMsg());
                        getUiInterface().OnFindFailure(response.getMsg());
                    }

                    // Timeouts get no special case here: NetManager is not released and the raw
                    // exception message is shown.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogToFileUtils.getInstance().write("线下礼品卡2.0 findVipByGiftCardCode onError:" + e.getMessage());
                        getUiInterface().OnFindFailure(e.getMessage());
                    }
                });

    }


    /**
     * Records the printed-number usage event for both paths, then lets products choose the CRM or
     * non-CRM lookup.
     */
    public void findVipByPrintNum(String printNum, boolean products) {
        LogToFileUtils.getInstance().write("根据表面卡号查找有效会员 findVipByPrintNum:" + printNum + " isCRM:" + products);
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.INPUT_VIP_TYPE_BY_PRINTNUM);
        if (products) {
            findVipByPrintNumCRM(printNum);
        } else {
            findVipByPrintNumNoCRM(printNum);
        }
    }

    /**
     * The CRM printed-number lookup tags the found card with add type 2, where the phone path uses
     * 1. It tests the initial state before the IC card type.
     */
    private void findVipByPrintNumCRM(String print_num) {
        NetManager.getInstance().create(AddVipDialogApi.class)
                .getVipByPrintNumV2(print_num, true, LibConfig.policyPromotionWecomCustomerOnly)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (response.getCode().equals("0")) {
                            VipUserInfoCrm vipUserInfoCrm = response.getResult();
                            // The view receives a null list before either a code 4 for a missing
                            // result or a single classified card.
                            getUiInterface().OnFindListOk(null);

                            if (vipUserInfoCrm == null) {
                                getUiInterface().OnFindOk(4, null);
                            } else {

                                VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                                vipUserInfo.setAddVipType(2);
                                // Both a null card from VipUtil and an empty printed number give
                                // code 12, with whatever object was produced.
                                if (vipUserInfo == null || TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                    getUiInterface().OnFindCrmOk(12, vipUserInfo);
                                } else {
                                    LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().
                                            getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode()
                                                    , "消费卡类型", vipUserInfo.getCard_type());
                                    // As in the phone path, a card type missing locally gives only
                                    // a toast and no result code.
                                    if (LibConfig.activeVipCardTypeBean != null) {
                                        vipUserInfo.setCard_user_type_name(LibConfig.activeVipCardTypeBean.getName());
                                        vipUserInfo.setCard_user_type_code(vipUserInfo.getCard_type());
                                        if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                            getUiInterface().OnFindCrmOk(2, vipUserInfo);
                                        } else if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                                            getUiInterface().OnFindCrmOk(9, vipUserInfo);
                                        } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                                            getUiInterface().OnFindCrmOk(5, vipUserInfo);
                                        } else if (vipUserInfo.isCard_user_locked()) {
                                            getUiInterface().OnFindCrmOk(6, vipUserInfo);
                                        } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                            getUiInterface().OnFindCrmOk(7, vipUserInfo);
                                        } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                            getUiInterface().OnFindCrmOk(8, vipUserInfo);
                                        } else {

                                            getUiInterface().OnFindCrmOk(1, vipUserInfo);
                                        }
                                    } else {
                                        CustomToast.toastShort("该卡类型本地未找到,请数据同步");
                                    }
                                }
                            }
                        } else {
                            getUiInterface().OnFindCrmOk(4, null);
                        }
                    }


                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                        super.onDataFailure(response);
                        Constant.VIP_MULTIPLE_CARD = false;
                        getUiInterface().OnFindFailure(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (e instanceof SocketTimeoutException) {
                            NetManager.getInstance().release();
                            LogToFileUtils.getInstance().write("会员录入异常:超时！" + "--- 请求失败，请重新录入");
                            getUiInterface().OnFindFailure("请求失败，请重新录入");
                        } else {
                            LogToFileUtils.getInstance().write("会员录入异常: " + "--- " + e.getMessage());
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The flag is cleared once more on completion, so it stays false after
                        // this lookup whichever branch ran.
                        Constant.VIP_MULTIPLE_CARD = false;
                        getUiInterface().onCompleteF();
                    }
                });

    }


    /**
     * The non-CRM printed-number lookup gives code 4 for a null result or a non-"0" code.
     * Otherwise it classifies the card with the initial-state test first and the IC card test
     * second.
     */
    private void findVipByPrintNumNoCRM(String print_num) {
        NetManager.getInstance().create(AddVipDialogApi.class).getVipByPrintNum(print_num, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> response) {
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (response.getCode().equals("0")) {
                            if (response.getResult() == null) {
                                getUiInterface().OnFindOk(4, null);
                            } else {
                                // Keyed on the type name, like the other non-CRM lookups; a null
                                // bean only skips the expiry check.
                                LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().
                                        getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode()
                                                , "消费卡类型", response.getResult().getCard_user_type_name());
                                if ("初始化".equals(response.getResult().getCard_state_name())) {
                                    getUiInterface().OnFindOk(2, response.getResult());
                                } else if (response.getResult().getCard_user_type().equals("IC卡")) {
                                    getUiInterface().OnFindOk(9, response.getResult());
                                } else if ("初始化|启用|挂失".equals(response.getResult().getCard_state_name())) {
                                    getUiInterface().OnFindOk(5, response.getResult());
                                } else if (response.getResult().isCard_user_locked()) {
                                    getUiInterface().OnFindOk(6, response.getResult());
                                } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(response.getResult().getCard_user_deadline(), response.getResult().getCard_type())) {
                                    getUiInterface().OnFindOk(7, response.getResult());
                                } else if (!AddVipDialogImpl.getInstance().isInSameGroup(response.getResult().getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                    getUiInterface().OnFindOk(8, response.getResult());
                                } else {

                                    getUiInterface().OnFindOk(1, response.getResult());
                                }
                            }
                        } else {
                            getUiInterface().OnFindOk(4, null);
                        }
                    }


                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                        Constant.VIP_MULTIPLE_CARD = false;
                        getUiInterface().OnFindFailure(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (e instanceof SocketTimeoutException) {
                            NetManager.getInstance().release();
                            LogToFileUtils.getInstance().write("会员录入异常:超时！" + "--- 请求失败，请重新录入");
                            getUiInterface().OnFindFailure("请求失败，请重新录入");
                        } else {
                            LogToFileUtils.getInstance().write("会员录入异常: " + "--- " + e.getMessage());
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getUiInterface().onCompleteF();
                    }
                });

    }


    /**
     * Passing null CenterData turns off the changed-card check in both detail lookups.
     */
    public void getDetailMessage(String card_key, boolean isCRM) {
        getDetailMessage(card_key, null, isCRM);

    }


    /**
     * Reads a member by card key. When CenterData is given, its printed number is compared with
     * the server's, so a card that has been replaced is refused.
     */
    public void getDetailMessage(String card_key, CenterData centerData, boolean isCRM) {
        LogToFileUtils.getInstance().write("IC卡根据卡主键 读取会员信息 getDetailMessage start:" + card_key);
        if (isCRM) {
            getDetailMessageCRM(card_key, centerData);
        } else {
            getDetailMessageNoCRM(card_key, centerData);
        }
    }

    /**
     * On a "0" response the changed-card check runs first and can return before any other
     * callback. A null result then gives code 4, and a card is classified with the initial-state
     * test ahead of the IC card test.
     */
    private void getDetailMessageCRM(String card_key, CenterData centerData) {
        NetManager.getInstance().create(VipDetailApi.class).getCrmVipDetail(card_key, true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfoCrm>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfoCrm> response) {
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (response.getCode().equals("0")) {
                            // Refused only when CenterData, the result and its card_user are all
                            // present and the printed numbers differ. Example: CenterData "001"
                            // against a server card "002" gives the failure message and no
                            // OnFindListOk.
                            if (centerData != null && response.getResult() != null && response.getResult().getCard_user() != null && response.getResult().getCard_user().getCard_print_num() != null && !response.getResult().getCard_user().getCard_print_num().equals(centerData.getPrint_num())) {
                                getUiInterface().OnFindFailure("此卡已换卡");
                                return;
                            }
                            // The null list goes to the view after the changed-card check, so a
                            // refused card never triggers it.
                            getUiInterface().OnFindListOk(null);

                            if (response.getResult() == null) {
                                getUiInterface().OnFindCrmOk(4, null);
                            } else {
                                VipUserInfoCrm vipUserInfoCrm = response.getResult();

                                VipUserInfo vipUserInfo = VipUtil.getInstance().getVipUserInfoDate(vipUserInfoCrm);
                                if (vipUserInfo == null || TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                                    // Unlike the other lookups, code 12 is sent here with null
                                    // instead of the card object.
                                    getUiInterface().OnFindCrmOk(12, null);
                                } else {
                                    // A null bean still lets classification go on; only the expiry
                                    // check is skipped.
                                    LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().
                                            getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode()
                                                    , "消费卡类型", vipUserInfo.getCard_type());
                                    if ("初始化".equals(vipUserInfo.getCard_state_name())) {
                                        getUiInterface().OnFindCrmOk(2, vipUserInfo);
                                    } else if (vipUserInfo.getCard_user_type().equals("IC卡")) {
                                        getUiInterface().OnFindCrmOk(9, vipUserInfo);
                                    } else if ("初始化|启用|挂失".equals(vipUserInfo.getCard_state_name())) {
                                        getUiInterface().OnFindCrmOk(5, vipUserInfo);
                                    } else if (vipUserInfo.isCard_user_locked()) {
                                        getUiInterface().OnFindCrmOk(6, vipUserInfo);
                                    } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(vipUserInfo.getCard_user_deadline(), vipUserInfo.getCard_type())) {
                                        getUiInterface().OnFindCrmOk(7, vipUserInfo);
                                    } else if (!AddVipDialogImpl.getInstance().isInSameGroup(vipUserInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                        getUiInterface().OnFindCrmOk(8, vipUserInfo);
                                    } else {

                                        getUiInterface().OnFindCrmOk(1, vipUserInfo);
                                    }
                                }
                            }
                        } else {
                            getUiInterface().OnFindCrmOk(4, null);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfoCrm> response) {
                        super.onDataFailure(response);
                        Constant.VIP_MULTIPLE_CARD = false;
                        getUiInterface().OnFindFailure(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (e instanceof SocketTimeoutException) {
                            NetManager.getInstance().release();
                            LogToFileUtils.getInstance().write("会员录入异常:超时！" + "--- 请求失败，请重新录入");
                            getUiInterface().OnFindFailure("请求失败，请重新录入");
                        } else {
                            LogToFileUtils.getInstance().write("会员录入异常: " + "--- " + e.getMessage());
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getUiInterface().onCompleteF();
                    }
                });
    }

    /**
     * The non-CRM detail lookup compares the result's own printed number. If that number is null,
     * the changed-card check is skipped and the card is classified as usual.
     */
    private void getDetailMessageNoCRM(String card_key, CenterData centerData) {
        NetManager.getInstance().create(VipDetailApi.class).getVipDetail(card_key, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipUserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipUserInfo> response) {
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (response.getCode().equals("0")) {
                            // Example: CenterData "001" and result "001" passes; result "002"
                            // gives the changed-card failure and returns before any result code.
                            if (centerData != null && response.getResult() != null && response.getResult().getCard_print_num() != null && !response.getResult().getCard_print_num().equals(centerData.getPrint_num())) {
                                getUiInterface().OnFindFailure("此卡已换卡");
                                return;
                            }
                            if (response.getResult() == null) {
                                getUiInterface().OnFindOk(4, null);
                            } else {
                                // The type lookup uses the type name, so only the expiry check
                                // depends on whether this succeeds.
                                LibConfig.activeVipCardTypeBean = BookResourceImpl.getInstance().
                                        getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode()
                                                , "消费卡类型", response.getResult().getCard_user_type_name());
                                if ("初始化".equals(response.getResult().getCard_state_name())) {
                                    getUiInterface().OnFindOk(2, response.getResult());
                                } else if (response.getResult().getCard_user_type().equals("IC卡")) {
                                    getUiInterface().OnFindOk(9, response.getResult());
                                } else if ("初始化|启用|挂失".equals(response.getResult().getCard_state_name())) {
                                    getUiInterface().OnFindOk(5, response.getResult());
                                } else if (response.getResult().isCard_user_locked()) {
                                    getUiInterface().OnFindOk(6, response.getResult());
                                } else if (LibConfig.activeVipCardTypeBean != null && !VipUtil.getInstance().getIsOverDate(response.getResult().getCard_user_deadline(), response.getResult().getCard_type())) {
                                    getUiInterface().OnFindOk(7, response.getResult());
                                } else if (!AddVipDialogImpl.getInstance().isInSameGroup(response.getResult().getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
                                    getUiInterface().OnFindOk(8, response.getResult());
                                } else {

                                    getUiInterface().OnFindOk(1, response.getResult());
                                }
                            }

                        } else {
                            getUiInterface().OnFindOk(4, null);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<VipUserInfo> response) {
                        super.onDataFailure(response);
                        Constant.VIP_MULTIPLE_CARD = false;
                        getUiInterface().OnFindFailure(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Constant.VIP_MULTIPLE_CARD = false;
                        if (e instanceof SocketTimeoutException) {
                            NetManager.getInstance().release();
                            LogToFileUtils.getInstance().write("会员录入异常:超时！" + "--- 请求失败，请重新录入");
                            getUiInterface().OnFindFailure("请求失败，请重新录入");
                        } else {
                            LogToFileUtils.getInstance().write("会员录入异常: " + "--- " + e.getMessage());
                            getUiInterface().OnFindFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getUiInterface().onCompleteF();
                    }
                });
    }


    /**
     * Fetches analysis data for a member key without a loading dialog. Only a non-null result
     * reaches OnFindVipAnalyseOk; a null result produces no callback at all, and failures fall to
     * BaseObserver's default handling.
     */
    public void findVipAnalyseInfo(String vipKey) {
        NetManager.getInstance()
                .create(AddVipDialogApi.class)
                .getVipAnalyseInfo(vipKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipAnalyseInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipAnalyseInfo> response) {
                        if (response.getResult() != null) {
                            VipAnalyseInfo vipAnalyseInfo = response.getResult();
                            if (vipAnalyseInfo != null) {
                                getUiInterface().OnFindVipAnalyseOk(vipAnalyseInfo);
                            }
                        }
                    }
                });
    }

}

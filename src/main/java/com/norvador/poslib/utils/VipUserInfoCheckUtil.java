/*
 * Classifies a member's identity and decides whether their stored-value card may be used at this
 * POS. cardPayCheck runs an ordered series of checks and returns the first failure as a code and
 * message, or (0, "") when all pass; isCardValid reduces that result to a boolean. The other
 * predicates look up the card type through RetailPosManager and read its flags, where the string
 * "-1" marks a flag as set. All checks read static state in LibConfig, so login, branch and shift
 * data must be loaded before any of them is called.
 */
package com.norvador.poslib.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AddVipDialogImpl;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VipUserInfoCheckUtil {

    public enum VipUserState {
        ID_NO_CARD,          // 手机号，无卡
        ID_WITH_CARD,        // 手机号，有卡
        NO_ID_WITH_CARD,     // 无手机号，有卡，且为普通卡
        NO_ID_NO_CARD        // 无手机号，无卡
    }

    /**
     * Tests whether the phone and card number are empty, in that order. A member with no phone but
     * a card whose level is "-1" counts as identified, so that case yields ID_WITH_CARD rather
     * than NO_ID_WITH_CARD. The user must be non-null, and on that branch so must its level.
     */
    public static VipUserState customIdentifyState(VipUserInfo user) {
        if (TextUtils.isEmpty(user.getPhone()) && TextUtils.isEmpty(user.getCard_print_num())) {
            return VipUserState.NO_ID_NO_CARD;
        } else if (TextUtils.isEmpty(user.getPhone()) && !TextUtils.isEmpty(user.getCard_print_num())) {
            if (user.getLevel().equals("-1")) {
                return VipUserState.ID_WITH_CARD;
            } else {
                return VipUserState.NO_ID_WITH_CARD;
            }
        } else if (!TextUtils.isEmpty(user.getPhone()) && TextUtils.isEmpty(user.getCard_print_num())) {
            return VipUserState.ID_NO_CARD;
        } else if (!TextUtils.isEmpty(user.getPhone()) && !TextUtils.isEmpty(user.getCard_print_num())) {
            return VipUserState.ID_WITH_CARD;
        } else {
            return VipUserState.NO_ID_NO_CARD;
        }
    }

    /**
     * Matches the cases that customIdentifyState reports as ID_*. Because of short-circuiting,
     * getLevel() is only read when the phone is empty.
     */
    public static boolean isCustomIdentify(VipUserInfo userinfo) {
        return !TextUtils.isEmpty(userinfo.getPhone()) || userinfo.getLevel().equals("-1");
    }

    /**
     * Codes: 0 with an empty message means usable, 5 lost, 6 locked, 7 expired, 8 outside the
     * branch group, 9 no card number, and 10 for a missing or disabled card type. Code 7 is reused
     * for a branch-only card used elsewhere. Checking stops at the first failure, so the order
     * decides which message the cashier sees. A null user yields code 0.
     */
    public static Pair<Integer, String> cardPayCheck(VipUserInfo userinfo) {
        Pair<Integer, String> result = new Pair<>(0, "");
        if (userinfo == null) {
            return result;
        }
        if ("挂失".equals(userinfo.getCard_state_name())) {
            String msg_0 = "储值卡[" + userinfo.getCard_print_num() + "]已挂失，无法使用";
            result = new Pair<>(5, msg_0);
            return result;
        }
        if (userinfo.isCard_user_locked()) {
            String msg_0 = "储值卡[" + userinfo.getCard_print_num() + "]已锁定，无法使用";
            result = new Pair<>(6, msg_0);
            return result;
        }
        {
            // Expiry is only checked while LibConfig.activeVipCardTypeBean is set. getIsOverDate
            // returns false once the deadline has passed, hence the negation.
            boolean b = LibConfig.activeVipCardTypeBean != null && !getIsOverDate(userinfo.getCard_user_deadline(), userinfo.getCard_type());
            if (b) {
                String msg_0 = "储值卡[" + userinfo.getCard_print_num() + "]已过期，无法使用";
                result = new Pair<>(7, msg_0);
                return result;
            }
        }
        // An enroll shop of 0 or less skips the branch-group check.
        if (userinfo.getCard_user_enroll_shop() > 0 && !AddVipDialogImpl.getInstance().isInSameGroup(userinfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
            String msg_0 = "储值卡[" + userinfo.getCard_print_num() + "]无法在当前门店使用";
            result = new Pair<>(8, msg_0);
            return result;
        }
        if (TextUtils.isEmpty(userinfo.getCard_print_num())) {
            String msg_0 = "无可用储值卡";
            result = new Pair<>(9, msg_0);
            return result;
        }
        VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(userinfo.getCard_user_type_name());
        if (vipCardTypeBean == null) {
            String msg_0 = "找不到相应卡类型";
            result = new Pair<>(10, msg_0);
            return result;
        }
        if (!"-1".equals(vipCardTypeBean.getIsEnabled())) {
            String msg_0 = "卡类型未启用";
            result = new Pair<>(10, msg_0);
            return result;
        }
        {
            // The branch-only rule applies when the type flag is "-1" and the enroll shop is
            // non-zero and differs from the logged-in branch. For example, a card enrolled at
            // branch 3 used at branch 5 fails, while one with enroll shop 0 passes.
            boolean b = vipCardTypeBean.getOnlyBranchUse() != null
                    && "-1".equals(vipCardTypeBean.getOnlyBranchUse())
                    && LibConfig.activeLoginBean.getBranch_num() != userinfo.getCard_user_enroll_shop()
                    && userinfo.getCard_user_enroll_shop() != 0;
            if (b) {
                String msg_0 = "该卡只能在发卡门店使用";
                result = new Pair<>(7, msg_0);
                return result;
            }
        }
        return result;
    }

    /**
     * Applies the same branch-only rule as cardPayCheck, but looks the type up by getCard_type
     * instead of getCard_user_type_name. The group check runs whatever the enroll shop value is.
     * userInfo must be non-null, because the later checks dereference it.
     */
    public static boolean isEnrollShopDo(VipUserInfo userInfo) {
        VipCardTypeBean vipCardTypeBean = null;
        if (userInfo != null && userInfo.getCard_type() != null) {
            vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(userInfo.getCard_type());
        }
        if (vipCardTypeBean != null && vipCardTypeBean.getOnlyBranchUse() != null && vipCardTypeBean.getOnlyBranchUse().equals("-1") && LibConfig.activeLoginBean.getBranch_num() != userInfo.getCard_user_enroll_shop() && userInfo.getCard_user_enroll_shop() != 0) {
            return false;
        }
        if (!AddVipDialogImpl.getInstance().isInSameGroup(userInfo.getCard_user_enroll_shop(), LibConfig.branchGroupList)) {
            return false;
        }
        return true;
    }

    public static boolean isUserBranchNumCard(VipUserInfo user) {
        VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(user.getCard_user_type_name());
        if (vipCardTypeBean == null) {
            return false;
        }
        // The card type is asked whether LibConfig.BRANCH_NUM is one of its usable branches.
        if (!vipCardTypeBean.isUserBranch(LibConfig.BRANCH_NUM)) {
            return false;
        }
        return true;
    }

    public static boolean isCardTypeValid(VipUserInfo user) {
        VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(user.getCard_user_type_name());
        if (vipCardTypeBean == null) {
            return false;
        }
        if (!"-1".equals(vipCardTypeBean.getIsEnabled())) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the card type exists and its getSupportStrange flag is "-1"; a
     * missing flag counts as false.
     */
    public static boolean isCardTypeDeposit(VipUserInfo user) {
        VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(user.getCard_user_type_name());
        if (vipCardTypeBean == null) {
            return false;
        }
        if (vipCardTypeBean.getSupportStrange() == null) {
            return false;
        }
        if (!vipCardTypeBean.getSupportStrange().equals("-1")) {
            return false;
        }
        return true;
    }

    public static boolean isCardValid(VipUserInfo userinfo) {
        if (userinfo == null) {
            return false;
        }
        // Unlike cardPayCheck, this method reports a null user as invalid.
        return VipUserInfoCheckUtil.cardPayCheck(userinfo).first == 0;
    }


    /**
     * Returns true while the card is still usable and false once it has expired. An empty deadline
     * means no expiry, and so does a card type whose book entry has AlwaysPeriodOfValidity "-1".
     * The type name is resolved through RetailPosManager.getCardType and then looked up in the
     * current shift's book under "消费卡类型".
     */
    private static boolean getIsOverDate(String nowDeadline, String cardTypeName) {
        if (TextUtils.isEmpty(nowDeadline))
            return true;
        CardTypeParam cardTypeParam = RetailPosManager.getCardType(cardTypeName);
        if (cardTypeParam != null) {
            VipCardTypeBean vipCardTypeBean = BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", cardTypeParam.getType_name());
            if (vipCardTypeBean != null && "-1".equals(vipCardTypeBean.getAlwaysPeriodOfValidity())) {
                return true;
            }
        }
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(nowDeadline);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null)
            date = TimeUtil.stringToDate(nowDeadline, TimeUtil.DATE);
        if (date == null)
            return true;
        // the card stays valid through the whole day after the deadline
        if (System.currentTimeMillis() >= (date.getTime() + 24 * 60 * 60 * 1000)) {
            // This is reached once the current time is at least deadline plus 86,400,000 ms. A
            // deadline at 00:00:00 therefore expires at 00:00:00 the next day.
            return false;
        }
        return true;
    }
}

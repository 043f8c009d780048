/*
 * Binds the views of the dialog_vip_strange layout to typed final fields, so callers reach each
 * view without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind looks up 43 views by resource id in a fixed order and stops at the first one that is
 * absent, throwing an exception that names that view's field. Only when every lookup succeeds does
 * it call the private constructor. The resulting object never changes: each field is written once,
 * and getRoot returns the same LinearLayout the lookups started from.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * ViewBinding only requires getRoot. The private constructor means instances come only from the
 * static factories, and every instance has all of its views present. A binding holds references to
 * all 43 views plus the root, so it keeps the whole inflated tree reachable for as long as it is
 * held.
 */
public final class DialogVipStrangeBinding implements ViewBinding {
    /**
     * Private, unlike the view fields, and exposed only through getRoot. It is the object bind
     * received, cast to LinearLayout after all the child lookups succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoKeyboardView autoKeyboardView;

    @NonNull
    public final Spinner dialogAddVipSaleman;

    @NonNull
    public final TextView dialogVipStrangeAdd1;

    @NonNull
    public final TextView dialogVipStrangeAdd2;

    @NonNull
    public final TextView dialogVipStrangeAdd3;

    @NonNull
    public final TextView dialogVipStrangeAdd4;

    /**
     * Typed as RelativeLayout, so bind requires the view under dialog_vip_strange_cem to be that
     * class or a subclass, not just any layout.
     */
    @NonNull
    public final RelativeLayout dialogVipStrangeCem;

    @NonNull
    public final CheckBox dialogVipStrangeCheckBox;

    @NonNull
    public final TextView dialogVipStrangeCheckBoxTv;

    @NonNull
    public final EditText dialogVipStrangeCouponEt;

    @NonNull
    public final LinearLayout dialogVipStrangeCouponLay;

    @NonNull
    public final RelativeLayout dialogVipStrangeFreeLay;

    @NonNull
    public final TextView dialogVipStrangeFreeMoneyTv;

    @NonNull
    public final TextView dialogVipStrangeFreeTv;

    @NonNull
    public final TextView dialogVipStrangeFreeTvDes;

    /**
     * Declared as plain View because bind looks it up as View, so any view class under this id is
     * accepted, but only View methods are available without a cast. The same holds for
     * dialogVipStrangeLine1.
     */
    @NonNull
    public final View dialogVipStrangeLeftTransparent;

    @NonNull
    public final View dialogVipStrangeLine1;

    /**
     * Typed as LinearLayout, unlike dialogVipStrangeLine1, which is a plain View. A view of
     * another class under dialog_vip_strange_line_2 makes bind fail rather than produce a binding.
     */
    @NonNull
    public final LinearLayout dialogVipStrangeLine2;

    @NonNull
    public final TextView dialogVipStrangeNumTv;

    @NonNull
    public final EditText dialogVipStrangeOrderEt;

    @NonNull
    public final LinearLayout dialogVipStrangeOrderLay;

    @NonNull
    public final EditText dialogVipStrangePayEt;

    @NonNull
    public final LinearLayout dialogVipStrangePayLay;

    @NonNull
    public final TextView dialogVipStrangePayTv;

    /**
     * This is the support-library RecyclerView imported from android.support.v7.widget, so the
     * layout's view with this id must be that class or a subclass of it.
     */
    @NonNull
    public final RecyclerView dialogVipStrangePayTypeRecycle;

    /**
     * Typed as TextView, while the other fields ending in Et are EditText. Only TextView methods
     * are reachable through it, and any TextView subclass, EditText included, satisfies the
     * lookup.
     */
    @NonNull
    public final TextView dialogVipStrangePhoneEt;

    @NonNull
    public final TextView dialogVipStrangeRemainTv;

    @NonNull
    public final TextView dialogVipStrangeStrangeAfterNumTv;

    @NonNull
    public final TextView dialogVipStrangeStrangeAfterNumTvDes;

    @NonNull
    public final LinearLayout dialogVipStrangeStrangeLay;

    @NonNull
    public final Button dialogVipStrangeStrangeMemo;

    @NonNull
    public final EditText dialogVipStrangeStrangeNum;

    @NonNull
    public final TextView dialogVipStrangeStrangeNumTv;

    @NonNull
    public final TextView dialogVipStrangeStrangeOtherSetting;

    @NonNull
    public final TextView dialogVipStrangeTitle;

    @NonNull
    public final TextView dialogVipStrangeTypeTv;

    @NonNull
    public final LinearLayout llReverseStore;

    @NonNull
    public final LinearLayout llSalemanView;

    @NonNull
    public final LinearLayout llStoreBalance;

    @NonNull
    public final TextView tvDepositAmount;

    @NonNull
    public final TextView tvPayAmount;

    @NonNull
    public final TextView tvPayTypeAndClientInfo;

    @NonNull
    public final TextView tvPrincipalPresent;

    private DialogVipStrangeBinding(@NonNull LinearLayout rootView, @NonNull AutoKeyboardView autoKeyboardView,
                                    @NonNull Spinner dialogAddVipSaleman, @NonNull TextView dialogVipStrangeAdd1,
                                    @NonNull TextView dialogVipStrangeAdd2, @NonNull TextView dialogVipStrangeAdd3,
                                    @NonNull TextView dialogVipStrangeAdd4, @NonNull RelativeLayout dialogVipStrangeCem,
                                    @NonNull CheckBox dialogVipStrangeCheckBox,
                                    @NonNull TextView dialogVipStrangeCheckBoxTv,
                                    @NonNull EditText dialogVipStrangeCouponEt,
                                    @NonNull LinearLayout dialogVipStrangeCouponLay,
                                    @NonNull RelativeLayout dialogVipStrangeFreeLay,
                                    @NonNull TextView dialogVipStrangeFreeMoneyTv,
                                    @NonNull TextView dialogVipStrangeFreeTv,
                                    @NonNull TextView dialogVipStrangeFreeTvDes,
                                    @NonNull View dialogVipStrangeLeftTransparent, @NonNull View dialogVipStrangeLine1,
                                    @NonNull LinearLayout dialogVipStrangeLine2, @NonNull TextView dialogVipStrangeNumTv,
                                    @NonNull EditText dialogVipStrangeOrderEt,
                                    @NonNull LinearLayout dialogVipStrangeOrderLay,
                                    @NonNull EditText dialogVipStrangePayEt,
                                    @NonNull LinearLayout dialogVipStrangePayLay,
                                    @NonNull TextView dialogVipStrangePayTv,
                                    @NonNull RecyclerView dialogVipStrangePayTypeRecycle,
                                    @NonNull TextView dialogVipStrangePhoneEt,
                                    @NonNull TextView dialogVipStrangeRemainTv,
                                    @NonNull TextView dialogVipStrangeStrangeAfterNumTv,
                                    @NonNull TextView dialogVipStrangeStrangeAfterNumTvDes,
                                    @NonNull LinearLayout dialogVipStrangeStrangeLay,
                                    @NonNull Button dialogVipStrangeStrangeMemo,
                                    @NonNull EditText dialogVipStrangeStrangeNum,
                                    @NonNull TextView dialogVipStrangeStrangeNumTv,
                                    @NonNull TextView dialogVipStrangeStrangeOtherSetting,
                                    @NonNull TextView dialogVipStrangeTitle,
                                    @NonNull TextView dialogVipStrangeTypeTv,
                                    @NonNull LinearLayout llReverseStore,
                                    @NonNull LinearLayout llSalemanView,
                                    @NonNull LinearLayout llStoreBalance,
                                    @NonNull TextView tvDepositAmount,
                                    @NonNull TextView tvPayAmount,
                                    @NonNull TextView tvPayTypeAndClientInfo,
                                    @NonNull TextView tvPrincipalPresent) {
        // The constructor only copies references and checks nothing. That is why it is private and
        // reached only from bind, after every lookup has returned a non-null view.
        this.rootView = rootView;
        this.autoKeyboardView = autoKeyboardView;
        this.dialogAddVipSaleman = dialogAddVipSaleman;
        this.dialogVipStrangeAdd1 = dialogVipStrangeAdd1;
        this.dialogVipStrangeAdd2 = dialogVipStrangeAdd2;
        this.dialogVipStrangeAdd3 = dialogVipStrangeAdd3;
        this.dialogVipStrangeAdd4 = dialogVipStrangeAdd4;
        this.dialogVipStrangeCem = dialogVipStrangeCem;
        this.dialogVipStrangeCheckBox = dialogVipStrangeCheckBox;
        this.dialogVipStrangeCheckBoxTv = dialogVipStrangeCheckBoxTv;
        this.dialogVipStrangeCouponEt = dialogVipStrangeCouponEt;
        this.dialogVipStrangeCouponLay = dialogVipStrangeCouponLay;
        this.dialogVipStrangeFreeLay = dialogVipStrangeFreeLay;
        this.dialogVipStrangeFreeMoneyTv = dialogVipStrangeFreeMoneyTv;
        this.dialogVipStrangeFreeTv = dialogVipStrangeFreeTv;
        this.dialogVipStrangeFreeTvDes = dialogVipStrangeFreeTvDes;
        this.dialogVipStrangeLeftTransparent = dialogVipStrangeLeftTransparent;
        this.dialogVipStrangeLine1 = dialogVipStrangeLine1;
        this.dialogVipStrangeLine2 = dialogVipStrangeLine2;
        this.dialogVipStrangeNumTv = dialogVipStrangeNumTv;
        this.dialogVipStrangeOrderEt = dialogVipStrangeOrderEt;
        this.dialogVipStrangeOrderLay = dialogVipStrangeOrderLay;
        this.dialogVipStrangePayEt = dialogVipStrangePayEt;
        this.dialogVipStrangePayLay = dialogVipStrangePayLay;
        this.dialogVipStrangePayTv = dialogVipStrangePayTv;
        this.dialogVipStrangePayTypeRecycle = dialogVipStrangePayTypeRecycle;
        this.dialogVipStrangePhoneEt = dialogVipStrangePhoneEt;
        this.dialogVipStrangeRemainTv = dialogVipStrangeRemainTv;
        this.dialogVipStrangeStrangeAfterNumTv = dialogVipStrangeStrangeAfterNumTv;
        this.dialogVipStrangeStrangeAfterNumTvDes = dialogVipStrangeStrangeAfterNumTvDes;
        this.dialogVipStrangeStrangeLay = dialogVipStrangeStrangeLay;
        this.dialogVipStrangeStrangeMemo = dialogVipStrangeStrangeMemo;
        this.dialogVipStrangeStrangeNum = dialogVipStrangeStrangeNum;
        this.dialogVipStrangeStrangeNumTv = dialogVipStrangeStrangeNumTv;
        this.dialogVipStrangeStrangeOtherSetting = dialogVipStrangeStrangeOtherSetting;
        this.dialogVipStrangeTitle = dialogVipStrangeTitle;
        this.dialogVipStrangeTypeTv = dialogVipStrangeTypeTv;
        this.llReverseStore = llReverseStore;
        this.llSalemanView = llSalemanView;
        this.llStoreBalance = llStoreBalance;
        this.tvDepositAmount = tvDepositAmount;
        this.tvPayAmount = tvPayAmount;
        this.tvPayTypeAndClientInfo = tvPayTypeAndClientInfo;
        this.tvPrincipalPresent = tvPrincipalPresent;
    }

    /**
     * Narrows the View return type declared by ViewBinding to LinearLayout, so callers can use
     * LinearLayout methods on the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root itself, not a copy, so changes made through it affect the displayed
        // layout.
        return rootView;
    }

    /**
     * Inflates with no parent. LayoutInflater then has no container to build layout parameters
     * from, so the layout root's own layout_ attributes are not applied until a caller adds
     * getRoot() to a container with parameters of its own.
     */
    @NonNull
    public static DialogVipStrangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with attachToParent false, so the null parent is never dereferenced on this
        // path.
        return inflate(inflater, null, false);
    }

    /**
     * Adds the inflated root to parent itself instead of letting LayoutInflater attach it. This
     * keeps the return value the binding for the layout root in both cases.
     */
    @NonNull
    public static DialogVipStrangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passes false for attachToRoot even when the caller asked to attach. When LayoutInflater
        // attaches, it returns the parent rather than the inflated root, and bind must receive the
        // layout root. A non-null parent is still used here to build the root's layout parameters
        // from the layout_ attributes.
        View root = inflater.inflate(R.layout.dialog_vip_strange, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly. The view is added before bind runs, so it is already in parent if bind later
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths funnel through bind, so a layout missing an id fails the same way
        // however the binding was created.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a LinearLayout and that contains all 43 ids.
     * findViewById checks the root itself and then its descendants, so the ids may sit at any
     * depth. When an id appears more than once, the view found first by that search is bound.
     */
    @NonNull
    public static DialogVipStrangeBinding bind(@NonNull View rootView) {
        // Each lookup first records its field name so that a missing view can be reported by name.
        String missingId;
        // The label shares its name with the local String, which Java allows because labels and
        // variables are separate namespaces. Every break missingId leaves this block and lands on
        // the throw below. The normal path returns from inside the block, so the throw is reached
        // only through a break, and missingId is always assigned before it.
        missingId:
        {
            // Lookups run in field order and stop at the first absence. Example: if the layout
            // lacks only dialog_vip_strange_add_3, the first four lookups succeed, missingId
            // becomes dialogVipStrangeAdd3, the null check breaks out, and the message reads
            // Missing required view with ID: dialogVipStrangeAdd3.
            missingId = "autoKeyboardView";
            // findViewById is generic, so its result is cast to the declared type at this
            // assignment. A view with this id but of an unrelated class throws ClassCastException
            // here instead of being reported by name.
            AutoKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
            // Only a null result leads to the named exception. Later views are not looked up once
            // one is missing, so a layout missing several ids reports only the earliest in this
            // order.
            if (autoKeyboardView == null) {
                break missingId;
            }

            missingId = "dialogAddVipSaleman";
            Spinner dialogAddVipSaleman = rootView.findViewById(R.id.dialog_add_vip_saleman);
            if (dialogAddVipSaleman == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeAdd1";
            TextView dialogVipStrangeAdd1 = rootView.findViewById(R.id.dialog_vip_strange_add_1);
            if (dialogVipStrangeAdd1 == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeAdd2";
            TextView dialogVipStrangeAdd2 = rootView.findViewById(R.id.dialog_vip_strange_add_2);
            if (dialogVipStrangeAdd2 == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeAdd3";
            TextView dialogVipStrangeAdd3 = rootView.findViewById(R.id.dialog_vip_strange_add_3);
            if (dialogVipStrangeAdd3 == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeAdd4";
            TextView dialogVipStrangeAdd4 = rootView.findViewById(R.id.dialog_vip_strange_add_4);
            if (dialogVipStrangeAdd4 == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeCem";
            RelativeLayout dialogVipStrangeCem = rootView.findViewById(R.id.dialog_vip_strange_cem);
            if (dialogVipStrangeCem == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeCheckBox";
            CheckBox dialogVipStrangeCheckBox = rootView.findViewById(R.id.dialog_vip_strange_check_box);
            if (dialogVipStrangeCheckBox == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeCheckBoxTv";
            TextView dialogVipStrangeCheckBoxTv = rootView.findViewById(R.id.dialog_vip_strange_check_box_tv);
            if (dialogVipStrangeCheckBoxTv == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeCouponEt";
            EditText dialogVipStrangeCouponEt = rootView.findViewById(R.id.dialog_vip_strange_coupon_et);
            if (dialogVipStrangeCouponEt == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeCouponLay";
            LinearLayout dialogVipStrangeCouponLay = rootView.findViewById(R.id.dialog_vip_strange_coupon_lay);
            if (dialogVipStrangeCouponLay == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeFreeLay";
            RelativeLayout dialogVipStrangeFreeLay = rootView.findViewById(R.id.dialog_vip_strange_free_lay);
            if (dialogVipStrangeFreeLay == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeFreeMoneyTv";
            TextView dialogVipStrangeFreeMoneyTv = rootView.findViewById(R.id.dialog_vip_strange_free_money_tv);
            if (dialogVipStrangeFreeMoneyTv == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeFreeTv";
            TextView dialogVipStrangeFreeTv = rootView.findViewById(R.id.dialog_vip_strange_free_tv);
            if (dialogVipStrangeFreeTv == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeFreeTvDes";
            TextView dialogVipStrangeFreeTvDes = rootView.findViewById(R.id.dialog_vip_strange_free_tv_des);
            if (dialogVipStrangeFreeTvDes == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeLeftTransparent";
            // Declared as View, so this lookup can fail only through absence, never through a
            // class mismatch.
            View dialogVipStrangeLeftTransparent = rootView.findViewById(R.id.dialog_vip_strange_left_transparent);
            if (dialogVipStrangeLeftTransparent == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeLine1";
            View dialogVipStrangeLine1 = rootView.findViewById(R.id.dialog_vip_strange_line_1);
            if (dialogVipStrangeLine1 == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeLine2";
            LinearLayout dialogVipStrangeLine2 = rootView.findViewById(R.id.dialog_vip_strange_line_2);
            if (dialogVipStrangeLine2 == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeNumTv";
            TextView dialogVipStrangeNumTv = rootView.findViewById(R.id.dialog_vip_strange_num_tv);
            if (dialogVipStrangeNumTv == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeOrderEt";
            EditText dialogVipStrangeOrderEt = rootView.findViewById(R.id.dialog_vip_strange_order_et);
            if (dialogVipStrangeOrderEt == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeOrderLay";
            LinearLayout dialogVipStrangeOrderLay = rootView.findViewById(R.id.dialog_vip_strange_order_lay);
            if (dialogVipStrangeOrderLay == null) {
                break missingId;
            }

            missingId = "dialogVipStrangePayEt";
            EditText dialogVipStrangePayEt = rootView.findViewById(R.id.dialog_vip_strange_pay_et);
            if (dialogVipStrangePayEt == null) {
                break missingId;
            }

            missingId = "dialogVipStrangePayLay";
            LinearLayout dialogVipStrangePayLay = rootView.findViewById(R.id.dialog_vip_strange_pay_lay);
            if (dialogVipStrangePayLay == null) {
                break missingId;
            }

            missingId = "dialogVipStrangePayTv";
            TextView dialogVipStrangePayTv = rootView.findViewById(R.id.dialog_vip_strange_pay_tv);
            if (dialogVipStrangePayTv == null) {
                break missingId;
            }

            missingId = "dialogVipStrangePayTypeRecycle";
            // The layout's view under this id must be the support-library RecyclerView class or a
            // subclass of it. A RecyclerView from any other package is an unrelated class, and the
            // assignment fails with ClassCastException.
            RecyclerView dialogVipStrangePayTypeRecycle = rootView.findViewById(R.id.dialog_vip_strange_pay_type_recycle);
            if (dialogVipStrangePayTypeRecycle == null) {
                break missingId;
            }

            missingId = "dialogVipStrangePhoneEt";
            // Declared as TextView, so an EditText or any other TextView subclass under
            // dialog_vip_strange_phone_et passes this lookup.
            TextView dialogVipStrangePhoneEt = rootView.findViewById(R.id.dialog_vip_strange_phone_et);
            if (dialogVipStrangePhoneEt == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeRemainTv";
            TextView dialogVipStrangeRemainTv = rootView.findViewById(R.id.dialog_vip_strange_remain_tv);
            if (dialogVipStrangeRemainTv == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeStrangeAfterNumTv";
            TextView dialogVipStrangeStrangeAfterNumTv = rootView.findViewById(R.id.dialog_vip_strange_strange_after_num_tv);
            if (dialogVipStrangeStrangeAfterNumTv == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeStrangeAfterNumTvDes";
            TextView dialogVipStrangeStrangeAfterNumTvDes = rootView.findViewById(R.id.dialog_vip_strange_strange_after_num_tv_des);
            if (dialogVipStrangeStrangeAfterNumTvDes == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeStrangeLay";
            LinearLayout dialogVipStrangeStrangeLay = rootView.findViewById(R.id.dialog_vip_strange_strange_lay);
            if (dialogVipStrangeStrangeLay == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeStrangeMemo";
            // Typed as Button, so a plain TextView under dialog_vip_strange_strange_memo fails the
            // cast even though Button extends TextView.
            Button dialogVipStrangeStrangeMemo = rootView.findViewById(R.id.dialog_vip_strange_strange_memo);
            if (dialogVipStrangeStrangeMemo == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeStrangeNum";
            EditText dialogVipStrangeStrangeNum = rootView.findViewById(R.id.dialog_vip_strange_strange_num);
            if (dialogVipStrangeStrangeNum == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeStrangeNumTv";
            TextView dialogVipStrangeStrangeNumTv = rootView.findViewById(R.id.dialog_vip_strange_strange_num_tv);
            if (dialogVipStrangeStrangeNumTv == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeStrangeOtherSetting";
            TextView dialogVipStrangeStrangeOtherSetting = rootView.findViewById(R.id.dialog_vip_strange_strange_other_setting);
            if (dialogVipStrangeStrangeOtherSetting == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeTitle";
            TextView dialogVipStrangeTitle = rootView.findViewById(R.id.dialog_vip_strange_title);
            if (dialogVipStrangeTitle == null) {
                break missingId;
            }

            missingId = "dialogVipStrangeTypeTv";
            TextView dialogVipStrangeTypeTv = rootView.findViewById(R.id.dialog_vip_strange_type_tv);
            if (dialogVipStrangeTypeTv == null) {
                break missingId;
            }

            missingId = "llReverseStore";
            // The fields starting with ll and tv follow the same pattern as the rest. Their
            // resource names use their own prefixes rather than dialog_vip_strange, so any rename
            // must keep each id and field pair in step.
            LinearLayout llReverseStore = rootView.findViewById(R.id.ll_reverse_store);
            if (llReverseStore == null) {
                break missingId;
            }

            missingId = "llSalemanView";
            LinearLayout llSalemanView = rootView.findViewById(R.id.ll_saleman_view);
            if (llSalemanView == null) {
                break missingId;
            }

            missingId = "llStoreBalance";
            LinearLayout llStoreBalance = rootView.findViewById(R.id.ll_store_balance);
            if (llStoreBalance == null) {
                break missingId;
            }

            missingId = "tvDepositAmount";
            TextView tvDepositAmount = rootView.findViewById(R.id.tv_deposit_amount);
            if (tvDepositAmount == null) {
                break missingId;
            }

            missingId = "tvPayAmount";
            TextView tvPayAmount = rootView.findViewById(R.id.tv_pay_amount);
            if (tvPayAmount == null) {
                break missingId;
            }

            missingId = "tvPayTypeAndClientInfo";
            TextView tvPayTypeAndClientInfo = rootView.findViewById(R.id.tv_pay_type_and_client_info);
            if (tvPayTypeAndClientInfo == null) {
                break missingId;
            }

            missingId = "tvPrincipalPresent";
            // This is the last lookup; getting past its check means all 43 views were found and
            // the binding can be built.
            TextView tvPrincipalPresent = rootView.findViewById(R.id.tv_principal_present);
            if (tvPrincipalPresent == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only after every child lookup has succeeded. A root
            // of another class that contains all the ids therefore fails here with
            // ClassCastException rather than with the named exception. The arguments must match
            // the constructor's parameter order exactly: many neighbouring parameters share a
            // type, so a swap would still compile and put the wrong view in a field.
            return new DialogVipStrangeBinding((LinearLayout) rootView, autoKeyboardView, dialogAddVipSaleman,
                    dialogVipStrangeAdd1, dialogVipStrangeAdd2, dialogVipStrangeAdd3, dialogVipStrangeAdd4,
                    dialogVipStrangeCem, dialogVipStrangeCheckBox, dialogVipStrangeCheckBoxTv,
                    dialogVipStrangeCouponEt, dialogVipStrangeCouponLay, dialogVipStrangeFreeLay,
                    dialogVipStrangeFreeMoneyTv, dialogVipStrangeFreeTv, dialogVipStrangeFreeTvDes,
                    dialogVipStrangeLeftTransparent, dialogVipStrangeLine1, dialogVipStrangeLine2,
                    dialogVipStrangeNumTv, dialogVipStrangeOrderEt, dialogVipStrangeOrderLay, dialogVipStrangePayEt,
                    dialogVipStrangePayLay, dialogVipStrangePayTv, dialogVipStrangePayTypeRecycle,
                    dialogVipStrangePhoneEt, dialogVipStrangeRemainTv, dialogVipStrangeStrangeAfterNumTv,
                    dialogVipStrangeStrangeAfterNumTvDes, dialogVipStrangeStrangeLay, dialogVipStrangeStrangeMemo,
                    dialogVipStrangeStrangeNum, dialogVipStrangeStrangeNumTv, dialogVipStrangeStrangeOtherSetting,
                    dialogVipStrangeTitle, dialogVipStrangeTypeTv, llReverseStore, llSalemanView, llStoreBalance,
                    tvDepositAmount, tvPayAmount, tvPayTypeAndClientInfo, tvPrincipalPresent);
        }
        // The message names the field, not the resource id, because missingId was set to the field
        // name just before the failing lookup. String.concat joins the fixed prefix and that name.
        // The exception type is NullPointerException even though nothing null was dereferenced, so
        // callers that catch it cannot tell this case apart from an ordinary null dereference by
        // type alone.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

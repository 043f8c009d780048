/*
 * Turns the fragment_barcode layout into a typed holder of its root and seventeen child views.
 * inflate builds the view tree, optionally attaches it to a parent, and hands the root to bind.
 * bind looks up each child by resource ID and passes them all to the private constructor. bind is
 * the only route to an instance, so every public field is non-null once an object exists. A layout
 * lacking any of the child IDs fails with a NullPointerException naming the first absent one,
 * rather than yielding a partial binding. The object holds only references set once at
 * construction.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * Callers get an instance from inflate or bind and then read the public final fields directly;
 * nothing in the class changes after construction.
 */
public final class FragmentBarcodeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which meets the ViewBinding contract with the
     * narrower LinearLayout return type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btResetZero;

    @NonNull
    public final Button btnAdjustPrice;

    @NonNull
    public final Button btnExit;

    @NonNull
    public final Button btnTerminalGoodsSetting;

    @NonNull
    public final FrameLayout flChangePrice;

    @NonNull
    public final FrameLayout flContainGoodsShow;

    @NonNull
    public final FrameLayout frameBarcodeStyle;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivMinus;

    @NonNull
    public final ImageView ivPlus;

    @NonNull
    public final TextView tvGoodsSimplePrice;

    @NonNull
    public final TextView tvGoodsTotalMoney;

    @NonNull
    public final TextView tvGoodsWeight;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvStyle1;

    @NonNull
    public final TextView tvStyle2;

    @NonNull
    public final TextView tvWeightTip;

    /**
     * Private, so instances come only from bind, which has already rejected every null argument;
     * the constructor itself performs no checks.
     */
    private FragmentBarcodeBinding(@NonNull LinearLayout rootView, @NonNull Button btResetZero,
            @NonNull Button btnAdjustPrice, @NonNull Button btnExit,
            @NonNull Button btnTerminalGoodsSetting, @NonNull FrameLayout flChangePrice,
            @NonNull FrameLayout flContainGoodsShow, @NonNull FrameLayout frameBarcodeStyle,
            @NonNull ImageView ivImage, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
            @NonNull TextView tvGoodsSimplePrice, @NonNull TextView tvGoodsTotalMoney,
            @NonNull TextView tvGoodsWeight, @NonNull TextView tvNum, @NonNull TextView tvStyle1,
            @NonNull TextView tvStyle2, @NonNull TextView tvWeightTip) {
        this.rootView = rootView;
        this.btResetZero = btResetZero;
        this.btnAdjustPrice = btnAdjustPrice;
        this.btnExit = btnExit;
        this.btnTerminalGoodsSetting = btnTerminalGoodsSetting;
        this.flChangePrice = flChangePrice;
        this.flContainGoodsShow = flContainGoodsShow;
        this.frameBarcodeStyle = frameBarcodeStyle;
        this.ivImage = ivImage;
        this.ivMinus = ivMinus;
        this.ivPlus = ivPlus;
        this.tvGoodsSimplePrice = tvGoodsSimplePrice;
        this.tvGoodsTotalMoney = tvGoodsTotalMoney;
        this.tvGoodsWeight = tvGoodsWeight;
        this.tvNum = tvNum;
        this.tvStyle1 = tvStyle1;
        this.tvStyle2 = tvStyle2;
        this.tvWeightTip = tvWeightTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout parameters from a container and is not
     * attached anywhere; the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment so inflate returns the layout's own root rather than
        // the parent; a non-null parent still supplies the layout parameters for that root.
        View root = inflater.inflate(R.layout.fragment_barcode, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException; attaching happens before bind, so a later bind failure leaves the
        // view already added to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout because the final step casts it, and each ID to
     * resolve to a view of the declared class, or the cast throws ClassCastException; lookups run
     * in field declaration order.
     */
    @NonNull
    public static FragmentBarcodeBinding bind(@NonNull View rootView) {
        String missingId;
        // The label shares its name with the local string; break missingId leaves this block for
        // the throw below, carrying the last recorded name. For example, if bt_reset_zero is found
        // but btn_adjust_price is not, missingId holds btnAdjustPrice when the block is left.
        missingId: {
            // The name is recorded before each lookup so it is already correct if that lookup
            // returns null.
            missingId = "btResetZero";
            Button btResetZero = (Button) rootView.findViewById(R.id.bt_reset_zero);
            if (btResetZero == null) {
                break missingId;
            }

            missingId = "btnAdjustPrice";
            Button btnAdjustPrice = (Button) rootView.findViewById(R.id.btn_adjust_price);
            if (btnAdjustPrice == null) {
                break missingId;
            }

            missingId = "btnExit";
            Button btnExit = (Button) rootView.findViewById(R.id.btn_exit);
            if (btnExit == null) {
                break missingId;
            }

            missingId = "btnTerminalGoodsSetting";
            Button btnTerminalGoodsSetting = (Button) rootView.findViewById(R.id.btn_terminal_goods_setting);
            if (btnTerminalGoodsSetting == null) {
                break missingId;
            }

            missingId = "flChangePrice";
            FrameLayout flChangePrice = (FrameLayout) rootView.findViewById(R.id.fl_change_price);
            if (flChangePrice == null) {
                break missingId;
            }

            missingId = "flContainGoodsShow";
            FrameLayout flContainGoodsShow = (FrameLayout) rootView.findViewById(R.id.fl_contain_goods_show);
            if (flContainGoodsShow == null) {
                break missingId;
            }

            missingId = "frameBarcodeStyle";
            FrameLayout frameBarcodeStyle = (FrameLayout) rootView.findViewById(R.id.frame_barcode_style);
            if (frameBarcodeStyle == null) {
                break missingId;
            }

            missingId = "ivImage";
            ImageView ivImage = (ImageView) rootView.findViewById(R.id.iv_image);
            if (ivImage == null) {
                break missingId;
            }

            missingId = "ivMinus";
            ImageView ivMinus = (ImageView) rootView.findViewById(R.id.iv_minus);
            if (ivMinus == null) {
                break missingId;
            }

            missingId = "ivPlus";
            ImageView ivPlus = (ImageView) rootView.findViewById(R.id.iv_plus);
            if (ivPlus == null) {
                break missingId;
            }

            missingId = "tvGoodsSimplePrice";
            TextView tvGoodsSimplePrice = (TextView) rootView.findViewById(R.id.tv_goods_simple_price);
            if (tvGoodsSimplePrice == null) {
                break missingId;
            }

            missingId = "tvGoodsTotalMoney";
            TextView tvGoodsTotalMoney = (TextView) rootView.findViewById(R.id.tv_goods_total_money);
            if (tvGoodsTotalMoney == null) {
                break missingId;
            }

            missingId = "tvGoodsWeight";
            TextView tvGoodsWeight = (TextView) rootView.findViewById(R.id.tv_goods_weight);
            if (tvGoodsWeight == null) {
                break missingId;
            }

            missingId = "tvNum";
            TextView tvNum = (TextView) rootView.findViewById(R.id.tv_num);
            if (tvNum == null) {
                break missingId;
            }

            missingId = "tvStyle1";
            TextView tvStyle1 = (TextView) rootView.findViewById(R.id.tv_style1);
            if (tvStyle1 == null) {
                break missingId;
            }

            missingId = "tvStyle2";
            TextView tvStyle2 = (TextView) rootView.findViewById(R.id.tv_style2);
            if (tvStyle2 == null) {
                break missingId;
            }

            missingId = "tvWeightTip";
            TextView tvWeightTip = (TextView) rootView.findViewById(R.id.tv_weight_tip);
            if (tvWeightTip == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded, so every constructor argument is
            // non-null.
            return new FragmentBarcodeBinding((LinearLayout) rootView, btResetZero, btnAdjustPrice,
                    btnExit, btnTerminalGoodsSetting, flChangePrice, flContainGoodsShow,
                    frameBarcodeStyle, ivImage, ivMinus, ivPlus, tvGoodsSimplePrice,
                    tvGoodsTotalMoney, tvGoodsWeight, tvNum, tvStyle1, tvStyle2, tvWeightTip);
        }
        // Reachable only through a break; the message uses the field name, not the resource ID,
        // for example "Missing required view with ID: tvNum".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

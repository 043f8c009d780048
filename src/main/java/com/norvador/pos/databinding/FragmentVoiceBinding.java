/*
 * Holds typed references to the twenty-nine views of the fragment_voice layout, whose outermost
 * view is a LinearLayout. Callers get an instance only through inflate or bind. inflate builds the
 * view tree and hands its root to bind. bind finds every view by ID under that root and passes
 * them, with the root, to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing field in its lookup order, so a returned binding
 * never holds a null field.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvador.pos.R;

public final class FragmentVoiceBinding implements ViewBinding {
    /**
     * Exposed through getRoot. bind casts the view it receives to LinearLayout, so a layout whose
     * outermost view is another class fails with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final ImageView ivPay;

    public final LinearLayout ll1;

    public final LinearLayout ll12;

    public final LinearLayout ll2;

    public final LinearLayout ll3;

    public final LinearLayout omsSettingFragmentL1;

    public final LinearLayout omsSettingFragmentL2;

    public final LinearLayout omsSettingFragmentOpenLin;

    public final TextView omsSettingFragmentOpenMsgTv;

    public final TextView omsSettingFragmentOpenTv;

    public final View omsSettingFragmentRemindTimesLine;

    public final TextView omsSettingFragmentRemindTimesTitle;

    /**
     * Each of the twelve radio button fields is looked up on its own by bind, so removing any one
     * of them from the layout makes bind throw.
     */
    public final RadioButton rbExceptionOrder0;

    public final RadioButton rbExceptionOrder1;

    public final RadioButton rbExceptionOrder3;

    public final RadioButton rbNewDeliveryOrder0;

    public final RadioButton rbNewDeliveryOrder1;

    public final RadioButton rbNewDeliveryOrder3;

    public final RadioButton rbNewSelfOrder0;

    public final RadioButton rbNewSelfOrder1;

    public final RadioButton rbNewSelfOrder3;

    public final RadioButton rbRefundOrder0;

    public final RadioButton rbRefundOrder1;

    public final RadioButton rbRefundOrder3;

    public final RadioGroup rgExceptionOrder;

    public final RadioGroup rgNewDeliveryOrder;

    public final RadioGroup rgNewSelfOrder;

    public final RadioGroup rgRefundOrder;

    public final TextView tvSave;

    /**
     * Takes the root first and then the views in alphabetical field order, the same order bind
     * passes them. Adding a view means changing the field, this parameter list, the assignments
     * and the call in bind together. It does no null checks and relies on bind having rejected
     * missing views.
     */
    private FragmentVoiceBinding(LinearLayout rootView, ImageView ivPay,
            LinearLayout ll1, LinearLayout ll12, LinearLayout ll2,
            LinearLayout ll3, LinearLayout omsSettingFragmentL1,
            LinearLayout omsSettingFragmentL2, LinearLayout omsSettingFragmentOpenLin,
            TextView omsSettingFragmentOpenMsgTv, TextView omsSettingFragmentOpenTv,
            View omsSettingFragmentRemindTimesLine,
            TextView omsSettingFragmentRemindTimesTitle,
            RadioButton rbExceptionOrder0, RadioButton rbExceptionOrder1,
            RadioButton rbExceptionOrder3, RadioButton rbNewDeliveryOrder0,
            RadioButton rbNewDeliveryOrder1, RadioButton rbNewDeliveryOrder3,
            RadioButton rbNewSelfOrder0, RadioButton rbNewSelfOrder1,
            RadioButton rbNewSelfOrder3, RadioButton rbRefundOrder0,
            RadioButton rbRefundOrder1, RadioButton rbRefundOrder3,
            RadioGroup rgExceptionOrder, RadioGroup rgNewDeliveryOrder,
            RadioGroup rgNewSelfOrder, RadioGroup rgRefundOrder, TextView tvSave) {
        this.rootView = rootView;
        this.ivPay = ivPay;
        this.ll1 = ll1;
        this.ll12 = ll12;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.omsSettingFragmentL1 = omsSettingFragmentL1;
        this.omsSettingFragmentL2 = omsSettingFragmentL2;
        this.omsSettingFragmentOpenLin = omsSettingFragmentOpenLin;
        this.omsSettingFragmentOpenMsgTv = omsSettingFragmentOpenMsgTv;
        this.omsSettingFragmentOpenTv = omsSettingFragmentOpenTv;
        this.omsSettingFragmentRemindTimesLine = omsSettingFragmentRemindTimesLine;
        this.omsSettingFragmentRemindTimesTitle = omsSettingFragmentRemindTimesTitle;
        this.rbExceptionOrder0 = rbExceptionOrder0;
        this.rbExceptionOrder1 = rbExceptionOrder1;
        this.rbExceptionOrder3 = rbExceptionOrder3;
        this.rbNewDeliveryOrder0 = rbNewDeliveryOrder0;
        this.rbNewDeliveryOrder1 = rbNewDeliveryOrder1;
        this.rbNewDeliveryOrder3 = rbNewDeliveryOrder3;
        this.rbNewSelfOrder0 = rbNewSelfOrder0;
        this.rbNewSelfOrder1 = rbNewSelfOrder1;
        this.rbNewSelfOrder3 = rbNewSelfOrder3;
        this.rbRefundOrder0 = rbRefundOrder0;
        this.rbRefundOrder1 = rbRefundOrder1;
        this.rbRefundOrder3 = rbRefundOrder3;
        this.rgExceptionOrder = rgExceptionOrder;
        this.rgNewDeliveryOrder = rgNewDeliveryOrder;
        this.rgNewSelfOrder = rgNewSelfOrder;
        this.rgRefundOrder = rgRefundOrder;
        this.tvSave = tvSave;
    }

    /**
     * Narrows ViewBinding.getRoot to LinearLayout, so callers can use layout-specific methods
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching. Without a parent the inflater builds no layout params for
     * the root, so the root's size attributes from the XML take effect only once the caller adds
     * it to a container.
     */
    public static FragmentVoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVoiceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. The parent only
        // supplies the root's layout params, and attaching is done by the explicit addView below,
        // so the root is added at most once.
        View root = inflater.inflate(R.layout.fragment_voice, parent, false);
        // When attachToParent is true, parent must not be null. Otherwise addView throws a
        // NullPointerException before any view lookup runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants with findViewById in the fixed order below. rootView
     * must be non-null, since findViewById is called on it directly.
     */
    public static FragmentVoiceBinding bind(View rootView) {
        // Holds the field name of the view currently being looked up, reported if it is missing
        String missingId;
        // The labeled block is an early exit. break missingId skips the constructor call and lands
        // on the throw, and the only normal way out of the block is the return at its end.
        missingId: {
            // Example: if the layout has no view with ID iv_pay, missingId is left as ivPay, the
            // lookup returns null, the break runs, and bind throws "Missing required view with ID:
            // ivPay".
            missingId = "ivPay";
            ImageView ivPay = rootView.findViewById(R.id.iv_pay);
            if (ivPay == null) {
                break missingId;
            }

            missingId = "ll1";
            LinearLayout ll1 = rootView.findViewById(R.id.ll_1);
            if (ll1 == null) {
                break missingId;
            }

            missingId = "ll12";
            LinearLayout ll12 = rootView.findViewById(R.id.ll_1_2);
            if (ll12 == null) {
                break missingId;
            }

            missingId = "ll2";
            LinearLayout ll2 = rootView.findViewById(R.id.ll_2);
            if (ll2 == null) {
                break missingId;
            }

            missingId = "ll3";
            LinearLayout ll3 = rootView.findViewById(R.id.ll_3);
            if (ll3 == null) {
                break missingId;
            }

            missingId = "omsSettingFragmentL1";
            LinearLayout omsSettingFragmentL1 = rootView.findViewById(R.id.oms_setting_fragment_l_1);
            if (omsSettingFragmentL1 == null) {
                break missingId;
            }

            missingId = "omsSettingFragmentL2";
            LinearLayout omsSettingFragmentL2 = rootView.findViewById(R.id.oms_setting_fragment_l_2);
            if (omsSettingFragmentL2 == null) {
                break missingId;
            }

            missingId = "omsSettingFragmentOpenLin";
            LinearLayout omsSettingFragmentOpenLin = rootView.findViewById(R.id.oms_setting_fragment_open_lin);
            if (omsSettingFragmentOpenLin == null) {
                break missingId;
            }

            missingId = "omsSettingFragmentOpenMsgTv";
            TextView omsSettingFragmentOpenMsgTv = rootView.findViewById(R.id.oms_setting_fragment_open_msg_tv);
            if (omsSettingFragmentOpenMsgTv == null) {
                break missingId;
            }

            missingId = "omsSettingFragmentOpenTv";
            TextView omsSettingFragmentOpenTv = rootView.findViewById(R.id.oms_setting_fragment_open_tv);
            if (omsSettingFragmentOpenTv == null) {
                break missingId;
            }

            // This lookup is typed as plain View, so any view class with this ID is accepted. The
            // typed lookups assign findViewById's generic result to a concrete class, so a view of
            // another class under the same ID fails with a ClassCastException, not the
            // missing-view exception.
            missingId = "omsSettingFragmentRemindTimesLine";
            View omsSettingFragmentRemindTimesLine = rootView.findViewById(R.id.oms_setting_fragment_remind_times_line);
            if (omsSettingFragmentRemindTimesLine == null) {
                break missingId;
            }

            missingId = "omsSettingFragmentRemindTimesTitle";
            TextView omsSettingFragmentRemindTimesTitle = rootView.findViewById(R.id.oms_setting_fragment_remind_times_title);
            if (omsSettingFragmentRemindTimesTitle == null) {
                break missingId;
            }

            // The radio button lookups run in the order exception, new delivery, new self, refund,
            // each with suffixes 0, 1 and 3. A layout missing several of them reports only the
            // first in that order.
            missingId = "rbExceptionOrder0";
            RadioButton rbExceptionOrder0 = rootView.findViewById(R.id.rb_exception_order_0);
            if (rbExceptionOrder0 == null) {
                break missingId;
            }

            missingId = "rbExceptionOrder1";
            RadioButton rbExceptionOrder1 = rootView.findViewById(R.id.rb_exception_order_1);
            if (rbExceptionOrder1 == null) {
                break missingId;
            }

            missingId = "rbExceptionOrder3";
            RadioButton rbExceptionOrder3 = rootView.findViewById(R.id.rb_exception_order_3);
            if (rbExceptionOrder3 == null) {
                break missingId;
            }

            missingId = "rbNewDeliveryOrder0";
            RadioButton rbNewDeliveryOrder0 = rootView.findViewById(R.id.rb_new_delivery_order_0);
            if (rbNewDeliveryOrder0 == null) {
                break missingId;
            }

            missingId = "rbNewDeliveryOrder1";
            RadioButton rbNewDeliveryOrder1 = rootView.findViewById(R.id.rb_new_delivery_order_1);
            if (rbNewDeliveryOrder1 == null) {
                break missingId;
            }

            missingId = "rbNewDeliveryOrder3";
            RadioButton rbNewDeliveryOrder3 = rootView.findViewById(R.id.rb_new_delivery_order_3);
            if (rbNewDeliveryOrder3 == null) {
                break missingId;
            }

            missingId = "rbNewSelfOrder0";
            RadioButton rbNewSelfOrder0 = rootView.findViewById(R.id.rb_new_self_order_0);
            if (rbNewSelfOrder0 == null) {
                break missingId;
            }

            missingId = "rbNewSelfOrder1";
            RadioButton rbNewSelfOrder1 = rootView.findViewById(R.id.rb_new_self_order_1);
            if (rbNewSelfOrder1 == null) {
                break missingId;
            }

            missingId = "rbNewSelfOrder3";
            RadioButton rbNewSelfOrder3 = rootView.findViewById(R.id.rb_new_self_order_3);
            if (rbNewSelfOrder3 == null) {
                break missingId;
            }

            missingId = "rbRefundOrder0";
            RadioButton rbRefundOrder0 = rootView.findViewById(R.id.rb_refund_order_0);
            if (rbRefundOrder0 == null) {
                break missingId;
            }

            missingId = "rbRefundOrder1";
            RadioButton rbRefundOrder1 = rootView.findViewById(R.id.rb_refund_order_1);
            if (rbRefundOrder1 == null) {
                break missingId;
            }

            missingId = "rbRefundOrder3";
            RadioButton rbRefundOrder3 = rootView.findViewById(R.id.rb_refund_order_3);
            if (rbRefundOrder3 == null) {
                break missingId;
            }

            // The four RadioGroup lookups follow all twelve radio buttons. If both a button and a
            // group are missing, the button's field name is the one reported.
            missingId = "rgExceptionOrder";
            RadioGroup rgExceptionOrder = rootView.findViewById(R.id.rg_exception_order);
            if (rgExceptionOrder == null) {
                break missingId;
            }

            missingId = "rgNewDeliveryOrder";
            RadioGroup rgNewDeliveryOrder = rootView.findViewById(R.id.rg_new_delivery_order);
            if (rgNewDeliveryOrder == null) {
                break missingId;
            }

            missingId = "rgNewSelfOrder";
            RadioGroup rgNewSelfOrder = rootView.findViewById(R.id.rg_new_self_order);
            if (rgNewSelfOrder == null) {
                break missingId;
            }

            missingId = "rgRefundOrder";
            RadioGroup rgRefundOrder = rootView.findViewById(R.id.rg_refund_order);
            if (rgRefundOrder == null) {
                break missingId;
            }

            missingId = "tvSave";
            TextView tvSave = rootView.findViewById(R.id.tv_save);
            if (tvSave == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups returned non-null. The LinearLayout cast
            // of rootView happens here, so a wrong root class surfaces only after every view was
            // found.
            return new FragmentVoiceBinding((LinearLayout) rootView, ivPay, ll1, ll12, ll2, ll3,
                    omsSettingFragmentL1, omsSettingFragmentL2, omsSettingFragmentOpenLin,
                    omsSettingFragmentOpenMsgTv, omsSettingFragmentOpenTv,
                    omsSettingFragmentRemindTimesLine, omsSettingFragmentRemindTimesTitle,
                    rbExceptionOrder0, rbExceptionOrder1, rbExceptionOrder3, rbNewDeliveryOrder0,
                    rbNewDeliveryOrder1, rbNewDeliveryOrder3, rbNewSelfOrder0, rbNewSelfOrder1,
                    rbNewSelfOrder3, rbRefundOrder0, rbRefundOrder1, rbRefundOrder3, rgExceptionOrder,
                    rgNewDeliveryOrder, rgNewSelfOrder, rgRefundOrder, tvSave);
        }
        // Reached only through a break, so missingId always names the view whose lookup failed.
        // The message uses the field name, not the resource ID name: for example rbRefundOrder3
        // rather than rb_refund_order_3.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

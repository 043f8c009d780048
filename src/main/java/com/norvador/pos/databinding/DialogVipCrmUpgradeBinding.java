/*
 * Wraps the views of the dialog_vip_crm_upgrade layout so callers can reach them as typed fields
 * instead of calling findViewById again. Callers get an instance in one of two ways: inflate the
 * layout through one of the inflate overloads, or pass an already inflated root to bind. Both
 * routes end in bind, which looks up twenty views by ID and gives them to the private constructor
 * only when every one exists. If any view is absent, no binding is created and a
 * NullPointerException names the first missing field. The instance holds only final references, so
 * it reflects the view tree as it was when bound.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * 升级vipDialog布局
 */
public final class DialogVipCrmUpgradeBinding implements ViewBinding {
    /**
     * Top LinearLayout of the layout, handed out by getRoot; it is the same object that was passed
     * to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.auto_keyboard_view; it is the first lookup in bind, so a layout without it
     * fails with missingId "autoKeyboardView" before any other view is checked.
     */
    @NonNull
    public final AutoKeyboardView autoKeyboardView;

    @NonNull
    public final Spinner dialogUpgradeVipSaleman;

    /**
     * Typed only as View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View dialogVipChangeCrmLine1;

    @NonNull
    public final LinearLayout dialogVipChangeCrmPhoneLay;

    @NonNull
    public final TextView dialogVipChangeCrmTitle;

    @NonNull
    public final LinearLayout dialogVipChangeCrmTitleLay;

    @NonNull
    public final LinearLayout dialogVipChangeCrmTypLay;

    /**
     * The only editable text input in this binding; it comes from the ID
     * dialog_vip_renew_card_crm__et, whose double underscore does not appear in the field name.
     */
    @NonNull
    public final EditText dialogVipRenewCardCrmEt;

    @NonNull
    public final TextView dialogVipRenewCardCrmFree;

    @NonNull
    public final TextView dialogVipRenewCardCrmLevelTv;

    @NonNull
    public final TextView dialogVipRenewCardCrmNewCardDateTv;

    @NonNull
    public final TextView dialogVipRenewCardCrmOldEffictDateTv;

    @NonNull
    public final TextView dialogVipRenewCardCrmPhoneTv;

    /**
     * Comes from dialog_vip_renew_card_crm__sp, one of four Spinner fields here; each is bound to
     * a different ID, so they are independent widgets.
     */
    @NonNull
    public final Spinner dialogVipRenewCardCrmSp;

    /**
     * Bound to dialog_vip_renew_card_level; the next field uses the separate ID
     * dialog_vip_renew_card_level_1, so the two must not be swapped when editing bind.
     */
    @NonNull
    public final Spinner dialogVipRenewCardLevel;

    @NonNull
    public final Spinner dialogVipRenewCardLevel1;

    /**
     * 非会员支付类型
     */
    @NonNull
    public final RecyclerView dialogVipStrangePayTypeRecycle;

    @NonNull
    public final TextView tvReturnVip;

    /**
     * Typed only as a plain View, looked up from R.id.view_transparent.
     */
    @NonNull
    public final View viewTransparent;

    /**
     * Last view checked in bind; the constructor call is reached only after this lookup succeeds.
     */
    @NonNull
    public final LinearLayout vipFragmentRenewLay1;

    /**
     * Only bind calls this constructor, so each argument has already been checked for null. The
     * argument order must match the order bind passes them in, because several parameters share a
     * type and a swap would still compile.
     */
    private DialogVipCrmUpgradeBinding(@NonNull LinearLayout rootView, @NonNull AutoKeyboardView autoKeyboardView, @NonNull Spinner dialogUpgradeVipSaleman, @NonNull View dialogVipChangeCrmLine1, @NonNull LinearLayout dialogVipChangeCrmPhoneLay, @NonNull TextView dialogVipChangeCrmTitle, @NonNull LinearLayout dialogVipChangeCrmTitleLay, @NonNull LinearLayout dialogVipChangeCrmTypLay, @NonNull EditText dialogVipRenewCardCrmEt, @NonNull TextView dialogVipRenewCardCrmFree, @NonNull TextView dialogVipRenewCardCrmLevelTv, @NonNull TextView dialogVipRenewCardCrmNewCardDateTv, @NonNull TextView dialogVipRenewCardCrmOldEffictDateTv, @NonNull TextView dialogVipRenewCardCrmPhoneTv, @NonNull Spinner dialogVipRenewCardCrmSp, @NonNull Spinner dialogVipRenewCardLevel, @NonNull Spinner dialogVipRenewCardLevel1, @NonNull RecyclerView dialogVipStrangePayTypeRecycle, @NonNull TextView tvReturnVip, @NonNull View viewTransparent, @NonNull LinearLayout vipFragmentRenewLay1) {
        this.rootView = rootView;
        this.autoKeyboardView = autoKeyboardView;
        this.dialogUpgradeVipSaleman = dialogUpgradeVipSaleman;
        this.dialogVipChangeCrmLine1 = dialogVipChangeCrmLine1;
        this.dialogVipChangeCrmPhoneLay = dialogVipChangeCrmPhoneLay;
        this.dialogVipChangeCrmTitle = dialogVipChangeCrmTitle;
        this.dialogVipChangeCrmTitleLay = dialogVipChangeCrmTitleLay;
        this.dialogVipChangeCrmTypLay = dialogVipChangeCrmTypLay;
        this.dialogVipRenewCardCrmEt = dialogVipRenewCardCrmEt;
        this.dialogVipRenewCardCrmFree = dialogVipRenewCardCrmFree;
        this.dialogVipRenewCardCrmLevelTv = dialogVipRenewCardCrmLevelTv;
        this.dialogVipRenewCardCrmNewCardDateTv = dialogVipRenewCardCrmNewCardDateTv;
        this.dialogVipRenewCardCrmOldEffictDateTv = dialogVipRenewCardCrmOldEffictDateTv;
        this.dialogVipRenewCardCrmPhoneTv = dialogVipRenewCardCrmPhoneTv;
        this.dialogVipRenewCardCrmSp = dialogVipRenewCardCrmSp;
        this.dialogVipRenewCardLevel = dialogVipRenewCardLevel;
        this.dialogVipRenewCardLevel1 = dialogVipRenewCardLevel1;
        this.dialogVipStrangePayTypeRecycle = dialogVipStrangePayTypeRecycle;
        this.tvReturnVip = tvReturnVip;
        this.viewTransparent = viewTransparent;
        this.vipFragmentRenewLay1 = vipFragmentRenewLay1;
    }

    /**
     * Narrows the View return type of ViewBinding to LinearLayout, so callers can use LinearLayout
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no parent to produce
     * LayoutParams from; use the three-argument form when the root will be placed in a known
     * container.
     */
    @NonNull
    public static DialogVipCrmUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it is used to build the root's LayoutParams even if attachToParent is
     * false.
     */
    @NonNull
    public static DialogVipCrmUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. With true, LayoutInflater would return the
        // parent rather than the layout's own root, and bind would then search and cast the wrong
        // view.
        View root = inflater.inflate(R.layout.dialog_vip_crm_upgrade, parent, false);
        // parent must be non-null whenever attachToParent is true, otherwise parent.addView throws
        // a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout is fully inflated before bind runs, so every lookup below searches a complete
        // tree.
        return bind(root);
    }

    /**
     * Checks each required ID in a fixed order, nesting one null test inside the next. It either
     * returns a binding with all twenty views or throws; it never returns a partly filled binding.
     */
    @NonNull
    public static DialogVipCrmUpgradeBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId is set before each lookup, so whenever a lookup returns null the variable
        // already holds that view's field name for the exception at the end.
        missingId = "autoKeyboardView";
        // findViewById also checks rootView itself, so the root could match an ID as well as its
        // descendants.
        AutoKeyboardView autoKeyboardView = rootView.findViewById(R.id.auto_keyboard_view);
        if (autoKeyboardView != null) {
            missingId = "dialogUpgradeVipSaleman";
            Spinner dialogUpgradeVipSaleman = rootView.findViewById(R.id.dialog_upgrade_vip_saleman);
            if (dialogUpgradeVipSaleman != null) {
                missingId = "dialogVipChangeCrmLine1";
                View dialogVipChangeCrmLine1 = rootView.findViewById(R.id.dialog_vip_change_crm_line_1);
                if (dialogVipChangeCrmLine1 != null) {
                    missingId = "dialogVipChangeCrmPhoneLay";
                    LinearLayout dialogVipChangeCrmPhoneLay = rootView.findViewById(R.id.dialog_vip_change_crm_phone_lay);
                    if (dialogVipChangeCrmPhoneLay != null) {
                        missingId = "dialogVipChangeCrmTitle";
                        TextView dialogVipChangeCrmTitle = rootView.findViewById(R.id.dialog_vip_change_crm_title);
                        if (dialogVipChangeCrmTitle != null) {
                            missingId = "dialogVipChangeCrmTitleLay";
                            LinearLayout dialogVipChangeCrmTitleLay = rootView.findViewById(R.id.dialog_vip_change_crm_title_lay);
                            if (dialogVipChangeCrmTitleLay != null) {
                                missingId = "dialogVipChangeCrmTypLay";
                                LinearLayout dialogVipChangeCrmTypLay = rootView.findViewById(R.id.dialog_vip_change_crm_typ_lay);
                                if (dialogVipChangeCrmTypLay != null) {
                                    missingId = "dialogVipRenewCardCrmEt";
                                    EditText dialogVipRenewCardCrmEt = rootView.findViewById(R.id.dialog_vip_renew_card_crm__et);
                                    if (dialogVipRenewCardCrmEt != null) {
                                        missingId = "dialogVipRenewCardCrmFree";
                                        TextView dialogVipRenewCardCrmFree = rootView.findViewById(R.id.dialog_vip_renew_card_crm__free);
                                        if (dialogVipRenewCardCrmFree != null) {
                                            missingId = "dialogVipRenewCardCrmLevelTv";
                                            TextView dialogVipRenewCardCrmLevelTv = rootView.findViewById(R.id.dialog_vip_renew_card_crm_level_tv);
                                            if (dialogVipRenewCardCrmLevelTv != null) {
                                                missingId = "dialogVipRenewCardCrmNewCardDateTv";
                                                TextView dialogVipRenewCardCrmNewCardDateTv = rootView.findViewById(R.id.dialog_vip_renew_card_crm__new_card_date_tv);
                                                if (dialogVipRenewCardCrmNewCardDateTv != null) {
                                                    missingId = "dialogVipRenewCardCrmOldEffictDateTv";
                                                    TextView dialogVipRenewCardCrmOldEffictDateTv = rootView.findViewById(R.id.dialog_vip_renew_card_crm__old_effict_date_tv);
                                                    if (dialogVipRenewCardCrmOldEffictDateTv != null) {
                                                        missingId = "dialogVipRenewCardCrmPhoneTv";
                                                        TextView dialogVipRenewCardCrmPhoneTv = rootView.findViewById(R.id.dialog_vip_renew_card_crm__phone_tv);
                                                        if (dialogVipRenewCardCrmPhoneTv != null) {
                                                            missingId = "dialogVipRenewCardCrmSp";
                                                            Spinner dialogVipRenewCardCrmSp = rootView.findViewById(R.id.dialog_vip_renew_card_crm__sp);
                                                            if (dialogVipRenewCardCrmSp != null) {
                                                                missingId = "dialogVipRenewCardLevel";
                                                                Spinner dialogVipRenewCardLevel = rootView.findViewById(R.id.dialog_vip_renew_card_level);
                                                                if (dialogVipRenewCardLevel != null) {
                                                                    missingId = "dialogVipRenewCardLevel1";
                                                                    Spinner dialogVipRenewCardLevel1 = rootView.findViewById(R.id.dialog_vip_renew_card_level_1);
                                                                    if (dialogVipRenewCardLevel1 != null) {
                                                                        missingId = "dialogVipStrangePayTypeRecycle";
                                                                        // The RecyclerView is only found here; adapter and
                                                                        // layout manager setup is left to the caller.
                                                                        RecyclerView dialogVipStrangePayTypeRecycle = rootView.findViewById(R.id.dialog_vip_strange_pay_type_recycle);
                                                                        if (dialogVipStrangePayTypeRecycle != null) {
                                                                            missingId = "tvReturnVip";
                                                                            TextView tvReturnVip = rootView.findViewById(R.id.tv_return_vip);
                                                                            if (tvReturnVip != null) {
                                                                                missingId = "viewTransparent";
                                                                                View viewTransparent = rootView.findViewById(R.id.view_transparent);
                                                                                if (viewTransparent != null) {
                                                                                    missingId = "vipFragmentRenewLay1";
                                                                                    LinearLayout vipFragmentRenewLay1 = rootView.findViewById(R.id.vip_fragment_renew_lay_1);
                                                                                    if (vipFragmentRenewLay1 != null) {
                                                                                        // The cast requires rootView to be a LinearLayout;
                                                                                        // any other root type throws ClassCastException even
                                                                                        // when every child view is present.
                                                                                        return new DialogVipCrmUpgradeBinding((LinearLayout) rootView, autoKeyboardView, dialogUpgradeVipSaleman, dialogVipChangeCrmLine1, dialogVipChangeCrmPhoneLay, dialogVipChangeCrmTitle, dialogVipChangeCrmTitleLay, dialogVipChangeCrmTypLay, dialogVipRenewCardCrmEt, dialogVipRenewCardCrmFree, dialogVipRenewCardCrmLevelTv, dialogVipRenewCardCrmNewCardDateTv, dialogVipRenewCardCrmOldEffictDateTv, dialogVipRenewCardCrmPhoneTv, dialogVipRenewCardCrmSp, dialogVipRenewCardLevel, dialogVipRenewCardLevel1, dialogVipStrangePayTypeRecycle, tvReturnVip, viewTransparent, vipFragmentRenewLay1);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup fails. For example, if tv_return_vip is absent, the
        // earlier lookups pass, missingId was last set to "tvReturnVip", and the message reads
        // "Missing required view with ID: tvReturnVip", which is the field name rather than the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

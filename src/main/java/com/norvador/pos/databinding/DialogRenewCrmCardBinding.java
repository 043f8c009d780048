/*
 * Holds typed references to every required view of the dialog_renew_crm_card layout, so code
 * driving the card renewal dialog reads fields instead of searching the view tree each time. Both
 * inflate overloads build the layout and pass its root to bind, which is the only route to the
 * private constructor. bind looks up twenty views by id in a fixed order and builds the instance
 * only if every one exists; otherwise it throws. Once built, the object never changes: every field
 * is final and points into the single root it was bound to.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.AutoKeyboardView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * class; the only way to get an instance is bind, directly or through inflate.
 */
public final class DialogRenewCrmCardBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the root to LinearLayout, so a
     * layout whose top element is another type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A custom keyboard view from the app's widget package. Like every public field here it is
     * never null, because bind throws rather than building an instance with a missing view.
     */
    @NonNull
    public final AutoKeyboardView autoKeyboardView;

    @NonNull
    public final Spinner dialogRenewVipSaleman;

    @NonNull
    public final ImageView dialogVipChangeCrmBackIv;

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

    @NonNull
    public final EditText dialogVipRenewCardCrmEt;

    @NonNull
    public final TextView dialogVipRenewCardCrmFree;

    @NonNull
    public final TextView dialogVipRenewCardCrmNewCardDateTv;

    @NonNull
    public final TextView dialogVipRenewCardCrmOldEffictDateTv;

    @NonNull
    public final TextView dialogVipRenewCardCrmOperatorTv;

    @NonNull
    public final TextView dialogVipRenewCardCrmPhoneTv;

    /**
     * Separate from dialogVipRenewCardLevel1 below; the two spinners are found by different ids,
     * and bind needs both.
     */
    @NonNull
    public final Spinner dialogVipRenewCardLevel;

    @NonNull
    public final Spinner dialogVipRenewCardLevel1;

    @NonNull
    public final Button dialogVipRenewCommit;

    /**
     * RecyclerView from the v7 support library, matching the android.support annotations used
     * throughout.
     */
    @NonNull
    public final RecyclerView dialogVipStrangePayTypeRecycle;

    @NonNull
    public final View viewTransparent;

    @NonNull
    public final LinearLayout vipFragmentRenewLay1;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null; it only stores references and looks nothing up itself.
     */
    private DialogRenewCrmCardBinding(@NonNull LinearLayout rootView,
            @NonNull AutoKeyboardView autoKeyboardView, @NonNull Spinner dialogRenewVipSaleman,
            @NonNull ImageView dialogVipChangeCrmBackIv, @NonNull View dialogVipChangeCrmLine1,
            @NonNull LinearLayout dialogVipChangeCrmPhoneLay,
            @NonNull TextView dialogVipChangeCrmTitle,
            @NonNull LinearLayout dialogVipChangeCrmTitleLay,
            @NonNull LinearLayout dialogVipChangeCrmTypLay, @NonNull EditText dialogVipRenewCardCrmEt,
            @NonNull TextView dialogVipRenewCardCrmFree,
            @NonNull TextView dialogVipRenewCardCrmNewCardDateTv,
            @NonNull TextView dialogVipRenewCardCrmOldEffictDateTv,
            @NonNull TextView dialogVipRenewCardCrmOperatorTv,
            @NonNull TextView dialogVipRenewCardCrmPhoneTv, @NonNull Spinner dialogVipRenewCardLevel,
            @NonNull Spinner dialogVipRenewCardLevel1, @NonNull Button dialogVipRenewCommit,
            @NonNull RecyclerView dialogVipStrangePayTypeRecycle, @NonNull View viewTransparent,
            @NonNull LinearLayout vipFragmentRenewLay1) {
        this.rootView = rootView;
        this.autoKeyboardView = autoKeyboardView;
        this.dialogRenewVipSaleman = dialogRenewVipSaleman;
        this.dialogVipChangeCrmBackIv = dialogVipChangeCrmBackIv;
        this.dialogVipChangeCrmLine1 = dialogVipChangeCrmLine1;
        this.dialogVipChangeCrmPhoneLay = dialogVipChangeCrmPhoneLay;
        this.dialogVipChangeCrmTitle = dialogVipChangeCrmTitle;
        this.dialogVipChangeCrmTitleLay = dialogVipChangeCrmTitleLay;
        this.dialogVipChangeCrmTypLay = dialogVipChangeCrmTypLay;
        this.dialogVipRenewCardCrmEt = dialogVipRenewCardCrmEt;
        this.dialogVipRenewCardCrmFree = dialogVipRenewCardCrmFree;
        this.dialogVipRenewCardCrmNewCardDateTv = dialogVipRenewCardCrmNewCardDateTv;
        this.dialogVipRenewCardCrmOldEffictDateTv = dialogVipRenewCardCrmOldEffictDateTv;
        this.dialogVipRenewCardCrmOperatorTv = dialogVipRenewCardCrmOperatorTv;
        this.dialogVipRenewCardCrmPhoneTv = dialogVipRenewCardCrmPhoneTv;
        this.dialogVipRenewCardLevel = dialogVipRenewCardLevel;
        this.dialogVipRenewCardLevel1 = dialogVipRenewCardLevel1;
        this.dialogVipRenewCommit = dialogVipRenewCommit;
        this.dialogVipStrangePayTypeRecycle = dialogVipStrangePayTypeRecycle;
        this.viewTransparent = viewTransparent;
        this.vipFragmentRenewLay1 = vipFragmentRenewLay1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root that was passed to bind, typed as LinearLayout rather than the
        // plain View that ViewBinding declares.
        return rootView;
    }

    @NonNull
    public static DialogRenewCrmCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build the root's layout
        // parameters, so the root's layout_ attributes are not applied; the view is also left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRenewCrmCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent; parent is still passed so that the root gets layout parameters suited to
        // that container.
        View root = inflater.inflate(R.layout.dialog_renew_crm_card, parent, false);
        // Attaching happens by hand after inflation; if attachToParent is true while parent is
        // null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the required views only now, so a layout missing one throws after the root
        // may already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogRenewCrmCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first view that is missing.
        int id;
        String missingName;
        // The labelled block lets any failed lookup jump straight to the throw after it. A block
        // that runs to its end returns normally, so the throw runs only after a break.
        missingId: {
            // Each step sets id and missingName before its lookup, so at a break missingName names
            // the view just not found. findViewById searches rootView and its descendants; a view
            // with this id but an incompatible class fails the assignment with ClassCastException
            // instead of being reported as missing.
            id = R.id.auto_keyboard_view;
            missingName = "autoKeyboardView";
            AutoKeyboardView autoKeyboardView = rootView.findViewById(id);
            if (autoKeyboardView == null) {
                break missingId;
            }

            // Example: if the layout holds auto_keyboard_view but not dialog_renew_vip_saleman,
            // this lookup returns null, the block is left with missingName
            // "dialogRenewVipSaleman", and bind throws "Missing required view with ID:
            // dialogRenewVipSaleman".
            id = R.id.dialog_renew_vip_saleman;
            missingName = "dialogRenewVipSaleman";
            Spinner dialogRenewVipSaleman = rootView.findViewById(id);
            if (dialogRenewVipSaleman == null) {
                break missingId;
            }

            id = R.id.dialog_vip_change_crm_back_iv;
            missingName = "dialogVipChangeCrmBackIv";
            ImageView dialogVipChangeCrmBackIv = rootView.findViewById(id);
            if (dialogVipChangeCrmBackIv == null) {
                break missingId;
            }

            id = R.id.dialog_vip_change_crm_line_1;
            missingName = "dialogVipChangeCrmLine1";
            // Declared as a plain View, so any view class carrying this id is accepted.
            View dialogVipChangeCrmLine1 = rootView.findViewById(id);
            if (dialogVipChangeCrmLine1 == null) {
                break missingId;
            }

            id = R.id.dialog_vip_change_crm_phone_lay;
            missingName = "dialogVipChangeCrmPhoneLay";
            LinearLayout dialogVipChangeCrmPhoneLay = rootView.findViewById(id);
            if (dialogVipChangeCrmPhoneLay == null) {
                break missingId;
            }

            id = R.id.dialog_vip_change_crm_title;
            missingName = "dialogVipChangeCrmTitle";
            TextView dialogVipChangeCrmTitle = rootView.findViewById(id);
            if (dialogVipChangeCrmTitle == null) {
                break missingId;
            }

            id = R.id.dialog_vip_change_crm_title_lay;
            missingName = "dialogVipChangeCrmTitleLay";
            LinearLayout dialogVipChangeCrmTitleLay = rootView.findViewById(id);
            if (dialogVipChangeCrmTitleLay == null) {
                break missingId;
            }

            id = R.id.dialog_vip_change_crm_typ_lay;
            missingName = "dialogVipChangeCrmTypLay";
            LinearLayout dialogVipChangeCrmTypLay = rootView.findViewById(id);
            if (dialogVipChangeCrmTypLay == null) {
                break missingId;
            }

            // The constant here has a double underscore while the field name does not; renaming
            // the id in the layout means changing this constant and the similar ones below.
            id = R.id.dialog_vip_renew_card_crm__et;
            missingName = "dialogVipRenewCardCrmEt";
            EditText dialogVipRenewCardCrmEt = rootView.findViewById(id);
            if (dialogVipRenewCardCrmEt == null) {
                break missingId;
            }

            id = R.id.dialog_vip_renew_card_crm__free;
            missingName = "dialogVipRenewCardCrmFree";
            TextView dialogVipRenewCardCrmFree = rootView.findViewById(id);
            if (dialogVipRenewCardCrmFree == null) {
                break missingId;
            }

            id = R.id.dialog_vip_renew_card_crm__new_card_date_tv;
            missingName = "dialogVipRenewCardCrmNewCardDateTv";
            TextView dialogVipRenewCardCrmNewCardDateTv = rootView.findViewById(id);
            if (dialogVipRenewCardCrmNewCardDateTv == null) {
                break missingId;
            }

            id = R.id.dialog_vip_renew_card_crm__old_effict_date_tv;
            missingName = "dialogVipRenewCardCrmOldEffictDateTv";
            TextView dialogVipRenewCardCrmOldEffictDateTv = rootView.findViewById(id);
            if (dialogVipRenewCardCrmOldEffictDateTv == null) {
                break missingId;
            }

            id = R.id.dialog_vip_renew_card_crm__operator_tv;
            missingName = "dialogVipRenewCardCrmOperatorTv";
            TextView dialogVipRenewCardCrmOperatorTv = rootView.findViewById(id);
            if (dialogVipRenewCardCrmOperatorTv == null) {
                break missingId;
            }

            id = R.id.dialog_vip_renew_card_crm__phone_tv;
            missingName = "dialogVipRenewCardCrmPhoneTv";
            TextView dialogVipRenewCardCrmPhoneTv = rootView.findViewById(id);
            if (dialogVipRenewCardCrmPhoneTv == null) {
                break missingId;
            }

            id = R.id.dialog_vip_renew_card_level;
            missingName = "dialogVipRenewCardLevel";
            Spinner dialogVipRenewCardLevel = rootView.findViewById(id);
            if (dialogVipRenewCardLevel == null) {
                break missingId;
            }

            // A different id from the spinner above, so both spinners must be in the layout for
            // bind to succeed.
            id = R.id.dialog_vip_renew_card_level_1;
            missingName = "dialogVipRenewCardLevel1";
            Spinner dialogVipRenewCardLevel1 = rootView.findViewById(id);
            if (dialogVipRenewCardLevel1 == null) {
                break missingId;
            }

            id = R.id.dialog_vip_renew_commit;
            missingName = "dialogVipRenewCommit";
            Button dialogVipRenewCommit = rootView.findViewById(id);
            if (dialogVipRenewCommit == null) {
                break missingId;
            }

            id = R.id.dialog_vip_strange_pay_type_recycle;
            missingName = "dialogVipStrangePayTypeRecycle";
            RecyclerView dialogVipStrangePayTypeRecycle = rootView.findViewById(id);
            if (dialogVipStrangePayTypeRecycle == null) {
                break missingId;
            }

            id = R.id.view_transparent;
            missingName = "viewTransparent";
            View viewTransparent = rootView.findViewById(id);
            if (viewTransparent == null) {
                break missingId;
            }

            // Last lookup. Because only the first failure is seen, the order of these steps
            // decides which name is reported when several views are missing.
            id = R.id.vip_fragment_renew_lay_1;
            missingName = "vipFragmentRenewLay1";
            LinearLayout vipFragmentRenewLay1 = rootView.findViewById(id);
            if (vipFragmentRenewLay1 == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The cast of rootView to LinearLayout
            // comes after the searches, so a root of another type passes every lookup and then
            // throws ClassCastException here.
            return new DialogRenewCrmCardBinding((LinearLayout) rootView, autoKeyboardView,
                    dialogRenewVipSaleman, dialogVipChangeCrmBackIv, dialogVipChangeCrmLine1,
                    dialogVipChangeCrmPhoneLay, dialogVipChangeCrmTitle, dialogVipChangeCrmTitleLay,
                    dialogVipChangeCrmTypLay, dialogVipRenewCardCrmEt, dialogVipRenewCardCrmFree,
                    dialogVipRenewCardCrmNewCardDateTv, dialogVipRenewCardCrmOldEffictDateTv,
                    dialogVipRenewCardCrmOperatorTv, dialogVipRenewCardCrmPhoneTv,
                    dialogVipRenewCardLevel, dialogVipRenewCardLevel1, dialogVipRenewCommit,
                    dialogVipStrangePayTypeRecycle, viewTransparent, vipFragmentRenewLay1);
        }
        // The message carries the camel-case name set just before the failed lookup, for example
        // "Missing required view with ID: viewTransparent".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

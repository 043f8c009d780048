/*
 * Binds the four required views of the dialog_reset_nick layout to final fields. The inflate
 * overloads build the layout and hand its root to bind. bind finds the two buttons, the message
 * text and the EditText in that order, and throws if any is absent; only then does it call the
 * private constructor.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * 重新设置昵称
 */
public final class DialogResetNickBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button dialogMessageCancel;

    @NonNull
    public final Button dialogMessageCommit;

    @NonNull
    public final TextView dialogMessageContent;

    @NonNull
    public final EditText etResetNickText;

    /**
     * Private; only bind calls it, after checking that all four views exist.
     */
    private DialogResetNickBinding(@NonNull LinearLayout rootView,
            @NonNull Button dialogMessageCancel, @NonNull Button dialogMessageCommit,
            @NonNull TextView dialogMessageContent, @NonNull EditText etResetNickText) {
        this.rootView = rootView;
        this.dialogMessageCancel = dialogMessageCancel;
        this.dialogMessageCommit = dialogMessageCommit;
        this.dialogMessageContent = dialogMessageContent;
        this.etResetNickText = etResetNickText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogResetNickBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout unattached and with no parent to derive the root's layout parameters
        // from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogResetNickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only to build the root's layout parameters; attaching happens on the
        // next lines, and a true attachToParent with a null parent throws NullPointerException
        // from addView.
        View root = inflater.inflate(R.layout.dialog_reset_nick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogResetNickBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first view that is missing.
        int id;
        String missingName;
        // The lookups run cancel, commit, content, then et_reset_nick_text. If both buttons were
        // missing, the message would name only dialogMessageCancel.
        missingId: {
            id = R.id.dialog_message_cancel;
            missingName = "dialogMessageCancel";
            Button dialogMessageCancel = rootView.findViewById(id);
            if (dialogMessageCancel == null) {
                break missingId;
            }

            id = R.id.dialog_message_commit;
            missingName = "dialogMessageCommit";
            Button dialogMessageCommit = rootView.findViewById(id);
            if (dialogMessageCommit == null) {
                break missingId;
            }

            id = R.id.dialog_message_content;
            missingName = "dialogMessageContent";
            TextView dialogMessageContent = rootView.findViewById(id);
            if (dialogMessageContent == null) {
                break missingId;
            }

            id = R.id.et_reset_nick_text;
            missingName = "etResetNickText";
            EditText etResetNickText = rootView.findViewById(id);
            if (etResetNickText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all lookups succeed, so a layout with a
            // different root type throws ClassCastException here.
            return new DialogResetNickBinding((LinearLayout) rootView, dialogMessageCancel,
                    dialogMessageCommit, dialogMessageContent, etResetNickText);
        }
        // Runs only after a break. Example: a layout lacking et_reset_nick_text gives "Missing
        // required view with ID: etResetNickText".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

/*
 * Binds the quit_keyboard_view layout. inflate creates the view tree, and bind resolves fourteen
 * Button children by id and hands them, with the LinearLayout root, to the private constructor.
 * Every field is final and set once, so a binding always refers to the one tree it was built from.
 * Callers reach the buttons through the public fields and the tree through getRoot. A layout that
 * lacks any of the ids fails inside bind instead of leaving a null field.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class QuitKeyboardViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btKey0;

    @NonNull
    public final Button btKey1;

    @NonNull
    public final Button btKey2;

    @NonNull
    public final Button btKey3;

    @NonNull
    public final Button btKey4;

    @NonNull
    public final Button btKey5;

    @NonNull
    public final Button btKey6;

    @NonNull
    public final Button btKey7;

    @NonNull
    public final Button btKey8;

    @NonNull
    public final Button btKey9;

    @NonNull
    public final Button btKeyCancel;

    @NonNull
    public final Button btKeyComfirm;

    @NonNull
    public final Button btKeyDelete;

    @NonNull
    public final Button btKeyDot;

    private QuitKeyboardViewBinding(@NonNull LinearLayout rootView, @NonNull Button btKey0,
            @NonNull Button btKey1, @NonNull Button btKey2, @NonNull Button btKey3,
            @NonNull Button btKey4, @NonNull Button btKey5, @NonNull Button btKey6,
            @NonNull Button btKey7, @NonNull Button btKey8, @NonNull Button btKey9,
            @NonNull Button btKeyCancel, @NonNull Button btKeyComfirm, @NonNull Button btKeyDelete,
            @NonNull Button btKeyDot) {
        this.rootView = rootView;
        this.btKey0 = btKey0;
        this.btKey1 = btKey1;
        this.btKey2 = btKey2;
        this.btKey3 = btKey3;
        this.btKey4 = btKey4;
        this.btKey5 = btKey5;
        this.btKey6 = btKey6;
        this.btKey7 = btKey7;
        this.btKey8 = btKey8;
        this.btKey9 = btKey9;
        this.btKeyCancel = btKeyCancel;
        this.btKeyComfirm = btKeyComfirm;
        this.btKeyDelete = btKeyDelete;
        this.btKeyDot = btKeyDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuitKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuitKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater read the root's layout attributes against
        // that parent without adding it. The explicit addView then does the attaching, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.quit_keyboard_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuitKeyboardViewBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup so a missing one can be reported.
        String missingId;
        // The lookups run top to bottom and stop at the first absent id. For example, if bt_key_3
        // is missing, keys 0 to 2 resolve and missingId becomes "btKey3". The break then skips the
        // constructor, and the exception reads "Missing required view with ID: btKey3".
        missingId: {
            missingId = "btKey0";
            Button btKey0 = rootView.findViewById(R.id.bt_key_0);
            if (btKey0 == null) {
                break missingId;
            }

            missingId = "btKey1";
            Button btKey1 = rootView.findViewById(R.id.bt_key_1);
            if (btKey1 == null) {
                break missingId;
            }

            missingId = "btKey2";
            Button btKey2 = rootView.findViewById(R.id.bt_key_2);
            if (btKey2 == null) {
                break missingId;
            }

            missingId = "btKey3";
            Button btKey3 = rootView.findViewById(R.id.bt_key_3);
            if (btKey3 == null) {
                break missingId;
            }

            missingId = "btKey4";
            Button btKey4 = rootView.findViewById(R.id.bt_key_4);
            if (btKey4 == null) {
                break missingId;
            }

            missingId = "btKey5";
            Button btKey5 = rootView.findViewById(R.id.bt_key_5);
            if (btKey5 == null) {
                break missingId;
            }

            missingId = "btKey6";
            Button btKey6 = rootView.findViewById(R.id.bt_key_6);
            if (btKey6 == null) {
                break missingId;
            }

            missingId = "btKey7";
            Button btKey7 = rootView.findViewById(R.id.bt_key_7);
            if (btKey7 == null) {
                break missingId;
            }

            missingId = "btKey8";
            Button btKey8 = rootView.findViewById(R.id.bt_key_8);
            if (btKey8 == null) {
                break missingId;
            }

            missingId = "btKey9";
            Button btKey9 = rootView.findViewById(R.id.bt_key_9);
            if (btKey9 == null) {
                break missingId;
            }

            missingId = "btKeyCancel";
            Button btKeyCancel = rootView.findViewById(R.id.bt_key_cancel);
            if (btKeyCancel == null) {
                break missingId;
            }

            // The camel-case name stored in missingId, not the resource name bt_key_comfirm, is
            // what the exception reports.
            missingId = "btKeyComfirm";
            Button btKeyComfirm = rootView.findViewById(R.id.bt_key_comfirm);
            if (btKeyComfirm == null) {
                break missingId;
            }

            missingId = "btKeyDelete";
            Button btKeyDelete = rootView.findViewById(R.id.bt_key_delete);
            if (btKeyDelete == null) {
                break missingId;
            }

            missingId = "btKeyDot";
            Button btKeyDot = rootView.findViewById(R.id.bt_key_dot);
            if (btKeyDot == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed; the root must be a LinearLayout or
            // this cast throws ClassCastException.
            return new QuitKeyboardViewBinding((LinearLayout) rootView, btKey0, btKey1, btKey2, btKey3,
                    btKey4, btKey5, btKey6, btKey7, btKey8, btKey9, btKeyCancel, btKeyComfirm,
                    btKeyDelete, btKeyDot);
        }
        // Runs only after a break, so missingId always names the view whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

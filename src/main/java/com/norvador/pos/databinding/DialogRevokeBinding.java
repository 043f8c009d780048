/*
 * Gathers the views of the dialog_revoke layout into final fields: two image views, two buttons,
 * two text views, a plain View and a Spinner. The field names carry an AddVipNotFound prefix, but
 * they are filled from this layout alone. The inflate overloads build the layout and pass its root
 * to bind, which finds all eight views in order and throws on the first missing one. Only a
 * complete set reaches the private constructor.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;

public final class DialogRevokeBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind casts the root to LinearLayout, so the layout's top element
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dialogAddVipNotFoundBackIv;

    @NonNull
    public final Button dialogAddVipNotFoundCancel;

    @NonNull
    public final Button dialogAddVipNotFoundCommit;

    @NonNull
    public final TextView dialogAddVipNotFoundContent;

    @NonNull
    public final View dialogAddVipNotFoundLine1;

    @NonNull
    public final TextView dialogAddVipNotFoundTitle;

    @NonNull
    public final ImageView dialogAddVipNotFoundTitleImage;

    @NonNull
    public final Spinner spinner;

    /**
     * Private; bind is its only caller and passes references it has already checked for null.
     */
    private DialogRevokeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView dialogAddVipNotFoundBackIv,
            @NonNull Button dialogAddVipNotFoundCancel, @NonNull Button dialogAddVipNotFoundCommit,
            @NonNull TextView dialogAddVipNotFoundContent, @NonNull View dialogAddVipNotFoundLine1,
            @NonNull TextView dialogAddVipNotFoundTitle,
            @NonNull ImageView dialogAddVipNotFoundTitleImage, @NonNull Spinner spinner) {
        this.rootView = rootView;
        this.dialogAddVipNotFoundBackIv = dialogAddVipNotFoundBackIv;
        this.dialogAddVipNotFoundCancel = dialogAddVipNotFoundCancel;
        this.dialogAddVipNotFoundCommit = dialogAddVipNotFoundCommit;
        this.dialogAddVipNotFoundContent = dialogAddVipNotFoundContent;
        this.dialogAddVipNotFoundLine1 = dialogAddVipNotFoundLine1;
        this.dialogAddVipNotFoundTitle = dialogAddVipNotFoundTitle;
        this.dialogAddVipNotFoundTitleImage = dialogAddVipNotFoundTitleImage;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the bound root, typed as LinearLayout rather than ViewBinding's plain View.
        return rootView;
    }

    @NonNull
    public static DialogRevokeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have no container to resolve
        // against and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRevokeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns this layout's root, which bind needs; the
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_revoke, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRevokeBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first view that is missing.
        int id;
        String missingName;
        // Each step records id and missingName before looking up the view; the first null lookup
        // leaves the block, skipping the remaining lookups and the return.
        missingId: {
            // Example: a layout with no dialog_add_vip_not_found_back_iv stops here at once, and
            // bind throws "Missing required view with ID: dialogAddVipNotFoundBackIv" without
            // checking the other seven.
            id = R.id.dialog_add_vip_not_found_back_iv;
            missingName = "dialogAddVipNotFoundBackIv";
            ImageView dialogAddVipNotFoundBackIv = rootView.findViewById(id);
            if (dialogAddVipNotFoundBackIv == null) {
                break missingId;
            }

            id = R.id.dialog_add_vip_not_found_cancel;
            missingName = "dialogAddVipNotFoundCancel";
            Button dialogAddVipNotFoundCancel = rootView.findViewById(id);
            if (dialogAddVipNotFoundCancel == null) {
                break missingId;
            }

            id = R.id.dialog_add_vip_not_found_commit;
            missingName = "dialogAddVipNotFoundCommit";
            Button dialogAddVipNotFoundCommit = rootView.findViewById(id);
            if (dialogAddVipNotFoundCommit == null) {
                break missingId;
            }

            id = R.id.dialog_add_vip_not_found_content;
            missingName = "dialogAddVipNotFoundContent";
            TextView dialogAddVipNotFoundContent = rootView.findViewById(id);
            if (dialogAddVipNotFoundContent == null) {
                break missingId;
            }

            // Looked up as a plain View, so any view class with this id satisfies bind.
            id = R.id.dialog_add_vip_not_found_line_1;
            missingName = "dialogAddVipNotFoundLine1";
            View dialogAddVipNotFoundLine1 = rootView.findViewById(id);
            if (dialogAddVipNotFoundLine1 == null) {
                break missingId;
            }

            id = R.id.dialog_add_vip_not_found_title;
            missingName = "dialogAddVipNotFoundTitle";
            TextView dialogAddVipNotFoundTitle = rootView.findViewById(id);
            if (dialogAddVipNotFoundTitle == null) {
                break missingId;
            }

            id = R.id.dialog_add_vip_not_found_title_image;
            missingName = "dialogAddVipNotFoundTitleImage";
            ImageView dialogAddVipNotFoundTitleImage = rootView.findViewById(id);
            if (dialogAddVipNotFoundTitleImage == null) {
                break missingId;
            }

            // The search covers only rootView and its children, so another layout that uses the
            // same spinner id does not affect this lookup.
            id = R.id.spinner;
            missingName = "spinner";
            Spinner spinner = rootView.findViewById(id);
            if (spinner == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view; the LinearLayout cast runs last
            // and throws ClassCastException if the root is another type.
            return new DialogRevokeBinding((LinearLayout) rootView, dialogAddVipNotFoundBackIv,
                    dialogAddVipNotFoundCancel, dialogAddVipNotFoundCommit,
                    dialogAddVipNotFoundContent, dialogAddVipNotFoundLine1, dialogAddVipNotFoundTitle,
                    dialogAddVipNotFoundTitleImage, spinner);
        }
        // Runs only after a break, naming the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

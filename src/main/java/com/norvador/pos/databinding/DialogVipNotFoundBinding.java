/*
 * Binds the seven views of the dialog_vip_not_found layout: two images, two buttons, two texts,
 * and a plain View, all under a LinearLayout root. Callers either inflate the layout through
 * inflate or pass an existing root to bind. bind looks up each ID in a fixed order and returns a
 * binding only when all seven are found; otherwise it throws a NullPointerException naming the
 * first absent field. The fields are final, so a binding keeps pointing at the views it found.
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
import android.widget.TextView;

import com.norvador.pos.R;

/**
 * vipDialog没有找到对应会员
 */
public final class DialogVipNotFoundBinding implements ViewBinding {
    /**
     * Top LinearLayout of the dialog layout, returned by getRoot; bind casts the given root to
     * this type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dialogAddVipNotFoundBackIv;

    /**
     * Two distinct Button fields bound to separate IDs; click listeners are not set here and must
     * be attached by the caller.
     */
    @NonNull
    public final Button dialogAddVipNotFoundCancel;

    @NonNull
    public final Button dialogAddVipNotFoundCommit;

    @NonNull
    public final TextView dialogAddVipNotFoundContent;

    /**
     * Typed only as View, taken from dialog_add_vip_not_found_line_1.
     */
    @NonNull
    public final View dialogAddVipNotFoundLine1;

    @NonNull
    public final TextView dialogAddVipNotFoundTitle;

    @NonNull
    public final ImageView dialogAddVipNotFoundTitleImage;

    /**
     * Private, so instances can only come from bind, which has already checked every argument for
     * null. Both ImageView and both Button parameters share a type, so their order must match
     * bind's call.
     */
    private DialogVipNotFoundBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogAddVipNotFoundBackIv, @NonNull Button dialogAddVipNotFoundCancel, @NonNull Button dialogAddVipNotFoundCommit, @NonNull TextView dialogAddVipNotFoundContent, @NonNull View dialogAddVipNotFoundLine1, @NonNull TextView dialogAddVipNotFoundTitle, @NonNull ImageView dialogAddVipNotFoundTitleImage) {
        this.rootView = rootView;
        this.dialogAddVipNotFoundBackIv = dialogAddVipNotFoundBackIv;
        this.dialogAddVipNotFoundCancel = dialogAddVipNotFoundCancel;
        this.dialogAddVipNotFoundCommit = dialogAddVipNotFoundCommit;
        this.dialogAddVipNotFoundContent = dialogAddVipNotFoundContent;
        this.dialogAddVipNotFoundLine1 = dialogAddVipNotFoundLine1;
        this.dialogAddVipNotFoundTitle = dialogAddVipNotFoundTitle;
        this.dialogAddVipNotFoundTitleImage = dialogAddVipNotFoundTitleImage;
    }

    /**
     * Returns the LinearLayout type instead of plain View, so callers need no cast to use it as a
     * LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVipNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is unattached and the root's layout_*
        // attributes get no parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root; letting
        // the inflater attach would return parent instead, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.dialog_vip_not_found, parent, false);
        // If attachToParent is true, parent must be non-null, otherwise parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous null check, so the first missing view ends the search
     * and later IDs are not looked up.
     */
    @NonNull
    public static DialogVipNotFoundBinding bind(@NonNull View rootView) {
        String missingId;
        // Updated to the next field name before each lookup, so it always names the view whose
        // lookup failed when the method falls through to the throw.
        missingId = "dialogAddVipNotFoundBackIv";
        ImageView dialogAddVipNotFoundBackIv = rootView.findViewById(R.id.dialog_add_vip_not_found_back_iv);
        if (dialogAddVipNotFoundBackIv != null) {
            missingId = "dialogAddVipNotFoundCancel";
            Button dialogAddVipNotFoundCancel = rootView.findViewById(R.id.dialog_add_vip_not_found_cancel);
            if (dialogAddVipNotFoundCancel != null) {
                missingId = "dialogAddVipNotFoundCommit";
                Button dialogAddVipNotFoundCommit = rootView.findViewById(R.id.dialog_add_vip_not_found_commit);
                if (dialogAddVipNotFoundCommit != null) {
                    missingId = "dialogAddVipNotFoundContent";
                    TextView dialogAddVipNotFoundContent = rootView.findViewById(R.id.dialog_add_vip_not_found_content);
                    if (dialogAddVipNotFoundContent != null) {
                        missingId = "dialogAddVipNotFoundLine1";
                        View dialogAddVipNotFoundLine1 = rootView.findViewById(R.id.dialog_add_vip_not_found_line_1);
                        if (dialogAddVipNotFoundLine1 != null) {
                            missingId = "dialogAddVipNotFoundTitle";
                            TextView dialogAddVipNotFoundTitle = rootView.findViewById(R.id.dialog_add_vip_not_found_title);
                            if (dialogAddVipNotFoundTitle != null) {
                                missingId = "dialogAddVipNotFoundTitleImage";
                                ImageView dialogAddVipNotFoundTitleImage = rootView.findViewById(R.id.dialog_add_vip_not_found_title_image);
                                if (dialogAddVipNotFoundTitleImage != null) {
                                    // The root must be a LinearLayout; another root type throws
                                    // ClassCastException at this cast, even though every child
                                    // view was found.
                                    return new DialogVipNotFoundBinding((LinearLayout) rootView, dialogAddVipNotFoundBackIv, dialogAddVipNotFoundCancel, dialogAddVipNotFoundCommit, dialogAddVipNotFoundContent, dialogAddVipNotFoundLine1, dialogAddVipNotFoundTitle, dialogAddVipNotFoundTitleImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if dialog_add_vip_not_found_commit is absent, the first two lookups pass,
        // missingId holds "dialogAddVipNotFoundCommit", and the message carries that field name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds six required views of the dialog_round_corner_progress layout to final fields under a
 * RelativeLayout root: three text views, two image views and a RoundCornerImageView from the app's
 * widget package. The inflate overloads create the layout and pass its root to bind. bind finds
 * the views in a fixed order and throws on the first one that is missing, so only a complete set
 * reaches the private constructor.
 */
package com.norvador.pos.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.widget.RoundCornerImageView;

public final class DialogRoundCornerProgressBinding implements ViewBinding {
    /**
     * Unlike the other bindings here, the root is a RelativeLayout, and bind casts to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView noteTv;

    @NonNull
    public final TextView noteTvDes;

    @NonNull
    public final ImageView pBotIv;

    /**
     * Declared as RoundCornerImageView, so in bind a view with p_cover_iv of an incompatible class
     * fails the assignment with ClassCastException rather than being reported as missing.
     */
    @NonNull
    public final RoundCornerImageView pCoverIv;

    @NonNull
    public final ImageView pLoadingIv;

    @NonNull
    public final TextView percentTv;

    private DialogRoundCornerProgressBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView noteTv, @NonNull TextView noteTvDes, @NonNull ImageView pBotIv,
            @NonNull RoundCornerImageView pCoverIv, @NonNull ImageView pLoadingIv,
            @NonNull TextView percentTv) {
        this.rootView = rootView;
        this.noteTv = noteTv;
        this.noteTvDes = noteTvDes;
        this.pBotIv = pBotIv;
        this.pCoverIv = pCoverIv;
        this.pLoadingIv = pLoadingIv;
        this.percentTv = percentTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoundCornerProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the root's layout_ attributes are not applied without a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoundCornerProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's own root comes back for bind; parent only
        // shapes its layout parameters.
        View root = inflater.inflate(R.layout.dialog_round_corner_progress, parent, false);
        // Attaching is manual, and a true attachToParent with a null parent throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoundCornerProgressBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first view that is missing.
        int id;
        String missingName;
        // Lookups run note_tv, note_tv_des, p_bot_iv, p_cover_iv, p_loading_iv, then percent_tv;
        // if note_tv_des and percent_tv were both missing, only "noteTvDes" would be reported.
        missingId: {
            id = R.id.note_tv;
            missingName = "noteTv";
            TextView noteTv = rootView.findViewById(id);
            if (noteTv == null) {
                break missingId;
            }

            id = R.id.note_tv_des;
            missingName = "noteTvDes";
            TextView noteTvDes = rootView.findViewById(id);
            if (noteTvDes == null) {
                break missingId;
            }

            id = R.id.p_bot_iv;
            missingName = "pBotIv";
            ImageView pBotIv = rootView.findViewById(id);
            if (pBotIv == null) {
                break missingId;
            }

            id = R.id.p_cover_iv;
            missingName = "pCoverIv";
            RoundCornerImageView pCoverIv = rootView.findViewById(id);
            if (pCoverIv == null) {
                break missingId;
            }

            id = R.id.p_loading_iv;
            missingName = "pLoadingIv";
            ImageView pLoadingIv = rootView.findViewById(id);
            if (pLoadingIv == null) {
                break missingId;
            }

            id = R.id.percent_tv;
            missingName = "percentTv";
            TextView percentTv = rootView.findViewById(id);
            if (percentTv == null) {
                break missingId;
            }

            // Reached only after all six views were found; the cast throws ClassCastException if
            // the layout's root is not a RelativeLayout.
            return new DialogRoundCornerProgressBinding((RelativeLayout) rootView, noteTv,
                    noteTvDes, pBotIv, pCoverIv, pLoadingIv, percentTv);
        }
        // Runs only after a break, for example "Missing required view with ID: percentTv" when
        // that view alone is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

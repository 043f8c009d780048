/*
 * Binds the refresh_header layout to an ImageView, a ProgressBar and two TextViews under a
 * LinearLayout root. inflate builds the tree and delegates to bind, which resolves arrow,
 * description, progress_bar and updated_at in that order. bind throws on the first missing one;
 * otherwise the private constructor stores them in final fields that callers read directly.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

public final class RefreshHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView description;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView updatedAt;

    private RefreshHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
            @NonNull TextView description, @NonNull ProgressBar progressBar,
            @NonNull TextView updatedAt) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.description = description;
        this.progressBar = progressBar;
        this.updatedAt = updatedAt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout-param context here; addView below attaches the root, so
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.refresh_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshHeaderBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup so a missing one can be reported.
        String missingId;
        // Example: if progress_bar is absent, arrow and description resolve and missingId is
        // "progressBar". The message then ends with "progressBar" rather than the resource name
        // progress_bar.
        missingId: {
            missingId = "arrow";
            ImageView arrow = rootView.findViewById(R.id.arrow);
            if (arrow == null) {
                break missingId;
            }

            missingId = "description";
            TextView description = rootView.findViewById(R.id.description);
            if (description == null) {
                break missingId;
            }

            missingId = "progressBar";
            ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }

            missingId = "updatedAt";
            TextView updatedAt = rootView.findViewById(R.id.updated_at);
            if (updatedAt == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; a root that is not a LinearLayout makes
            // this cast throw ClassCastException.
            return new RefreshHeaderBinding((LinearLayout) rootView, arrow, description, progressBar,
                    updatedAt);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

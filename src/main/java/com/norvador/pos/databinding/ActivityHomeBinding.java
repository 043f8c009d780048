/*
 * Wraps the activity_home layout, whose root is a LinearLayout, and exposes ten of its descendant
 * views as final fields: a FrameLayout, six LinearLayouts, a RelativeLayout and two TextViews.
 * inflate builds the view tree and hands it to bind. Bind finds each child by ID in a fixed order
 * and either returns a binding holding all ten or throws. Because only bind calls the private
 * constructor, every field of a returned binding is non-null and points into the tree that getRoot
 * returns.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvador.pos.R;

/**
 * The binding holds nothing but these view references, all set once at construction, so it stays
 * valid only as long as those views remain the ones the screen shows.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainView;

    @NonNull
    public final LinearLayout llCash;

    @NonNull
    public final LinearLayout llCasherInfo;

    @NonNull
    public final LinearLayout llMember;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final LinearLayout llQuery;

    @NonNull
    public final LinearLayout llSystem;

    @NonNull
    public final RelativeLayout rlMessageInfo;

    @NonNull
    public final TextView tvCasherName;

    @NonNull
    public final TextView tvMessageAmount;

    /**
     * Stores the references without any checks; the non-null guarantee comes entirely from bind,
     * which is the only caller.
     */
    private ActivityHomeBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout flContainView,
            @NonNull LinearLayout llCash,
            @NonNull LinearLayout llCasherInfo,
            @NonNull LinearLayout llMember,
            @NonNull LinearLayout llMore,
            @NonNull LinearLayout llQuery,
            @NonNull LinearLayout llSystem,
            @NonNull RelativeLayout rlMessageInfo,
            @NonNull TextView tvCasherName,
            @NonNull TextView tvMessageAmount) {
        this.rootView = rootView;
        this.flContainView = flContainView;
        this.llCash = llCash;
        this.llCasherInfo = llCasherInfo;
        this.llMember = llMember;
        this.llMore = llMore;
        this.llQuery = llQuery;
        this.llSystem = llSystem;
        this.rlMessageInfo = rlMessageInfo;
        this.tvCasherName = tvCasherName;
        this.tvMessageAmount = tvMessageAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent-derived layout params and is attached nowhere,
        // so the caller must place getRoot() into a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to resolve layout params. Attaching happens in addView below, so
        // attachToParent set to true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        String name;
        // Each step records the field name before its lookup, so a break carries the right name to
        // the throw. Example: if fl_contain_view and ll_cash are found but ll_casher_info is not,
        // name is "llCasherInfo" at the break, the message ends in "llCasherInfo", and the seven
        // later lookups never run.
        missingId: {
            name = "flContainView";
            // findViewById checks rootView and all of its descendants and returns the first match.
            // The lookup order only decides which missing name is reported first, not which view
            // is found.
            FrameLayout flContainView = (FrameLayout) rootView.findViewById(R.id.fl_contain_view);
            if (flContainView == null) {
                break missingId;
            }

            name = "llCash";
            LinearLayout llCash = (LinearLayout) rootView.findViewById(R.id.ll_cash);
            if (llCash == null) {
                break missingId;
            }

            name = "llCasherInfo";
            LinearLayout llCasherInfo = (LinearLayout) rootView.findViewById(R.id.ll_casher_info);
            if (llCasherInfo == null) {
                break missingId;
            }

            name = "llMember";
            LinearLayout llMember = (LinearLayout) rootView.findViewById(R.id.ll_member);
            if (llMember == null) {
                break missingId;
            }

            name = "llMore";
            LinearLayout llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            if (llMore == null) {
                break missingId;
            }

            name = "llQuery";
            LinearLayout llQuery = (LinearLayout) rootView.findViewById(R.id.ll_query);
            if (llQuery == null) {
                break missingId;
            }

            name = "llSystem";
            LinearLayout llSystem = (LinearLayout) rootView.findViewById(R.id.ll_system);
            if (llSystem == null) {
                break missingId;
            }

            name = "rlMessageInfo";
            RelativeLayout rlMessageInfo = (RelativeLayout) rootView.findViewById(R.id.rl_message_info);
            if (rlMessageInfo == null) {
                break missingId;
            }

            name = "tvCasherName";
            TextView tvCasherName = (TextView) rootView.findViewById(R.id.tv_casher_name);
            if (tvCasherName == null) {
                break missingId;
            }

            name = "tvMessageAmount";
            TextView tvMessageAmount = (TextView) rootView.findViewById(R.id.tv_message_amount);
            if (tvMessageAmount == null) {
                break missingId;
            }

            // The root cast requires the top element of activity_home to be a LinearLayout; any
            // other type throws ClassCastException even though every child was found.
            return new ActivityHomeBinding((LinearLayout) rootView, flContainView, llCash,
                    llCasherInfo, llMember, llMore, llQuery, llSystem, rlMessageInfo, tvCasherName,
                    tvMessageAmount);
        }
        // Reached only through a break, so name always holds the field whose lookup returned null.
        // The text names the Java field, not the XML ID.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

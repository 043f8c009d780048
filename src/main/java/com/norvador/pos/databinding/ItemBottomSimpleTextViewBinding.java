/*
 * Binds the item_bottom_simple_text_view layout, whose root is a single TextView, and exposes that
 * one view both as the root and as tvCategoryName.
 */
package com.norvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ItemBottomSimpleTextViewBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView tvCategoryName;

    private ItemBottomSimpleTextViewBinding(TextView rootView,
            TextView tvCategoryName) {
        this.rootView = rootView;
        this.tvCategoryName = tvCategoryName;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemBottomSimpleTextViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBottomSimpleTextViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bottom_simple_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBottomSimpleTextViewBinding bind(View rootView) {
        // A TextView has no children, so findViewById can only return rootView itself, and only
        // when rootView carries the ID tv_category_name. tvCategoryName is therefore the same
        // object as the root.
        TextView tvCategoryName = rootView.findViewById(R.id.tv_category_name);
        if (tvCategoryName == null) {
            // With one lookup no labeled block is needed, and the field name goes straight into
            // the message.
            throw new NullPointerException("Missing required view with ID: ".concat("tvCategoryName"));
        }

        return new ItemBottomSimpleTextViewBinding((TextView) rootView, tvCategoryName);
    }
}

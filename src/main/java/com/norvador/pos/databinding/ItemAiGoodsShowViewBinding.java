/*
 * Binds the item_ai_goods_show_view layout, rooted at a ConstraintLayout, to eight typed fields.
 * inflate builds the tree and passes its root to bind. bind finds each view by ID in alphabetical
 * field order. It either constructs the binding with all eight or throws a NullPointerException
 * naming the first field whose view was not found.
 */
package com.norvador.pos.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public final class ItemAiGoodsShowViewBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout after all lookups pass, so a layout with another
     * root class fails there with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivGoodsPic;

    public final ImageView ivNosaleTag;

    public final LinearLayout llLine2Line3;

    /**
     * findViewById checks rootView itself before its children. So this field is the root object
     * itself whenever the root carries the ID rl_show_goods_first_view.
     */
    public final ConstraintLayout rlShowGoodsFirstView;

    public final TextView tvGoodsBack;

    public final TextView tvGoodsName;

    public final TextView tvLine2Content;

    public final TextView tvLine3Content;

    private ItemAiGoodsShowViewBinding(ConstraintLayout rootView,
            ImageView ivGoodsPic, ImageView ivNosaleTag,
            LinearLayout llLine2Line3, ConstraintLayout rlShowGoodsFirstView,
            TextView tvGoodsBack, TextView tvGoodsName,
            TextView tvLine2Content, TextView tvLine3Content) {
        this.rootView = rootView;
        this.ivGoodsPic = ivGoodsPic;
        this.ivNosaleTag = ivNosaleTag;
        this.llLine2Line3 = llLine2Line3;
        this.rlShowGoodsFirstView = rlShowGoodsFirstView;
        this.tvGoodsBack = tvGoodsBack;
        this.tvGoodsName = tvGoodsName;
        this.tvLine2Content = tvLine2Content;
        this.tvLine3Content = tvLine3Content;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params, so its XML size attributes apply
     * only after the caller adds it to a container.
     */
    public static ItemAiGoodsShowViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAiGoodsShowViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so the root is added at most once, by the explicit
        // addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_ai_goods_show_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAiGoodsShowViewBinding bind(View rootView) {
        // Holds the field name of the view currently being looked up, reported if it is missing
        String missingId;
        // Example: if only tv_line2_content were absent, the first six lookups succeed, missingId
        // is set to tvLine2Content, the break runs, and the exception message ends with
        // tvLine2Content.
        missingId: {
            missingId = "ivGoodsPic";
            ImageView ivGoodsPic = rootView.findViewById(R.id.iv_goods_pic);
            if (ivGoodsPic == null) {
                break missingId;
            }

            missingId = "ivNosaleTag";
            ImageView ivNosaleTag = rootView.findViewById(R.id.iv_nosale_tag);
            if (ivNosaleTag == null) {
                break missingId;
            }

            missingId = "llLine2Line3";
            LinearLayout llLine2Line3 = rootView.findViewById(R.id.ll_line2_line3);
            if (llLine2Line3 == null) {
                break missingId;
            }

            missingId = "rlShowGoodsFirstView";
            ConstraintLayout rlShowGoodsFirstView = rootView.findViewById(R.id.rl_show_goods_first_view);
            if (rlShowGoodsFirstView == null) {
                break missingId;
            }

            missingId = "tvGoodsBack";
            TextView tvGoodsBack = rootView.findViewById(R.id.tv_goods_back);
            if (tvGoodsBack == null) {
                break missingId;
            }

            missingId = "tvGoodsName";
            TextView tvGoodsName = rootView.findViewById(R.id.tv_goods_name);
            if (tvGoodsName == null) {
                break missingId;
            }

            missingId = "tvLine2Content";
            TextView tvLine2Content = rootView.findViewById(R.id.tv_line2_content);
            if (tvLine2Content == null) {
                break missingId;
            }

            missingId = "tvLine3Content";
            TextView tvLine3Content = rootView.findViewById(R.id.tv_line3_content);
            if (tvLine3Content == null) {
                break missingId;
            }

            return new ItemAiGoodsShowViewBinding((ConstraintLayout) rootView, ivGoodsPic,
                    ivNosaleTag, llLine2Line3, rlShowGoodsFirstView, tvGoodsBack, tvGoodsName,
                    tvLine2Content, tvLine3Content);
        }
        // Reachable only by a break, because the block always ends in a return when every lookup
        // succeeds.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

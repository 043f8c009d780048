/*
 * Builds a titled alert dialog with one or two bottom buttons, sized and scaled to the screen.
 * Callers set text, icon, cancelability and a click callback on the Builder, then call create(),
 * which inflates the layout and fills only the parts that were given. Empty strings and a zero
 * icon keep whatever the layout already shows. Both buttons report to the same OnCommonDialogClick
 * and then always dismiss the dialog.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.SizeUtils;

/**
 * 带标题的双按钮Dialog
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * Collects settings in fields and applies them all at once in create(); setters only store
     * values and return the builder for chaining.
     */
    public static class Builder {
        private Context context;
        private boolean cancelable;
        private String title;
        private String content;
        private String leftText;
        private String rightText;
        private OnCommonDialogClick onConfirmClickListener;
        /**
         * Zero, the default, means no icon is set and the layout's own image stays.
         */
        private int imgRes;
        /**
         * When true the left button and the divider view are hidden, leaving only the right
         * button.
         */
        private boolean single;
        /**
         * Kept as a field so the button listeners built in create() can dismiss it; they read this
         * field when clicked.
         */
        private CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftText(String content) {
            this.leftText = content;
            return this;
        }

        public Builder setRightText(String content) {
            this.rightText = content;
            return this;
        }

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnConfirmClickListener(OnCommonDialogClick clickListener) {
            this.onConfirmClickListener = clickListener;
            return this;
        }

        /**
         * Builds a new dialog each call and returns it without showing it; the caller must call
         * show().
         */
        public CommonDialog create() {
            dialog = new CommonDialog(context);
            dialog.setCancelable(cancelable);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
            // Scales the inflated views by the screen width ratio before they are added, so
            // padding and text sizes match the 600-unit width below.
            RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
            // Width is 600 design units converted by the screen scale; height follows the content.
            dialog.addContentView(view, new ViewGroup.LayoutParams(SizeUtils.getWidthByScale(600), ViewGroup.LayoutParams.WRAP_CONTENT));
            // An argument-less ColorDrawable is fully transparent, so the window frame disappears
            // and only the layout's own background is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            TextView tvLeft = view.findViewById(R.id.tv_left);
            TextView tvRight = view.findViewById(R.id.tv_right);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            View itemView = view.findViewById(R.id.view);
            if (imgRes > 0) {
                ivIcon.setImageResource(imgRes);
            }
            if (!TextUtils.isEmpty(leftText)) {
                tvLeft.setText(leftText);
            }
            if (single) {
                tvLeft.setVisibility(View.GONE);
                itemView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(rightText)) {
                tvRight.setText(rightText);
            }

            // An empty or null title hides the title view, so the content moves up.
            if (!TextUtils.isEmpty(title)) {
                tvContent.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            // An empty or null content hides the message view.
            if (!TextUtils.isEmpty(content)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(content);
            } else {
                tvContent.setVisibility(View.GONE);
            }

            // The callback, if any, runs before dismiss, so it still sees the dialog open; with no
            // listener the button only closes the dialog.
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.leftClick();
                    }
                    dialog.dismiss();
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.rightClick();
                    }
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }

    /**
     * leftClick and rightClick map to the left and right buttons; in single mode only rightClick
     * can fire.
     */
    public interface OnCommonDialogClick {
        void leftClick();

        void rightClick();
    }
}

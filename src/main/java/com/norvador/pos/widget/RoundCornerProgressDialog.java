/*
 * Shows a full-screen progress dialog. The bar is an image whose width is set to a fraction of a
 * background image's width, next to a percent label, a note line and a loading image loaded with
 * Glide. The content view is built in onCreate. Each onStart then redraws the last stored percent,
 * picks the upload or download variant from the static U_TAG, and widens the window to match its
 * parent. Callers push new values through updatePercent or updateSynchronousPercent, which must
 * run only after onCreate has found the views.
 */
package com.norvador.pos.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

import java.util.Locale;

/**
 * 圆角款式的进度框
 */

public class RoundCornerProgressDialog extends Dialog {
    public static final String F_TAG = "f_tag_ChangeUserProgressDialog";

    private Context mContext;
    private ImageView mBotIv;
    /**
     * Holds the last percent passed in, so each show redraws it.
     */
    private int mPercent = 1; // 默认是 1
    private View inflate;

    private RoundCornerImageView mProgressIv;
    private TextView mPercentTv;
    private ImageView mLoadingIv;
    private TextView mTvNoteDes;

    /**
     * This field is static and public, so one value is shared by every instance and read at each
     * onStart.
     */
    public static String U_TAG = "upload"; //"upload" 表示上传,其他值表示同步下载

    public RoundCornerProgressDialog(Context context) {
        super(context, R.style.DialogStyle_transparent);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflate = View.inflate(mContext, R.layout.dialog_round_corner_progress, null);

        // The inflated tree is passed to RelayoutViewTool with the app-wide width scale before it
        // becomes the content view.
        RelayoutViewTool.relayoutViewWithScale(inflate, BaseApplication.mScreenWidthScale);
        setContentView(inflate);
        initView();
    }

    private void initView() {
        if (mContext == null) return;
        mPercentTv = (TextView) findViewById(R.id.percent_tv);
        mProgressIv = (RoundCornerImageView) findViewById(R.id.p_cover_iv);
        mLoadingIv = (ImageView) findViewById(R.id.p_loading_iv);
        mTvNoteDes = (TextView) findViewById(R.id.note_tv_des);
        mBotIv = (ImageView) findViewById(R.id.p_bot_iv);
        mProgressIv.setRadiusDp(5.0f);
        Glide.with(getContext())
                .load(Integer.valueOf(R.mipmap.downloading))
                .into(mLoadingIv);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 每次显示都得更新
        if (U_TAG.equals("upload"))//区分是否是同步下载
            updatePercent(mPercent, " ");
        else//表示在同步中
            updateSynchronousPercent(mPercent, "正在下载");

        // The attributes object is changed in place and then passed to onWindowAttributesChanged,
        // so the full-screen size takes effect on the window.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;

        onWindowAttributesChanged(attrs);
    }

    public void updatePercent(int percentF, String note) {
        mPercent = percentF;
        // Values are capped at 99, so 100 or more shows "99%".
        if (mPercent >= 100) {
            mPercent = 99;
        }
        // %2d pads to two characters, so 5 shows as " 5%".
        mPercentTv.setText(String.format(Locale.CHINA, "%2d%%", mPercent));
        float percent = mPercent / 100.0f;

        // The bar width is the background width times the fraction: 300 px at 50% gives 300 - 150
        // = 150. Before mBotIv is laid out its width is 0, so the bar is 0 wide too.
        int width = mBotIv.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressIv.getLayoutParams();
        layoutParams.width = width - (int) (width * (1 - percent));
        mProgressIv.setLayoutParams(layoutParams);
        mProgressIv.postInvalidate();
        mTvNoteDes.setText(note);
    }

    public void updateSynchronousPercent(int percentF, String note) {
        mPercent = percentF;
        // Unlike updatePercent, exactly 100 passes through and shows "100%". Only values above 100
        // drop to 99.
        if (mPercent > 100) {
            mPercent = 99;
        }
        mPercentTv.setText(String.format(Locale.CHINA, "%2d%%", mPercent));
        float percent = mPercent / 100.0f;

        int width = mBotIv.getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressIv.getLayoutParams();
        layoutParams.width = width - (int) (width * (1 - percent));
        mProgressIv.setLayoutParams(layoutParams);
        mProgressIv.postInvalidate();
        mTvNoteDes.setText(note);
    }
}

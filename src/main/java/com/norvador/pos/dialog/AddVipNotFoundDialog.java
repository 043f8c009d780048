/*
 * Shows a prompt with an image, a message and a commit button, with an optional cancel button and
 * back icon, and passes taps to an onClick listener. The texts and image come from the constructor
 * and are applied in initView, which runs from onCreate. Subclasses can swap the layout through
 * getLayout, as long as it keeps the same view ids.
 */
package com.norvador.pos.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;

/**
 * 未找到会员时的提示对话框
 */

public class AddVipNotFoundDialog extends AlertDialog implements View.OnClickListener {
    protected Context mContext;
    private TextView titleTv, contentTv;
    private ImageView backIv;
    private Button commitBt, cancelBt;
    Window window;
    private String strTitle, strContent, strCommit, strCancel;
    private ImageView imageViewTitle;
    /**
     * Set directly on the title image in initView, so it must be a valid drawable resource id.
     */
    private int imageRes;
    private View line_1;
    WindowManager.LayoutParams wl;
    onClick onClick;
    public AddVipNotFoundDialog(Context context, int id, String Content,String commitStr,String cancelStr) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.strContent = Content;
        this.strCommit = commitStr;
        this.imageRes = id;
        this.strCancel = cancelStr;
    }
    /**
     * cancelBt exists only after onCreate, so this setter and setBackIvVisiBle must be called
     * after the dialog is shown; empty text keeps the current label.
     */
    public void setCancelBtText(String strCancelText) {
        if (!TextUtils.isEmpty(strCancelText))
            cancelBt.setText(strCancelText);
    }
    public void setBackIvVisiBle(boolean visiBle){
        backIv.setVisibility(visiBle ? View.VISIBLE : View.GONE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, getLayout(), null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        initView();
    }
    protected void initView() {
        titleTv = (TextView) findViewById(R.id.dialog_add_vip_not_found_title);
        contentTv = (TextView) findViewById(R.id.dialog_add_vip_not_found_content);
        commitBt = (Button) findViewById(R.id.dialog_add_vip_not_found_commit);
        cancelBt = (Button) findViewById(R.id.dialog_add_vip_not_found_cancel);
        imageViewTitle = (ImageView) findViewById(R.id.dialog_add_vip_not_found_title_image);
        line_1 = findViewById(R.id.dialog_add_vip_not_found_line_1);
        // An empty cancel string hides both the cancel button and its divider line, leaving only
        // the commit button.
        if (TextUtils.isEmpty(strCancel)){
            cancelBt.setVisibility(View.GONE);
            line_1.setVisibility(View.GONE);
        }else
            cancelBt.setText(strCancel);
        imageViewTitle.setImageResource(imageRes);
        cancelBt.setOnClickListener(this);
        backIv = (ImageView) findViewById(R.id.dialog_add_vip_not_found_back_iv);
        commitBt.setOnClickListener(this);
        backIv.setOnClickListener(this);
        // Empty strings keep whatever text the layout defines.
        if (!TextUtils.isEmpty(strTitle)){
            titleTv.setText(strTitle);
        }
        if (!TextUtils.isEmpty(strContent)){
            contentTv.setText(strContent);
        }
        if (!TextUtils.isEmpty(strCommit)){
            commitBt.setText(strCommit);
        }

    }

    @Override
    public void onClick(View v) {
        // Commit maps to onNext, while the back icon and cancel both map to onCancel; the dialog
        // never dismisses itself here, so the listener must close it, and without a listener taps
        // do nothing.
        if (v == commitBt) {
            if (onClick != null)
                onClick.onNext();
        } else if (v == backIv) {
            if (onClick != null)
                onClick.onCancel();
        }else if (v==cancelBt){
            if (onClick != null)
                onClick.onCancel();
        }
    }

    /**
     * Subclasses override this to inflate a different layout that uses the same ids.
     */
    protected int getLayout() {
        return R.layout.dialog_vip_not_found;
    }

    public void setOnClick(onClick onClick) {
        this.onClick = onClick;
    }

    public interface onClick {
        void onNext();

        void onCancel();
    }
}

/*
 * Wraps an AlertDialog in a custom one-button layout. initDialog creates and shows the dialog,
 * fills in the title, content and button text, and hides an empty title or content.
 * buttonClickEvent then stores the callback and wires the button, which dismisses the dialog
 * before calling back. It must come after initDialog, because commitTv is set only there; called
 * earlier, no listener is attached.
 */
package com.norvador.pos.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvador.pos.R;

public class SingleButtonDialog {

    private DialogButtonClick mClick;
    AlertDialog alertDialog;

    TextView titleTv;
    TextView contentTv;
    TextView commitTv;


    /**
     * A null callback is ignored, which leaves any earlier listener and callback in place.
     */
    public void buttonClickEvent(DialogButtonClick click){
        if(click!=null){
            this.mClick = click;
            cilckEvent();
        }

    }

    public void initDialog(Activity activity,String title,String content,String commit){
        alertDialog = new AlertDialog.Builder(activity).create();
        // The window's content is replaced only after show(), so the AlertDialog's own layout,
        // which is installed when it first shows, does not overwrite the custom one.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.single_button_dialog);
        titleTv = (TextView) window.findViewById(R.id.single_button_dialog_title);
        contentTv = (TextView) window.findViewById(R.id.single_button_dialog_content);
        commitTv = (TextView) window.findViewById(R.id.single_button_dialog_commit);

        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }else{
            titleTv.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(content)){
            contentTv.setText(content);
        }else{
            contentTv.setVisibility(View.GONE);
        }

        // An empty commit text leaves the button with the label from the layout.
        if(!TextUtils.isEmpty(commit)){
            commitTv.setText(commit);
        }
        alertDialog.setCanceledOnTouchOutside(false);
        // The dialog ignores outside touches, its window takes no focus, and its background is
        // transparent, so only the custom layout is drawn.
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
    }

    public void cilckEvent(){
        if(commitTv != null){
            commitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    mClick.cilckComfirmButton(v);
                }
            });
        }
    }

    /**
     * 对外回调接口
     */
    public interface DialogButtonClick{
        void cilckComfirmButton(View v);
    }
}

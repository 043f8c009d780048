/*
 * When the dialog it is attached to is dismissed, however it closes, this restores the keyboard OK
 * button and clicks on the local payment list.
 */
package com.norvador.pos.dialog;

import android.content.DialogInterface;

class BaseSettlementDialog$14 implements DialogInterface.OnDismissListener {
    final /* synthetic */ BaseSettlementDialog this$0;

    BaseSettlementDialog$14(BaseSettlementDialog dialog) {
        this.this$0 = dialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        this.this$0.autoKeyboardView.setOkBtEnableStatus(true);
        this.this$0.mLocalPayAdapter.setClickEnable(true);
    }
}

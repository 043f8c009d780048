/*
 * Callback that the transfer-out screen implements to receive the saved order.
 */
package com.norvador.pos.ui.system.transferout;

import com.norvador.pos.base.BaseUiInterface;

public interface TransferOutView extends BaseUiInterface {
    void saveTransferOutOrderSuccess(TransferOutResponse response);
}

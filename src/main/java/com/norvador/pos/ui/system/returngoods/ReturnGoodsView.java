/*
 * Callback that the return-goods screen implements to receive the saved order.
 */
package com.norvador.pos.ui.system.returngoods;

import com.norvador.pos.base.BaseUiInterface;

public interface ReturnGoodsView extends BaseUiInterface {

    void saveReturnGoodsSuccess(ReturnGoodsResponse response);
}

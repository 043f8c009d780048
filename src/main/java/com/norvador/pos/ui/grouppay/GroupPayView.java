/*
 * Callbacks GroupPayPre uses to report payment results (success, failure with message, error) and
 * the matching outcomes of a status check.
 */
package com.norvador.pos.ui.grouppay;

import com.norvador.pos.base.BaseUiInterface;
import com.norvador.pos.model.PayResultBean;

public interface GroupPayView extends BaseUiInterface {
    void payResultSuccess(PayResultBean payResultBean, String msg);

    void payResultFailure(String msg);

    void payResultError();

    void checkSuccess(PayResultBean payResultBean);

    void checkPayFailure();

    void checkPayError();
}

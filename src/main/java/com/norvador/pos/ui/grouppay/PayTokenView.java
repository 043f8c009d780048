/*
 * Callbacks PayTokenPre uses to deliver the token text and the key-fetch result.
 */
package com.norvador.pos.ui.grouppay;

import com.norvador.pos.base.BaseUiInterface;

public interface PayTokenView extends BaseUiInterface {
    void getPayTokenOk(String query_code_url);

    void getAliKeyOk();

    void getAliKeyFailure();
}

/*
 * Callbacks AIRecognitionPre invokes on the main thread, passing server results unchanged or, for
 * the picture sync, a success flag.
 */
package com.norvador.pos.ui.system.paramsetting;

import com.norvador.pos.base.BaseUiInterface;

import java.util.List;

public interface AIRecognitionView extends BaseUiInterface {
    void checkCodeResponse(String response);

    void getSerialNumResponse(String response);

    void activationResponse(String response);

    void syncGoodsImageResult(boolean save);

    void findUnBindByBranchResponse(List<String> result);
}

/*
 * Carries one Alipay RecognizeResult as an event payload; the constructor stores it and the setter
 * can replace it afterwards.
 */
package com.norvador.pos.event;

import com.alipay.protocol.common.RecognizeResult;

/**
 * 支付宝识别结果
 */
public class AliAIRecognizeEvent {

    private RecognizeResult recognizeResult;

    public AliAIRecognizeEvent(RecognizeResult recognizeResult){
        this.recognizeResult = recognizeResult;
    }

    public RecognizeResult getRecognizeResult() {
        return recognizeResult;
    }

    public void setRecognizeResult(RecognizeResult recognizeResult) {
        this.recognizeResult = recognizeResult;
    }
}

// Stand-in for the Mettler-Toledo retail weigh API (com.mt.retail, not served by any registry):
// the listener of the weighing service.
package com.mt.retail.weighapi;

public interface IMtWeighView {

    void onMtWeighServiceConnected();

    void onMtWeighServiceDisconnected();

    void onBaseInfoChanged(String baseInfoJson);

    void onWeightChanged(String weightJson);

    void onSetTareFinished(String value);

    void onZeroFinished(int result);
}

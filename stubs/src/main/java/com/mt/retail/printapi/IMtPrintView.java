// Stand-in for the Mettler-Toledo retail print API (com.mt.retail, not served by any registry):
// the listener of the print service.
package com.mt.retail.printapi;

import java.util.ArrayList;

public interface IMtPrintView {

    void onMtPrintServiceConnected();

    void onMtPrintServiceDisconnected();

    void onPrinterListChanged(ArrayList<String> printerList);

    void onPrintFinished(int returnCode);

    void onFeedPaperFinished(int returnCode);

    void onPlugEvent(String eventName, int returnCode);
}

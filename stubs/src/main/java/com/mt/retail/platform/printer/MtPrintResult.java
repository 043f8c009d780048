// Stand-in for the Mettler-Toledo retail print API (com.mt.retail, not served by any registry):
// the result object each print call writes its return code into (0 = done, negative = error).
package com.mt.retail.platform.printer;

public class MtPrintResult {

    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }
}

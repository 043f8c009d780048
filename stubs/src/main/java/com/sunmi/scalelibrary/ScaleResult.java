// Stand-in for the Sunmi scale SDK (com.sunmi.scalelibrary, not served by any registry):
// receives each reading (net weight in grams, status code, stable flag) and status flags.
package com.sunmi.scalelibrary;

public interface ScaleResult {

    void getResult(int weight, int status, boolean isStable);

    void getStatus(boolean lightWeight, boolean overload, boolean clearZeroErr, boolean calibrationErr);
}

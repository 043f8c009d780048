// Stand-in for the missing com.rt.printerlibrary.enumerate.BarcodeType of the RT printer library (no source in
// the tree): the barcode symbologies the app prints.
package com.rt.printerlibrary.enumerate;

public enum BarcodeType {
    CODE128, QR_CODE
}

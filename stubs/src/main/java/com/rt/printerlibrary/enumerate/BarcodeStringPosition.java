// Stand-in for the missing com.rt.printerlibrary.enumerate.BarcodeStringPosition of the RT printer library (no
// source in the tree): where the human-readable text of a barcode goes.
package com.rt.printerlibrary.enumerate;

public enum BarcodeStringPosition {
    BELOW_BARCODE
}

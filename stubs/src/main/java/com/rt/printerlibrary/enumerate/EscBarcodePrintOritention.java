// Stand-in for the missing com.rt.printerlibrary.enumerate.EscBarcodePrintOritention of the RT printer library
// (no source in the tree): barcode rotation.
package com.rt.printerlibrary.enumerate;

public enum EscBarcodePrintOritention {
    Rotate0
}

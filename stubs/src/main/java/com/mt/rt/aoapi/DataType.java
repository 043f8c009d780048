// Stand-in for the Mettler-Toledo AO scale API (com.mt.rt.aoapi, not served by any registry):
// the kind of data written to a scale.
package com.mt.rt.aoapi;

public enum DataType {
    PLUET
}

// Stand-in for the missing com.rt.printerlibrary.enumerate.ConnectStateEnum of the RT printer library (no source
// in the tree): whether a printer connection is up.
package com.rt.printerlibrary.enumerate;

public enum ConnectStateEnum {
    Connected, NoConnect
}

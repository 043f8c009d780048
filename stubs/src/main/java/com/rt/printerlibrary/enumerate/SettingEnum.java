// Stand-in for the missing com.rt.printerlibrary.enumerate.SettingEnum of the RT printer library (no source in
// the tree): a text attribute switched on or off.
package com.rt.printerlibrary.enumerate;

public enum SettingEnum {
    Enable, Disable
}

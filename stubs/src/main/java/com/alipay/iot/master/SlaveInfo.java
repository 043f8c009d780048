// Stand-in for the Alipay IoT device SDK (not served by any registry): describes a remote service or activity to launch.
package com.alipay.iot.master;

public class SlaveInfo {
    public SlaveType slaveType;
    public String pkgName;
    public String actName;

    public enum SlaveType {
        Activity, Service
    }
}

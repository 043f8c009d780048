// Stand-in for the Alipay IoT BPaaS SDK (not served by any registry): listener of the connection to the device's BPaaS service.
package com.alipay.iot.bpaas.api.ipc;

public interface IpcListener {
}

// Stand-in for the Alibaba HA (EMAS) crash/APM adapter (vendor repository only, not served by any
// registry): only the members BaseApplication uses.
package com.alibaba.ha.adapter;

public enum Plugin {
    crashreporter, apm, tlog
}

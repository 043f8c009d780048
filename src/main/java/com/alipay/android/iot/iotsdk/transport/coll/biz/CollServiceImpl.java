/*
 * Implements the collection service by forwarding each call to the static Collection bridge, after
 * making sure the native library has been loaded once per instance. Two flags are kept: loaded,
 * which never resets, and inited, which lets init run once until exit clears it, so init can run
 * again after exit. Writes and setCfg only need the library loaded, not init.
 */
package com.alipay.android.iot.iotsdk.transport.coll.biz;

import com.alipay.android.iot.iotsdk.transport.bifrost.api.BifrostLoadLibraryFactory;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollBizType;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollCfg;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollPair;
import com.alipay.android.iot.iotsdk.transport.coll.api.CollService;

public class CollServiceImpl implements CollService{
    private boolean inited = false;
    private boolean loaded = false;


    @Override
    public void init(CollCfg cfg) {
        // A second init before exit returns here, so the cfg passed to it is not applied.
        if(inited)
            return;

        loadLibraryProtect();

        Collection.Init(cfg);

        inited = true;
    }
    @Override
    public void setCfg(CollCfg cfg) {
        loadLibraryProtect();

        Collection.SetCfg(cfg);
    }
    @Override
    public void exit() {
        // Only tears down native state that init set up; calling exit without init does nothing
        // and never loads the library.
        if(inited) {
            Collection.Exit();

            inited = false;
        }
    }

    @Override
    public void collWrite(CollBizType bizType, String apiName, String errCodeStr, String data) {
        loadLibraryProtect();
        Collection.CollWrite(bizType, apiName, errCodeStr, data);
    }
    @Override
    public void collWritePairs(CollBizType bizType, String apiName, String errCodeStr, CollPair[] pairs) {
        loadLibraryProtect();
        Collection.CollWritePairs(bizType, apiName, errCodeStr, pairs);
    }
    @Override
    public void collWriteObj(CollBizType bizType, String apiName, String errCodeStr, Object obj) {
        loadLibraryProtect();
        Collection.CollWriteObj(bizType, apiName, errCodeStr, obj);
    }


    private void loadLibraryProtect() {
        // The unlocked check keeps the common path cheap; the re-check under the lock makes a
        // second racing thread skip the load.
        if(loaded)
            return;

        synchronized (this) {
            if (loaded)
                return;

            BifrostLoadLibraryFactory.getInstance().loadLibrary();

            loaded = true;
        }
    }
}

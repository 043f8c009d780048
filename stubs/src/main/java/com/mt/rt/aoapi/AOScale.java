// Stand-in for the Mettler-Toledo AO scale API (com.mt.rt.aoapi, not served by any registry).
// No network connection is made: each write keeps, per scale address ("ip:port"), the data sent to it in SENT
// (a test can read the PLU records there), then tells the handler the write has finished (message what = 4).
package com.mt.rt.aoapi;

import android.os.Handler;
import android.util.Pair;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AOScale {

    public static final int WRITE_FINISHED = 4;

    /** One entry per scale address and write: {address, DataType, JSONObject}. */
    public static final List<Object[]> SENT = Collections.synchronizedList(new ArrayList<Object[]>());

    private final Handler handler;

    public AOScale(Handler handler) {
        this.handler = handler;
    }

    public void write(List<Pair<String, Integer>> scales, DataType type, JSONObject data) {
        for (Pair<String, Integer> scale : scales) {
            SENT.add(new Object[]{scale.first + ":" + scale.second, type, data});
        }
        if (handler != null) {
            handler.sendEmptyMessage(WRITE_FINISHED);
        }
    }
}

/*
 * The shared contract for scale-sync classes: prepare item data, then push it to one or several
 * scale addresses.
 */
package com.norvador.pos.machine.lower_hair_barcode;

import android.content.Context;

public interface LowerHairBarcodeInterface {
    void init();

    void init(String filePath);

    void send(String filePath);

    void sendSyn(Context ctx, String ip);

    void sendSyn(Context ctx, String[] ip);

    void getPluFile();
}

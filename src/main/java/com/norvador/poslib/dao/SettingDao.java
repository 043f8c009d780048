/*
 * Device settings kept in SharedPreferences (file "pos_device_setting"): receipt paper width in
 * characters, the barcode-label scale model and address, and the tenant's host settings
 * (SystemBookProxy) returned by the book-proxy lookup.
 */
package com.norvador.poslib.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.model.SystemBookProxy;
import com.norvador.poslib.utils.GsonUtils;

/**
 * Every member is static and goes through prefs() on each call, so a value saved anywhere in the
 * app is what the next read returns.
 */
public class SettingDao {

    /**
     * Other code can open the same file by this name. Changing the name would start every device
     * setting from its default.
     */
    public static final String PREFS_NAME = "pos_device_setting";

    /**
     * Key names as stored in the file. Renaming one makes its saved value unreachable, and each
     * key must keep the value type its getter reads.
     */
    private static final String KEY_PRINT_LENGTH = "print_length";
    private static final String KEY_EQUIPMENT_BARCODE_MODEL = "equipment_barcode_model";
    private static final String KEY_EQUIPMENT_BARCODE_IP_ADDRESS = "equipment_barcode_ip_address";
    private static final String KEY_SYSTEM_BOOK_PROXY = "system_book_proxy";

    /** Characters per receipt line: 32 for 58 mm paper (the default), 48 for 80 mm. */
    public static final int DEFAULT_PRINT_LENGTH = 32;

    /**
     * Android caches the SharedPreferences object per file name, so calling this on every access
     * does not reread the file each time.
     */
    private static SharedPreferences prefs() {
        return RetailPosManager.sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getPrintLength() {
        // This getter alone tolerates a missing library context and answers the default; the other
        // accessors need RetailPosManager.sContext set.
        if (RetailPosManager.sContext == null) {
            return DEFAULT_PRINT_LENGTH;
        }
        return prefs().getInt(KEY_PRINT_LENGTH, DEFAULT_PRINT_LENGTH);
    }

    public static void savePrintLength(int length) {
        // No range check: any int is stored. apply() updates the in-memory value at once and
        // writes the file in the background, so the next getPrintLength already sees the new
        // width.
        prefs().edit().putInt(KEY_PRINT_LENGTH, length).apply();
    }

    public static String getEquipmentBarcodeModel() {
        // Empty until a scale model is saved, so callers must treat "" as no scale configured.
        return prefs().getString(KEY_EQUIPMENT_BARCODE_MODEL, "");
    }

    public static void saveEquipmentBarcodeModel(String model) {
        prefs().edit().putString(KEY_EQUIPMENT_BARCODE_MODEL, model).apply();
    }

    public static String getEquipmentBarcodeIpAddress() {
        // Empty until saved; the text is returned exactly as it was stored, with no address check.
        return prefs().getString(KEY_EQUIPMENT_BARCODE_IP_ADDRESS, "");
    }

    public static void saveEquipmentBarcodeIpAddress(String ip) {
        prefs().edit().putString(KEY_EQUIPMENT_BARCODE_IP_ADDRESS, ip).apply();
    }

    public static SystemBookProxy getSystemBookProxy() {
        String json = prefs().getString(KEY_SYSTEM_BOOK_PROXY, "");
        // A missing key and a stored empty string both mean no proxy, and both give null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.getInstance().fromJson(json, SystemBookProxy.class);
    }

    public static void saveSystemBookProxy(SystemBookProxy proxy) {
        // null is saved as the empty string, which getSystemBookProxy turns back into null.
        prefs().edit().putString(KEY_SYSTEM_BOOK_PROXY, proxy == null ? "" : GsonUtils.getInstance().toJson(proxy)).apply();
    }
}

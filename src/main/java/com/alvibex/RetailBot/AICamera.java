/*
 * Wraps a USB-attached recognition camera behind a shared static instance and connects Android USB
 * broadcasts to a native library. AICameraInitAsync first makes sure the alvibex folder can be
 * written. It then registers one receiver for attach, detach and permission actions, and finds and
 * opens the device. The result of OpenDevice (1000 or 2000) sets usingType. Later calls use it to
 * choose between native code and the UsbComposite/DeviceUpdate path for device info, local
 * firmware version and updates. The receiver, its attach thread, the init path and the update
 * threads all share usbDevice, usingType and isUpdateing. AICameraInitAsync must run first
 * because it stores the Context and the init callback that the other paths use.
 */
package com.alvibex.RetailBot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Environment;

import java.io.File;

public class AICamera {
    static {
        // Static blocks and static fields initialise in textual order, so the library is bound
        // before Instance is built.
        System.loadLibrary("RetailBot_Android");
    }
    /**
     * This is the instance the detach branch calls into. The constructor is public, so any other
     * instance would keep separate state and its own receiver.
     */
    private static final AICamera Instance = new AICamera();
    public static AICamera getInstance(){
        return Instance;
    }
    /**
     * Added to the receiver's filter. When the receiver sees this action, it reads
     * EXTRA_PERMISSION_GRANTED from it as the permission reply.
     */
    private final String READ_USB_DEVICE_PERMISSION = "com.android.alvibex.USB_PERMISSION";
    private final String SDKVersion = "6.0.0";

    /**
     * Stays 0 until OpenDevice returns 1000 (set to 1) or 2000 (set to 2). Mode 1 routes work
     * through native calls; mode 2 routes it through usbDevice and DeviceUpdater. A failed open
     * sets it back to 0, but a disconnect does not, so it keeps the last mode until the next open.
     */
    private int usingType=0;
    private AICameraInitCallback AICameraInit_cb;
    private IntentFilter filter;
    private IntentFilter usbDeviceStateFilter;

    private UpdateCallback Updaete_cb;
    private DeviceUpdate DeviceUpdater= null;
    private UsbComposite usbDevice=null;
    private Context ctx;
    /**
     * Guards the folder check and the receiver registration, so repeated init calls register
     * mUsbReceiver only once.
     */
    private boolean isFirstDeviceInit =true;
    /**
     * Lets the permission branch report a grant to AICameraInit_cb only the first time; later
     * grants reopen the device without a callback.
     */
    private boolean isFirstDoPermissionCb=true;
    private boolean isFirstLOGInit =true;

    private Thread AICameraInitAThread =null;

    /**
     * The update threads set this before flashing. While it is true the detach branch only logs.
     * On reattach, a zero return from AICameraReInit clears it, which ends the threads' wait loop.
     */
    private volatile boolean isUpdateing =false;
    private Thread UpdateFirmwareThread=null;

    public AICamera(){
    }

    BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // During an update the update thread calls DisConnetUsb itself and then waits for
                // the reattach, so this branch does not disconnect.
                if(isUpdateing){
                    SmartLogUtils.showDebug("拔出usb了 设备升级正常逻辑",true);
                    return;
                }
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null) {
                    SmartLogUtils.showDebug("拔出usb了",true);
                    SmartLogUtils.showDebug("设备的ProductId值为："+device.getProductId(),true);
                    SmartLogUtils.showDebug("设备的VendorId值为："+device.getVendorId(),true);
                    // Only product 0x3728 with vendor 0x2207 disconnects here, while the attach
                    // branch also accepts product 0x0019.
                    if(device.getProductId() == 0x3728 && device.getVendorId() == 0x2207) {
                        SmartLogUtils.showDebug("设备断开",true);
                        AICamera.getInstance().DisConnetUsb();
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                SmartLogUtils.showDebug("插入usb了",true);
                UsbDevice device=intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if(device != null) {
                    SmartLogUtils.showDebug("设备的ProductId值为："+device.getProductId(),true);
                    SmartLogUtils.showDebug("设备的VendorId值为："+device.getVendorId(),true);
                    if(( device.getProductId() == 0x3728 || device.getProductId() == 0x0019) && device.getVendorId() == 0x2207) {
                        // The wait and the reinit run on a thread of their own, so the main thread
                        // that delivers this broadcast is not blocked.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(5000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Reinitialises only when no device is held. Any 0 return clears
                                // isUpdateing, including the case where AICameraReInit has only sent a
                                // permission request.
                                if(usbDevice == null) {
                                    if (AICameraReInit() == 0)
                                        isUpdateing = false;
                                }
                            }
                        }).start();
                    }
                }
            }else if(READ_USB_DEVICE_PERMISSION.equals(action)){
                SmartLogUtils.showDebug("BroadcastReceiver get Permission",true);
                UsbDevice device=intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED,false)){
                    if(device != null){
                        SmartLogUtils.showDebug("get Permission",true);
                        // Same open sequence as the init paths: 1000 selects mode 1, and 2000
                        // selects mode 2, reads device info and starts a DeviceUpdate thread if
                        // none exists.
                        int ret = usbDevice.OpenDevice();
                        if( ret == 1000){
                            usingType =1;
                        }else if(ret == 2000) {
                            usingType = 2;
                            usbDevice.GetDeviceInfo();
                            if (DeviceUpdater == null) {
                                DeviceUpdater = new DeviceUpdate();
                                DeviceUpdater.start();
                            }
                        }else{
                            usingType = 0;
                        }
                        SmartLogUtils.showDebug("DeviceInit",true);

                        // Mode 2 skips native init and reports success at once.
                        if(usingType == 2){
                            if(isFirstDoPermissionCb){
                                AICameraInit_cb.done(0);
                                isFirstDoPermissionCb = false;
                            }
                            return;
                        }
                        // Native init receives the alvibex folder under external storage, the
                        // same folder AICameraInitAsync created or checked.
                        ret = RetailBotInitNative( Environment.getExternalStorageDirectory().getAbsolutePath()+"/alvibex");
                        // On failure usbDevice is dropped, so the next init or attach starts again
                        // from FindDevice.
                        if( ret != 0) {
                            usbDevice = null;
                            SmartLogUtils.showError("DeviceInit fail",true);
                        }
                        if(isFirstDoPermissionCb){
                            AICameraInit_cb.done(ret);
                            isFirstDoPermissionCb = false;
                        }
                    }
                }else{
                    // A denial clears usbDevice and reports -8000 every time; it is not limited by
                    // isFirstDoPermissionCb.
                    usbDevice = null;
                    AICameraInit_cb.done(ErrorCode.USB_NOT_HAS_PERMISSION);
                    SmartLogUtils.showDebug("not get Permissions",true);
                }

            }
        }
    };

    public int PostReport(String PhoneNumber, String CardHash, String Coordinate, String Accuracy){
      return   UploadReportNative(PhoneNumber, CardHash,Coordinate,Accuracy);
    }
    public int UpdateCommodiytList(String CommodiytList){
        return  UploadCommodiytListNative(CommodiytList);
    }
    /**
     * Repeats the find, permission and open steps of AICameraInitAsync for the attach broadcast,
     * but returns the status instead of calling back. The exception is mode 2, which also calls
     * done(0). It returns -6113 when no device is found, and 0 when permission was requested (the
     * permission broadcast then finishes). Otherwise it returns the native init code.
     */
    private int AICameraReInit(){
        if(usbDevice == null){
            usbDevice = new UsbComposite(ctx);
            if (usbDevice.FindDevice() == false) {
                usbDevice = null;
                return ErrorCode.DEVICE_NOT_EXIST;
            } else {
                if (usbDevice.CheckDevicePermission() == false) {
                    usbDevice.GetDevicePermission();
                    return 0;
                } else {
                    SmartLogUtils.showDebug("usbDevice has permission", true);
                    int ret = usbDevice.OpenDevice();
                    if (ret == 1000) {
                        usingType =1;
                    } else if (ret == 2000) {
                        usingType = 2;
                        usbDevice.GetDeviceInfo();
                        if (DeviceUpdater == null) {
                            DeviceUpdater = new DeviceUpdate();
                            DeviceUpdater.start();
                        }
                    } else {
                        usingType = 0;
                    }
                    SmartLogUtils.showDebug("DeviceInit", true);
                }
            }
        }//第一次检查和打开设备

        if(usingType == 2){
            AICameraInit_cb.done(0);
            return 0 ;
        }
        int ret = RetailBotInitNative( Environment.getExternalStorageDirectory().getAbsolutePath()+"/alvibex");
        if( ret != 0){
            usbDevice = null;
            SmartLogUtils.showError("DeviceInit fail",true);
        }
        return ret;
    }
    /**
     * Returns with no callback if a device is already held. Otherwise cb.done receives -6112 if
     * the folder check fails, -6113 if no device is found, 0 in mode 2, or the native init code.
     * The exception is when permission must be requested: mUsbReceiver then gives the result.
     */
    public void AICameraInitAsync(Context ctx, AICameraInitCallback cb){
        int ret=0;

        if(usbDevice != null)
            return;
        // Stored first because the receiver and AICameraReInit also report through this field.
        AICameraInit_cb = cb;
        if(isFirstLOGInit) {
            SmartLogUtils.LogBaseInit();
            isFirstLOGInit = false;
        }

        this.ctx = ctx;
        if(isFirstDeviceInit) {
            // Creates the alvibex folder; if the folder exists, it tests writing by making and
            // deleting a test subfolder. Either failure reports -6112 before isFirstDeviceInit is
            // cleared, so the next call runs these checks again.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "alvibex");
            if(!file.exists()){
                if(!file.mkdir()){
                    SmartLogUtils.showError("not has dir prmission",true);
                    AICameraInit_cb.done(ErrorCode.NORW);
                    return;
                }
            }else {
                File fileTest = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "alvibex/test");
                if (!fileTest.exists()) {
                    if (!fileTest.mkdir()) {
                        SmartLogUtils.showError("not has dir permission",true);
                        AICameraInit_cb.done(ErrorCode.NORW);
                        return;
                    } else {
                        fileTest.delete();
                    }
                }
            }

            usbDeviceStateFilter = new IntentFilter();
            usbDeviceStateFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            usbDeviceStateFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            usbDeviceStateFilter.addAction(READ_USB_DEVICE_PERMISSION);
            // The receiver is registered with the Context passed to the first call that gets past
            // the folder check.
            this.ctx.registerReceiver(mUsbReceiver, usbDeviceStateFilter);

            isFirstDeviceInit = false;
        }
                if(usbDevice == null){
                    usbDevice = new UsbComposite(ctx);
                    if (usbDevice.FindDevice() == false) {
                        usbDevice = null;
                        AICameraInit_cb.done(ErrorCode.DEVICE_NOT_EXIST);
                        return;
                    } else {
                        if (usbDevice.CheckDevicePermission() == false) {
                            // Returns with no callback here; the permission broadcast opens the
                            // device later and calls done.
                            usbDevice.GetDevicePermission();
                            return;
                        } else {
                            SmartLogUtils.showDebug("usbDevice has permission", true);
                            ret = usbDevice.OpenDevice();
                            if (ret == 1000) {
                                usingType =1;
                            } else if (ret == 2000) {
                                usingType = 2;
                                usbDevice.GetDeviceInfo();
                                if (DeviceUpdater == null) {
                                    DeviceUpdater = new DeviceUpdate();
                                    DeviceUpdater.start();
                                }
                            } else {
                                usingType = 0;
                            }
                            SmartLogUtils.showDebug("DeviceInit", true);
                        }  //有权限 执行初始化
                    }
                }//第一次检查和打开设备

               // Mode 2 needs no native init, so success is reported directly.
               if(usingType == 2){
                   AICameraInit_cb.done(0);
                   return ;
               }

                // Failure clears usbDevice, so calling this method again retries from FindDevice.
                ret = RetailBotInitNative( Environment.getExternalStorageDirectory().getAbsolutePath()+"/alvibex");
                if( ret != 0){
                    usbDevice = null;
                    SmartLogUtils.showError("DeviceInit fail",true);
                }
                AICameraInit_cb.done(ret);
    }

    /**
     * Returns -6201 for a null buffer; otherwise it hands the buffer to native code and returns
     * that call's status.
     */
    public int GetItemIDList(StringBuffer str) {
        if(str == null)
            return ErrorCode.OBJ_NULL;
        return GetItemIDListNative(str);
    }

    /**
     * Mode 2 copies each field from usbDevice.GetDeviceInfo() into the caller's object, so the
     * caller keeps its own instance. Other modes pass the object to native code. Returns -6201 for
     * null.
     */
    public int GetDeviceInfo(DeviceInfo DeviceInfoCache){
        if( DeviceInfoCache ==null)
            return ErrorCode.OBJ_NULL;
        if(usingType == 2){
            if(usbDevice == null)
                return ErrorCode.NOTINIT;
            DeviceInfo info = usbDevice.GetDeviceInfo();
            DeviceInfoCache.SetClientID(info.GetClientID()); //客户号
            DeviceInfoCache.SetOnlineVersion(info.GetOnlineVersion());
            DeviceInfoCache.SetAlgVersion(info.GetAlgVersion());
            DeviceInfoCache.SetSDKVersion(info.GetSDKVersion());
            DeviceInfoCache.SetFirmwareVersion(info.GetFirmwareVersion());
            DeviceInfoCache.SetSN(info.GetSN());
            return 0;
        }

         return GetDeviceInfoNative(DeviceInfoCache);
    }

    public int GetResult(StringBuffer str) {
        if(str == null)
            return ErrorCode.OBJ_NULL;
        return GetRecognizeResultNative(str);
    }

    /**
     * Returns 0 and appends the version only when a downloaded image has state 2. It returns 1
     * when no image is ready, usingType is still 0, or mode 2 has no DeviceUpdater (an update drops
     * it until the device is opened again), and -6201 for a null buffer. In mode 1 a
     * failed native query returns its code. The text is appended, so a non-empty buffer keeps its
     * earlier contents.
     */
    public int GetLocalFirmwareVersion( StringBuffer version){
        Boolean Update = false;
        if(version == null){
            SmartLogUtils.showError("参数传递错误",true);
            return ErrorCode.OBJ_NULL;
        }

        if(usingType == 1) {
            DownloadedImgInfo info = new DownloadedImgInfo();
            int ret = GetDownloadedFirmwareVersionNative(info);
            if (ret != 0) {
                SmartLogUtils.showError("GetDownloadedFirmwareVersionNative fail ret = " + ret, true);
                return ret;
            }
            if(info.getStat() == 2) {
                Update = true;
                version.append(info.getVersion());
            }
        }else if(usingType == 2){
            if(DeviceUpdater != null && DeviceUpdater.GetImgStat() == 2){
                version.append(DeviceUpdater.getImgVersion());
                Update =true;
            }
        }

        if(Update)
            return 0;
        else
            return 1;
    }


    /**
     * Mode 1 update: runs the native update, then releases the device. It polls every 10 s, up to
     * 300 times (3000 s, about 50 minutes), until isUpdateing is cleared by a reinit on attach.
     */
    private void StartUpdateFirmwareThread(){
        UpdateFirmwareThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Reports -6100 if no device is held, and the native code if the update call
                // fails.
                if(usbDevice == null){
                    SmartLogUtils.showError("usbDevice == null",true);
                    Updaete_cb.done(ErrorCode.NOTINIT);
                    return ;
                }
                isUpdateing = true;
                int ret = UpdateFirmwareNative();
                if( ret != 0 ){
                    Updaete_cb.done(ret);
                    isUpdateing = false;
                    return;
                }
                // Clearing usbDevice here is what lets the attach branch's null check run
                // AICameraReInit.
                DisConnetUsb();
                int CounterTime =0;
                do{
                    try {
                        Thread.sleep(10*1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    CounterTime++;
                }while(isUpdateing && CounterTime <300);
                // usbDevice is non-null only if AICameraReInit reopened the device during the
                // wait. Then device info is refreshed and 0 is reported; otherwise -6107.
                if(usbDevice == null){
                    Updaete_cb.done(ErrorCode.UPDATE_FAIL);
                }else{
                    DeviceInfo DeviceInfoInstance = new DeviceInfo();
                    GetDeviceInfo(DeviceInfoInstance);
                    Updaete_cb.done(0);
                }
            }
        });
        UpdateFirmwareThread.start();
    }

    /**
     * Mode 2 update: needs DeviceUpdater to hold an image with state 2, otherwise it reports
     * -6109. It pushes the image with PostImgToDevide and then calls UpdateFirmware; either
     * failure reports -6056. Before the same release-and-wait as the mode 1 thread, it clears and
     * stops DeviceUpdater and sets it to null, so the next 2000 open starts a new one.
     */
    private void StartUpdateFirmwareThreadOld(){
        UpdateFirmwareThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int ret;
                if(usbDevice == null){
                    SmartLogUtils.showError("usbDevice == null",true);
                    Updaete_cb.done(ErrorCode.NOTINIT);
                    return ;
                }
                if(DeviceUpdater.GetImgStat() != 2){
                    SmartLogUtils.showInfo("local has no Img",true);
                    Updaete_cb.done(ErrorCode.IMG_NOTOK);
                    return ;
                }
                isUpdateing = true;
                ret = usbDevice.PostImgToDevide();
                if(ret != 0){
                    SmartLogUtils.showError("PostImgToDevide fail",true);
                    SmartLogUtils.Alarm(SmartLogUtils.W_PostFirmwareFail,"W_PostFirmwareFail ");
                }else{
                    SmartLogUtils.Alarm(SmartLogUtils.I_PostFirmwareOK,"I_PostFirmwareOK ");
                    ret = usbDevice.UpdateFirmware();
                    if( ret != 0 )
                        SmartLogUtils.showError("UpdateFirmware fail",true);
                }
                if( ret != 0 ){
                    Updaete_cb.done(-6056);
                    isUpdateing = false;
                    return;
                }
                DeviceUpdater.ClearLocalCache();
                DeviceUpdater.Stop();
                DeviceUpdater = null;
                DisConnetUsb();

                int CounterTime =0;
                do{
                    try {
                        Thread.sleep(10*1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    CounterTime++;
                }while(isUpdateing && CounterTime <300);
                if(usbDevice == null){
                    ret = ErrorCode.UPDATE_FAIL;
                }else{
                    DeviceInfo DeviceInfoInstance = new DeviceInfo();
                    GetDeviceInfo(DeviceInfoInstance);
                    Updaete_cb.done(0);
                    return;
                }

                Updaete_cb.done(ret);
            }
        });
        UpdateFirmwareThread.start();
    }

    /**
     * Returns 0 at once while isUpdateing is true, and otherwise starts the thread that matches
     * usingType. The result arrives later through cb.done. It returns -6100 only when no mode has
     * been set.
     */
    public int UpdateFirmwareAsync(UpdateCallback cb){

        if(isUpdateing)
            return 0;

        Updaete_cb = cb;
        if(usingType == 1){
            StartUpdateFirmwareThread();
            return 0;
        }else if(usingType == 2){
            StartUpdateFirmwareThreadOld();
            return 0;
        }
        return ErrorCode.NOTINIT;
    }

    /**
     * Native uninit runs even when no device is held. Clearing usbDevice makes the next init or
     * attach start again from FindDevice; usingType is left unchanged.
     */
    public void DisConnetUsb(){
        RetailBotUninitNative();
        if(usbDevice != null) {
            usbDevice.USBConpositeDestory();
            usbDevice = null;
        }
    }

    public int SetUvcFreezeCount(int Second){
        return  SetUvcFreezeCountNative(Second);
    }

    /**
     * Bound from the library loaded in the static block. Callers treat a return of 0 as success
     * and pass any other value on as an error code.
     */
    private native int RetailBotInitNative(String str);
    private native int RetailBotUninitNative();
    private native int GetItemIDListNative(StringBuffer str);
    private native int GetRecognizeResultNative(StringBuffer str);
    private native int UpdateFirmwareNative();
    private native int GetDownloadedFirmwareVersionNative(DownloadedImgInfo info);
    private native int GetDeviceInfoNative(DeviceInfo info);
    private native int UploadReportNative(String PhoneNumber, String CardHash, String Coordinate, String Accuracy);
    private native int UploadCommodiytListNative(String CommodiytList);
    private native int SetUvcFreezeCountNative(int Count);

}

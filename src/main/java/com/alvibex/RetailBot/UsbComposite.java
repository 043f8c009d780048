/*
 * Finds a USB device with vendor id 0x2207 through the system UsbManager and asks for access to
 * it. It then opens the device's interfaces as hid, hidold and mtp channels, chosen by product id
 * and by each interface's class. One of two call orders must run before the other methods:
 * FindDevice, then GetDevicePermission or CheckDevicePermission, then OpenDevice; or UsbDeviceInit
 * alone. Both fill mUSBDevice, usbType and the three channel fields that later calls read.
 * GetDeviceInfo and UpdateFirmware use the hidold channel, PostImgToDevide uses the mtp channel,
 * and USBConpositeDestory releases the hid, hidold and mtp channels.
 */
package com.alvibex.RetailBot;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

public class UsbComposite {
    static {
        // Loads the native library behind SetLocalInfoNative; it runs once, when the class is
        // first initialised.
        System.loadLibrary("RetailBot_Android");
    }

    /**
     * Action of the broadcast PendingIntent that carries the user's answer to a permission request
     * back to the app.
     */
    private final String READ_USB_DEVICE_PERMISSION = "com.android.alvibex.USB_PERMISSION";
    private Context usbContext;
    /**
     * Device picked by FindDevice or UsbDeviceInit; the permission methods and OpenDevice return
     * failure while it is null.
     */
    private UsbDevice mUSBDevice = null;
    private hid HidDevice = null;
    private hidold HidDeviceOld = null;
    private mtp MtpDevice = null;
    private UsbManager usbManager = null;
    /**
     * Stays 0 until a product id matches; set to 1 for product id 0x3728, which needs only the hid
     * channel, and to 2 for 0x19, which needs both hidold and mtp.
     */
    private int usbType = 0;

    public UsbComposite(Context context) {
        this.usbContext = context;
        // Kept in a field because the permission methods and OpenDevice use it after FindDevice
        // has returned.
        usbManager = (UsbManager) this.usbContext.getSystemService(Context.USB_SERVICE);
    }

    public boolean FindDevice() {
        UsbManager usbManager = (UsbManager) this.usbContext.getSystemService(Context.USB_SERVICE);
        // The map is keyed by device name, and its iteration order is not fixed.
        HashMap<String,UsbDevice> devicesHashMap = usbManager.getDeviceList();
        if (devicesHashMap.size() > 0) {
            SmartLogUtils.showDebug("当前连接设备个数:"+devicesHashMap.size(),true);
        }
        else {
            SmartLogUtils.showError("未检测到任何USB连接设备",true);
            return false;
        }
        //获取设备列表
        for (UsbDevice device : devicesHashMap.values()) {
            // Returns on the first device with vendor id 0x2207 and leaves it in mUSBDevice; with
            // several such devices, the one picked depends on map order.
            mUSBDevice = device;
            SmartLogUtils.showDebug("pid:" +  device.getProductId() + "vid" + device.getVendorId() ,true);
            if (device.getVendorId() == 0x2207) {
                SmartLogUtils.showDebug("this is rk device" ,true);
                return true;
            }
        }
        // Reset because the loop leaves the last non-matching device in mUSBDevice, and OpenDevice
        // and the permission methods would otherwise act on it.
        mUSBDevice = null;
        return false;
    }

    public boolean GetDevicePermission(){
        if (mUSBDevice == null) {
            return false;
        }
        // The answer comes later as a broadcast, so true only means the request was sent;
        // CheckDevicePermission tells whether access was granted.
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(this.usbContext, 0, new Intent(READ_USB_DEVICE_PERMISSION).setPackage(this.usbContext.getPackageName()), PendingIntent.FLAG_MUTABLE);
        usbManager.requestPermission(mUSBDevice, mPermissionIntent);
        return true;
    }

    public boolean CheckDevicePermission(){
        if (mUSBDevice == null) {
            return false;
        }
        return usbManager.hasPermission(mUSBDevice);
    }

    //初始化usb设备, 按pid区分设备类型
    public int OpenDevice() {
        // Needs a device stored by FindDevice; returns -6113 when none is stored or when its
        // product id is neither 0x3728 nor 0x19.
        if (mUSBDevice == null) {
            return ErrorCode.DEVICE_NOT_EXIST;
        }
        //按pid检测设备类型
        if (mUSBDevice.getProductId() == 0x3728) {
            usbType = 1;
        }
        else if (mUSBDevice.getProductId() == 0x19){
            usbType = 2;
        }
        else {
            SmartLogUtils.showDebug("设备不存在" ,true);
            return ErrorCode.DEVICE_NOT_EXIST;
        }
        //处理连接的设备并且分类
        SmartLogUtils.showDebug("InterfaceCount = " + mUSBDevice.getInterfaceCount(),true);
        // Each interface is routed by USB class: 3 opens hid or hidold depending on usbType, 6 and
        // 255 open mtp, and any other class is only logged. An already open channel is kept, and a
        // channel that failed to open is set back to null, so the final check sees it as missing.
        for (int index = 0; index < mUSBDevice.getInterfaceCount(); index++) {
            UsbInterface usb_interface = mUSBDevice.getInterface(index);
            switch (usb_interface.getInterfaceClass()) {
                case 3: //hid
                    if (usbType == 1) {
                        if (HidDevice == null) {
                            SmartLogUtils.showDebug("HidDevice init" ,true);
                            HidDevice = new hid(mUSBDevice, usbManager, usb_interface);
                            if (!HidDevice.isHidOpen()) {
                                HidDevice = null;
                            }
                        }
                    }
                    else if (usbType == 2) {
                        if (HidDeviceOld == null) {
                            SmartLogUtils.showDebug("HidDevice init" ,true);
                            HidDeviceOld = new hidold(mUSBDevice, usbManager, usb_interface);
                            if (!HidDeviceOld.isHidOpen()) {
                                HidDeviceOld = null;
                            }
                        }
                    }
                    break;
                case 6: //mtp
                    SmartLogUtils.showDebug("MtpDevice init" ,true);
                    if (MtpDevice == null) {
                        MtpDevice = new mtp(mUSBDevice, usbManager);
                        if (!MtpDevice.isMtpOpen()) {
                            MtpDevice = null;
                        }
                    }
                    break;
                case 255: //mtp
                    SmartLogUtils.showDebug("MtpDevice init" ,true);
                    if (MtpDevice == null) {
                        MtpDevice = new mtp(mUSBDevice, usbManager);
                        if (!MtpDevice.isMtpOpen()) {
                            MtpDevice = null;
                        }
                    }
                    break;
                default:
                    SmartLogUtils.showDebug("interface = " + usb_interface.getInterfaceClass(),true);
                    SmartLogUtils.showDebug("pid = " + mUSBDevice.getProductId() + " vid = " + mUSBDevice.getVendorId(),true);
                    break;
            }
        }
        // Type 1 succeeds with hid alone and returns 1000; type 2 needs both mtp and hidold and
        // returns 2000; otherwise -6102, meaning the device matched but a required channel did not
        // open.
        if (usbType == 1) {
            if (HidDevice != null) {
                SmartLogUtils.showDebug("type 1 ok" ,true);
                return 1000;
            }
        }
        else if (usbType == 2) {
            if (MtpDevice != null && HidDeviceOld != null) {
                SmartLogUtils.showDebug("type 2 ok" ,true);
                return 2000;
            }
        }
        return ErrorCode.HID_INITFAIL;
    }

    /**
     * Does discovery, permission request and interface opening in one pass over every device,
     * without stopping at the first match; returns -1 when no USB device is attached and -6113
     * when none has vendor id 0x2207 with a known product id.
     */
    public int UsbDeviceInit() {

        boolean deviceexcet = false;
        UsbManager usbManager = (UsbManager) this.usbContext.getSystemService(Context.USB_SERVICE);
        HashMap<String,UsbDevice> devicesHashMap = usbManager.getDeviceList();
        if (devicesHashMap.size() > 0) {
            SmartLogUtils.showDebug("当前连接设备个数:"+devicesHashMap.size(),true);
        }
        else {
            SmartLogUtils.showError("未检测到任何USB连接设备",true);
            return -1;
        }

        //获取设备列表
        for (UsbDevice device : devicesHashMap.values()) {
            // Set only after filtering, so after the loop mUSBDevice holds the last device the map
            // yielded that passed both the vendor check and the product check.
            SmartLogUtils.showDebug("pid:" +  device.getProductId() + "vid" + device.getVendorId() ,true);
            if (device.getVendorId() != 0x2207) {
                SmartLogUtils.showDebug("this not rk device" ,true);
                continue;
            }
            //按pid检测设备类型
            if (device.getProductId() == 0x3728) {
                usbType = 1;
            }
            else if (device.getProductId() == 0x19){
                usbType = 2;
            }
            else {
                // An unknown product id is skipped and leaves usbType as set by any earlier match.
                continue;
            }
            //检测权限
            if (!usbManager.hasPermission(device)) {
                SmartLogUtils.showError("usbManager usb has not  permission",true);
                PendingIntent mPermissionIntent = PendingIntent.getBroadcast(this.usbContext, 0, new Intent(READ_USB_DEVICE_PERMISSION).setPackage(this.usbContext.getPackageName()), PendingIntent.FLAG_MUTABLE);
                usbManager.requestPermission(device, mPermissionIntent);
            }
            //处理连接的设备并且分类
            SmartLogUtils.showDebug("InterfaceCount = " + device.getInterfaceCount(),true);
            // Marks that at least one device passed both the vendor check and the product check.
            deviceexcet = true;
            mUSBDevice = device;
            for (int index = 0; index < device.getInterfaceCount(); index++) {
                UsbInterface usb_interface = device.getInterface(index);
                switch (usb_interface.getInterfaceClass()) {
                    case 3: //hid
                        if (usbType == 1) {
                            if (HidDevice == null) {
                                SmartLogUtils.showDebug("HidDevice init" ,true);
                                HidDevice = new hid(device, usbManager, usb_interface);
                                if (!HidDevice.isHidOpen()) {
                                    HidDevice = null;
                                }
                            }
                        }
                        else if (usbType == 2) {
                            if (HidDeviceOld == null) {
                                SmartLogUtils.showDebug("HidDevice init" ,true);
                                HidDeviceOld = new hidold(device, usbManager, usb_interface);
                                if (!HidDeviceOld.isHidOpen()) {
                                    HidDeviceOld = null;
                                }
                            }
                        }
                        break;
                    case 6: //mtp
                        SmartLogUtils.showDebug("MtpDevice init" ,true);
                        if (MtpDevice == null) {
                            MtpDevice = new mtp(device, usbManager);
                            if (!MtpDevice.isMtpOpen()) {
                                MtpDevice = null;
                            }
                        }
                        break;
                    case 255: //mtp
                        SmartLogUtils.showDebug("MtpDevice init" ,true);
                        if (MtpDevice == null) {
                            MtpDevice = new mtp(device, usbManager);
                            if (!MtpDevice.isMtpOpen()) {
                                MtpDevice = null;
                            }
                        }
                        break;
                    default:
                        SmartLogUtils.showDebug("interface = " + usb_interface.getInterfaceClass(),true);
                        SmartLogUtils.showDebug("pid = " + device.getProductId() + " vid = " + device.getVendorId(),true);
                        break;
                }
            }
        }
        if (!deviceexcet) {
            SmartLogUtils.showDebug("设备不存在" ,true);
            return ErrorCode.DEVICE_NOT_EXIST;
        }
        // usbType comes from the last matching device, while each channel field keeps the first
        // successful open from any matching device.
        if (usbType == 1) {
            if (HidDevice != null) {
                SmartLogUtils.showDebug("type 1 ok" ,true);
                return 1000;
            }
        }
        else if (usbType == 2) {
            if (MtpDevice != null && HidDeviceOld != null) {
                SmartLogUtils.showDebug("type 2 ok" ,true);
                return 2000;
            }
        }
        return ErrorCode.HID_INITFAIL;
    }

    /**
     * Hands the collected device details and SDK version to the native library.
     */
    private native void SetLocalInfoNative(String localVersion,String localModel,String localOnline,String localClientID,String localSN,String localSDK);

    //获取设备版本号 固件版本号 online版本号 和clientid和sn号
    public DeviceInfo GetDeviceInfo() {
        // Requires a type 2 device opened by OpenDevice or UsbDeviceInit, because every query goes
        // through HidDeviceOld.
        String tempVersion = HidDeviceOld.GetDeviceVersion();
        String tempSn = HidDeviceOld.GetDeviceSN();
        String tempModel = HidDeviceOld.GetDeviceCoreVersion();
        String tempOnline = HidDeviceOld.GetDeviceOnlineVersion();
        String tempClientID = HidDeviceOld.GetClientID();
        String SdkVersion = "6.0.0";
        // Built from the raw strings; the checks below only patch fields of this object.
        DeviceInfo info = new DeviceInfo(tempVersion,tempModel,tempOnline,tempClientID,tempSn,SdkVersion);
        if (tempVersion.length() <= 0) {
            SmartLogUtils.showError("Version get fail",true);
            SmartLogUtils.Alarm(SmartLogUtils.E_GetFirmwareVersionFail,"GetFirmwareVersionFail");
        }
        if (tempSn.length() <= 0) {
            SmartLogUtils.showError("SN get fail",true);
            SmartLogUtils.Alarm(SmartLogUtils.E_GetSNFail,"GetSNFail");
        }
        if (tempModel.length() <= 0) {
            SmartLogUtils.showError("Core get fail",true);
            SmartLogUtils.Alarm(SmartLogUtils.E_GetModelFail,"GetModelFail");
            // -1.-1.-1 marks an unreadable value in the returned object only.
            info.SetAlgVersion("-1.-1.-1");
        }
        if (tempOnline.length() <= 0) {
            SmartLogUtils.showError("Online get fail",true);
            SmartLogUtils.Alarm(SmartLogUtils.E_GetOnlineFail,"GetOnlineFail");
            info.SetOnlineVersion("-1.-1.-1");
        }
        // A reply of no_cmd is handled like an empty ClientID, and both become an empty string.
        if (tempClientID.length() <= 0 || tempClientID.equals("no_cmd")) {
            SmartLogUtils.showError("ClientID get fail",true);
            tempClientID = "";
            info.SetClientID(tempClientID);
        }
        // The native side gets the raw strings, so an unreadable model or online version reaches
        // it as empty, not as -1.-1.-1; only ClientID has been normalised by this point.
        SetLocalInfoNative(tempVersion,tempModel,tempOnline,tempClientID,tempSn,SdkVersion);
        return info;
    }

    /**
     * Requires an open mtp channel. Sends update.zip and then version.txt from alvibex/sdk on
     * external storage into the device's Firmware folder, returning -1 at the first SendMTPFile
     * result other than 0, so version.txt is not sent if update.zip fails.
     */
    public int PostImgToDevide(){
        //发送固件升级包
        int ret = MtpDevice.SendMTPFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/alvibex/sdk/update.zip", "update.zip", "Firmware");
        if (ret != 0) {
            SmartLogUtils.showError("SendMTPFile fail",true);
            return -1;
        }
        //发送更新日志
        ret = MtpDevice.SendMTPFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/alvibex/sdk/version.txt", "version.txt", "Firmware");
        if (ret != 0) {
            SmartLogUtils.showError("SendMTPFile fail",true);
            return -1;
        }
        SmartLogUtils.showDebug("PostImgToDevide mtpLock.unlock();",true);
        return 0;
    }

    public int UpdateFirmware(){

        // Goes through the hidold channel, so it needs a type 2 device; the result is returned
        // unchanged.
        return HidDeviceOld.UpdateFirmware();

    }
   //不再使用
    private boolean DelFile(String delurl){
        File file = new File(delurl);
        if (file.exists()){
            return file.delete();
        }
        return false;
    }

    /**
     * Closes the hid, hidold and mtp channels and sets them to null so a later OpenDevice or
     * UsbDeviceInit opens fresh ones; mUSBDevice is left as it is.
     */
    public void USBConpositeDestory(){
        if (HidDevice != null) {
            HidDevice.Destory();
            HidDevice = null;
        }
        if (HidDeviceOld != null) {
            HidDeviceOld.Destory();
            HidDeviceOld = null;
        }
        if (MtpDevice != null) {
            MtpDevice.Destory();
            MtpDevice = null;
        }
    }
}

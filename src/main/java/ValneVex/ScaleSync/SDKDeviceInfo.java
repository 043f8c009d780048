/*
 * Holds one device's description with a getter per field; instances are passed to
 * SyncSDK.GetDevicesInfo and, as an array, to GetNetworkSectionDevicesInfo.
 */
package ValneVex.ScaleSync;

public class SDKDeviceInfo {
    /**
     * Addr is the only public field and the only one Java code can assign; the other fields have
     * no setter, so they keep their defaults (0, 0.0f or null) unless set from native code or by
     * reflection.
     */
    public int Addr;
    private int Port;
    private int ProtocolType;
    private byte[] DeviceNo;
    private int Version;
    private int LanguageID;
    private int KeyID;
    private int PLUStorage;
    private int Note1Storage;
    private int Note2Storage;
    private int Note3Storage;
    private int Note4Storage;
    private float PrinterKm;
    private int PrinterPaperCount;
    private byte[] Reserve;

    public int getAddr() {
        return this.Addr;
    }

    public int getPort() {
        return this.Port;
    }

    public int getProtocolType() {
        return this.ProtocolType;
    }

    /**
     * Returns the stored array itself, so changes the caller makes alter this object's contents.
     */
    public byte[] getDeviceNo() {
        return this.DeviceNo;
    }

    public int getVersion() {
        return this.Version;
    }

    public int getLanguageID() {
        return this.LanguageID;
    }

    public int getKeyID() {
        return this.KeyID;
    }

    public int getPLUStorage() {
        return this.PLUStorage;
    }

    public int getNote1Storage() {
        return this.Note1Storage;
    }

    public int getNote2Storage() {
        return this.Note2Storage;
    }

    public int getNote3Storage() {
        return this.Note3Storage;
    }

    public int getNote4Storage() {
        return this.Note4Storage;
    }

    public float getPrinterKm() {
        return this.PrinterKm;
    }

    public int getPrinterPaperCount() {
        return this.PrinterPaperCount;
    }

    public byte[] getReserve() {
        return this.Reserve;
    }
}

/*
 * Maps each kind of scale data to a fixed integer code, which getValue returns.
 */
package ValneVex.ScaleSync;

public enum DataType {
    nil(65535),
    PLU(0),
    Department(1),
    Unit(2),
    Hotkey(3),
    CustomBarcode(4),
    Note1(5),
    Note2(6),
    Note3(7),
    Note4(8),
    HeaderInfo(9),
    FooterInfo(10),
    Advertisement(11),
    SystemOptions(12),
    Time(13),
    Font(4096),
    Firmware(4097),
    ADModule(4098),
    PrinterModule(4099),
    ScaleWeight(23);
    private final int value;

    private DataType(int value) {
        this.value = value;
    }

    /**
     * Returns the assigned code, not ordinal(); ScaleWeight is 23 even though it is declared last.
     */
    public int getValue() {
        return this.value;
    }
}

// Stand-in for the serial-port library of the scale vendor (package serial, not served by any registry):
// how long a read waits for data.
package serial;

public class Timeout {

    private final int millis;

    private Timeout(int millis) {
        this.millis = millis;
    }

    public static Timeout simpleTimeout(int millis) {
        return new Timeout(millis);
    }

    public int getMillis() {
        return millis;
    }
}

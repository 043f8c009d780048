// Stand-in for the serial-port library of the scale vendor (package serial, not served by any registry):
// the failure a port operation reports.
package serial;

public class SerialException extends Exception {

    public SerialException(String message) {
        super(message);
    }
}

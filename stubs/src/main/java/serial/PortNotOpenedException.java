// Stand-in for the serial-port library of the scale vendor (package serial, not served by any registry):
// thrown when a closed port is used.
package serial;

public class PortNotOpenedException extends SerialException {

    public PortNotOpenedException(String message) {
        super(message);
    }
}

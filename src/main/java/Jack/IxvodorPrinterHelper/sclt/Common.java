/*
 * Holds one Bluetooth instance in a static field for sharing, null until some code assigns it.
 */
package Jack.IxvodorPrinterHelper.sclt;

public class Common {
    public static Bluetooth bluetooth_w10 = null;
}

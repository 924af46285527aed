/*
 * Static holder for one shared Bluetooth instance, null until a caller assigns it.
 */
package Jack.IxvodorPrinterHelper;

public class Common {
    public static Bluetooth bluetooth_w10 = null;
}

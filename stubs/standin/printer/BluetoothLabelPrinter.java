// Stand-in for the Bluetooth label printers (a device) that the print helpers reach over the
// serial-port profile (UUID 00001101-0000-1000-8000-00805F9B34FB): app.printer.BluetoothPrinter,
// the pelvenex label API, the ixvodor helpers and the command-language printer of BluetoothChat.
// It plays the printer end of each connection the app opens to it (a paired printer accepts a new
// connection, as the kaima helper opens one per label): it keeps every byte the app sends, so a run
// can read what was printed, and answers the status reads the helpers wait for: the one-byte status
// after 1F 57 00 00 (0 = ready) and after each raster block of app.printer.BluetoothPrinter, and
// the resolution package of the pelvenex printers.
package standin.printer;

import com.pelvenex.bluetoothprinter.DataPackage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BluetoothLabelPrinter {
    public static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    private static final byte[] STATUS_REQUEST = { 0x1f, 0x57, 0x00, 0x00 };
    private static final byte[] BLOCK_END = { 0x1f, 0x00, 0x06, 0x00, 0x07, 0x14, 0x18, 0x23, 0x25, 0x32 };
    private static final byte CMD_PRINTER_DPI = 113;
    private static final byte[] DPI_REQUEST = new DataPackage(CMD_PRINTER_DPI, 0, null).pack();

    /** The printers switched on, by Bluetooth address: the one whose address a new connection names serves it. */
    private static final Map<String, BluetoothLabelPrinter> IN_REACH = new ConcurrentHashMap<String, BluetoothLabelPrinter>();

    private final String name;
    private final String address;
    private final int dpi;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /** the last bytes received, enough to hold the longest request */
    private final byte[] tail = new byte[Math.max(BLOCK_END.length, DPI_REQUEST.length)];

    /** name is the Bluetooth name the helpers pick the driver by; dpi is reported to the app. */
    public BluetoothLabelPrinter(String name, String address, int dpi) {
        this.name = name;
        this.address = address;
        this.dpi = dpi;
        IN_REACH.put(address, this);
    }

    /** The printer switched on at that Bluetooth address (the last one made there), or null. */
    public static BluetoothLabelPrinter inReach(String address) {
        return IN_REACH.get(address);
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Serves one connection on its own thread: fromApp carries what the app writes to its socket,
     * toApp what the app reads from it. The thread ends when fromApp ends; each new connection is
     * attached in turn, and what it receives is kept after what the earlier ones received.
     */
    public Thread attach(final InputStream fromApp, final OutputStream toApp) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = new byte[4096];
                    int idle = 0;
                    while (true) {
                        // A pipe's reader and writer wake each other only when it runs empty or
                        // full, else once a second: bytes already there are taken at once and the
                        // writer is woken; after a pause the read waits, and sees the end.
                        int count = fromApp.available();
                        if (count == 0 && idle < 200) {
                            Thread.sleep(1);
                            idle++;
                            continue;
                        }
                        count = fromApp.read(bytes, 0, Math.max(1, Math.min(count, bytes.length)));
                        if (count < 0) {
                            break;
                        }
                        idle = 0;
                        synchronized (fromApp) {
                            fromApp.notifyAll();
                        }
                        for (int i = 0; i < count; i++) {
                            byte[] reply = receive(bytes[i]);
                            if (reply != null) {
                                toApp.write(reply);
                                toApp.flush();
                            }
                        }
                    }
                } catch (IOException e) {
                    // the app closed the connection
                } catch (InterruptedException e) {
                    // the run ends
                }
            }
        }, "BluetoothLabelPrinter-" + name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /** Keeps one byte and returns the answer it completes, if any. */
    synchronized byte[] receive(byte b) {
        received.write(b);
        System.arraycopy(tail, 1, tail, 0, tail.length - 1);
        tail[tail.length - 1] = b;
        byte[] all = received.size() >= tail.length ? tail : received.toByteArray();
        if (endsWith(all, STATUS_REQUEST) || endsWith(all, BLOCK_END)) {
            return new byte[] { 0x00 };
        }
        if (endsWith(all, DPI_REQUEST)) {
            byte[] reply = DataPackage
                    .generateDataPackage(new int[] { dpi }, CMD_PRINTER_DPI, null).pack();
            reply[0] = (byte) 0xBB; // printer-to-host start byte; the checksum leaves it out
            return reply;
        }
        return null;
    }

    /** Every byte the app has sent so far. */
    public synchronized byte[] getReceivedBytes() {
        return received.toByteArray();
    }

    /** The bytes sent so far as text, for the command-language printers (GBK, GB2312). */
    public synchronized String getReceivedText(String charset) {
        return new String(received.toByteArray(), Charset.forName(charset));
    }

    private static boolean endsWith(byte[] data, byte[] tail) {
        return data.length >= tail.length
                && Arrays.equals(Arrays.copyOfRange(data, data.length - tail.length, data.length), tail);
    }
}

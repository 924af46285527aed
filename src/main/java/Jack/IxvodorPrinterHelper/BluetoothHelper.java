/*
 * Calls Bluetooth pairing methods on a BluetoothDevice through reflection: createBond and
 * removeBond pass reflection failures to the caller, while setPin catches everything and returns
 * false.
 */
package Jack.IxvodorPrinterHelper;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BluetoothHelper {
	/**
	 * getMethod finds public methods, inherited ones included; the boxed result of invoke is
	 * unboxed into the returned boolean.
	 */
	public static boolean createBond(BluetoothDevice device)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {

		@SuppressWarnings("rawtypes")
		Class class1 = device.getClass();

		@SuppressWarnings("unchecked")
		Method createBondMethod = class1.getMethod("createBond");

		Boolean returnValue = (Boolean) createBondMethod.invoke(device);
		return returnValue.booleanValue();
	}

	public static boolean removeBond(BluetoothDevice device)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {

		@SuppressWarnings("rawtypes")
		Class class1 = device.getClass();

		@SuppressWarnings("unchecked")
		Method removeMethod = class1.getMethod("removeBond");

		Boolean returnValue = (Boolean) removeMethod.invoke(device);
		return returnValue.booleanValue();
	}

	/**
	 * getDeclaredMethod finds only a setPin taking a byte array declared on the device's own
	 * runtime class; the PIN string is encoded with the platform default charset.
	 */
	public static boolean setPin(BluetoothDevice device, String str) {
		boolean result = false;
		try {
			@SuppressWarnings("rawtypes")
			Class class1 = device.getClass();

			@SuppressWarnings("unchecked")
			Method setPinMethod = class1.getDeclaredMethod("setPin",
					new Class[] { byte[].class });
			Boolean returnValue = (Boolean) setPinMethod.invoke(device,
					new Object[] { str.getBytes() });
			Log.e("returnValue", "setPin:" + returnValue);
			result = returnValue;
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}

/*
 * Calls BluetoothDevice methods by reflection to start bonding, remove a bond or set a pairing
 * PIN, returning the boolean that the invoked method reports.
 */
package Jack.IxvodorPrinterHelper.sclt;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BluetoothHelper {
	/**
	 * 与设备配对
	 */
	static public boolean createBond(BluetoothDevice btDev)
			throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// getMethod finds only public methods; reflective failures propagate to the caller, and
		// BoundDevice catches them.
		Method createBondMethod = btDev.getClass().getMethod("createBond");
		Boolean returnValue = (Boolean) createBondMethod.invoke(btDev);
		return returnValue.booleanValue();
	}
	/**
	 * 与设备解除配对
	 */
	static public boolean removeBond(BluetoothDevice btDev)
			throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Method removeBondMethod = btDev.getClass().getMethod("removeBond");
		Boolean returnValue = (Boolean) removeBondMethod.invoke(btDev);
		return returnValue.booleanValue();
	}
	static public boolean setPin(BluetoothDevice device, String pin) {
		try {
			// getDeclaredMethod looks only in the device's own class. The PIN is encoded with the
			// platform default charset, and any exception is printed and reported as false.
			Method btMethod = device.getClass().getDeclaredMethod("setPin", byte[].class);
			Boolean returnValue = (Boolean) btMethod.invoke(device, pin.getBytes());
			Log.e("returnValue", "setPin:" + returnValue);
			return returnValue.booleanValue();
		} 
		catch (SecurityException e) { e.printStackTrace();return false; } 
		catch (IllegalArgumentException e) { e.printStackTrace();return false; } 
		catch (Exception e) { e.printStackTrace();return false; }
		 
	}
}

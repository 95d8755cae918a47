/*
 * 蓝牙服务、特征、描述的类型与权限标志转为可读名称（用于日志），以及网络是否可用的判断。
 */
package com.ixreno.shanshuihealth.util;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BleFormat {

	// 特征与描述的权限标志取值相同
	private static final int[] PERMISSIONS = { BluetoothGattCharacteristic.PERMISSION_READ,
			BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED,
			BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED_MITM,
			BluetoothGattCharacteristic.PERMISSION_WRITE,
			BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED,
			BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED_MITM,
			BluetoothGattCharacteristic.PERMISSION_WRITE_SIGNED,
			BluetoothGattCharacteristic.PERMISSION_WRITE_SIGNED_MITM };

	/**
	 * Matched to PERMISSIONS by index, so both arrays must keep the same order and length.
	 */
	private static final String[] PERMISSION_NAMES = { "READ", "READ_ENCRYPTED", "READ_ENCRYPTED_MITM", "WRITE",
			"WRITE_ENCRYPTED", "WRITE_ENCRYPTED_MITM", "WRITE_SIGNED", "WRITE_SIGNED_MITM" };

	/**
	 * Property flags, matched to PROPERTY_NAMES by index in the same way.
	 */
	private static final int[] CHAR_PROPERTIES = { BluetoothGattCharacteristic.PROPERTY_BROADCAST,
			BluetoothGattCharacteristic.PROPERTY_READ,
			BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
			BluetoothGattCharacteristic.PROPERTY_WRITE,
			BluetoothGattCharacteristic.PROPERTY_NOTIFY,
			BluetoothGattCharacteristic.PROPERTY_INDICATE,
			BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE,
			BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS };

	/**
	 * Must stay in the same order as CHAR_PROPERTIES, or flags get the wrong names.
	 */
	private static final String[] PROPERTY_NAMES = { "BROADCAST", "READ", "WRITE_NO_RESPONSE", "WRITE", "NOTIFY",
			"INDICATE", "SIGNED_WRITE", "EXTENDED_PROPS" };

	public static String getServiceType(int type) {
		if (type == BluetoothGattService.SERVICE_TYPE_PRIMARY) {
			return "PRIMARY";
		} else if (type == BluetoothGattService.SERVICE_TYPE_SECONDARY) {
			return "SECONDARY";
		}
		// Any other type shows its number, for example UNKNOWN(5).
		return "UNKNOWN(" + type + ")";
	}

	public static String getCharPermission(int permission) {
		return flagNames(permission, PERMISSIONS, PERMISSION_NAMES);
	}

	public static String getCharProperty(int property) {
		return flagNames(property, CHAR_PROPERTIES, PROPERTY_NAMES);
	}

	/**
	 * Descriptor permissions use the characteristic tables as well.
	 */
	public static String getDescPermission(int permission) {
		return flagNames(permission, PERMISSIONS, PERMISSION_NAMES);
	}

	/**
	 * 各个已置位标志的名称，以 | 连接
	 */
	private static String flagNames(int value, int[] flags, String[] names) {
		// Walks the table in order and appends the name of each set flag: property 0x12 (READ 0x02
		// | NOTIFY 0x10) gives "READ|NOTIFY". Bits missing from the table are dropped without a
		// trace.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < flags.length; i++) {
			if ((value & flags[i]) != 0) {
				if (sb.length() > 0) {
					sb.append("|");
				}
				sb.append(names[i]);
			}
		}
		// If no listed bit is set, the raw value is shown instead: 0 gives NONE(0), and an
		// unlisted bit alone, such as 0x100, gives NONE(256).
		return sb.length() > 0 ? sb.toString() : "NONE(" + value + ")";
	}

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when there is no active network, which the check below covers.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

/*
 * Holds the descriptor UUID that enableNotification writes to turn notifications on.
 */
package com.ixreno.shanshuihealth.ble;

public class BleConstants {
	public static String clientConfigDescriptorUuid = "00002902-0000-1000-8000-00805f9b34fb";
}

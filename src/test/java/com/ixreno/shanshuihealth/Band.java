/*
 * The band, played on Robolectric's Bluetooth shadows. Every link that the app opens to the band's
 * address gets the band's service (its write and notify characteristics); the band records the
 * commands that the app writes to it and feeds its packets to the GATT callback that the app
 * handed over when it connected. As on a phone, the link refuses a command while an earlier write
 * waits for its callback, which comes when the main looper runs.
 */
package com.ixreno.shanshuihealth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowLooper;

public class Band extends BluetoothGattCallback {

	public static final String ADDRESS = "C8:0F:10:00:00:01";
	static final UUID SERVICE = UUID.fromString("14701820-620a-3973-7c78-9cfff0876abd");
	static final UUID WRITE = UUID.fromString("14702856-620a-3973-7c78-9cfff0876abd");
	static final UUID NOTIFY = UUID.fromString("14702853-620a-3973-7c78-9cfff0876abd");
	static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	public final BluetoothDevice device;
	/** Each command that the app wrote to the band, in order. */
	public final List<byte[]> written = new ArrayList<byte[]>();
	public BluetoothGatt gatt;
	private BluetoothGattCallback app;
	private BluetoothGattCharacteristic notify;

	public Band() {
		device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
		shadowOf(device).setName("ShanShui");
		shadowOf(device).setGattConnectionInterceptor(this::linked);
	}

	private void linked(BluetoothGatt newGatt) {
		gatt = newGatt;
		app = shadowOf(gatt).getGattCallback();
		shadowOf(gatt).setGattCallback(this);
		BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
				BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY
				| BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
		notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(notify);
		shadowOf(gatt).addDiscoverableService(service);
	}

	/** The band answers the app's connect: the link comes up and its services are found. */
	public void comeUp() {
		shadowOf(gatt).notifyConnection(ADDRESS);
		ShadowLooper.idleMainLooper();
	}

	/** The band drops the link. */
	public void drop() {
		shadowOf(gatt).notifyDisconnection(ADDRESS);
		ShadowLooper.idleMainLooper();
	}

	/** The band sends one packet to the app. */
	public void send(int... bytes) {
		byte[] packet = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			packet[i] = (byte) bytes[i];
		}
		notify.setValue(packet);
		app.onCharacteristicChanged(gatt, notify);
		ShadowLooper.idleMainLooper();
	}

	/** The leading byte of each command written once the waiting ones have gone out. */
	public List<Integer> commands() {
		ShadowLooper.idleMainLooper();
		List<Integer> kinds = new ArrayList<Integer>();
		for (byte[] command : written) {
			kinds.add(command[0] & 0xFF);
		}
		return kinds;
	}

	public byte[] last() {
		ShadowLooper.idleMainLooper();
		return written.isEmpty() ? null : written.get(written.size() - 1);
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
		app.onConnectionStateChange(g, status, newState);
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt g, int status) {
		app.onServicesDiscovered(g, status);
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
		app.onCharacteristicRead(g, ch, status);
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
		if (WRITE.equals(ch.getUuid())) {
			written.add(ch.getValue().clone());
		}
		busy(() -> app.onCharacteristicWrite(g, ch, status));
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
		busy(() -> app.onDescriptorWrite(g, descriptor, status));
	}

	private void busy(Runnable done) {
		shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
		new Handler(Looper.getMainLooper()).post(() -> {
			shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
			done.run();
		});
	}
}

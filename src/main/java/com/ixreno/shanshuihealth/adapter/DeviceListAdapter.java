/*
 * 扫描界面的手环列表：每个扫描到的设备只列一次，每行显示名称和地址。
 */
package com.ixreno.shanshuihealth.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreno.R;

import java.util.ArrayList;

public class DeviceListAdapter extends BaseAdapter {

	/**
	 * Kept in the order found, with one entry per device.
	 */
	private final ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	private final LayoutInflater inflater;

	public DeviceListAdapter(Activity activity) {
		inflater = activity.getLayoutInflater();
	}

	public void addDevice(BluetoothDevice device) {
		// BluetoothDevice equality goes by address, so repeated scan results for one band add no
		// rows. Neither this nor clear notifies the list; callers must call notifyDataSetChanged.
		if (!devices.contains(device)) {
			devices.add(device);
		}
	}

	public BluetoothDevice getDevice(int position) {
		return devices.get(position);
	}

	public void clear() {
		devices.clear();
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change after clear or reordering.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; a new one is inflated only when the list offers none.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_device, parent, false);
		}
		BluetoothDevice device = devices.get(position);
		// getName can be null for a device whose name is not known.
		String name = device.getName();
		((TextView) convertView.findViewById(R.id.device_name))
				.setText(name != null && name.length() > 0 ? name : "未知设备");
		((TextView) convertView.findViewById(R.id.device_address)).setText(device.getAddress());
		return convertView;
	}
}

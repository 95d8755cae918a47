/*
 * Builds command packets for the band and sends each through BluetoothLeConnect.writeData, which
 * drops them when the adapter or GATT object is absent. Every packet starts with a fixed leading
 * byte followed by its arguments, and the casts truncate each argument to one byte.
 * sendInitialSetup chains the date, time and delayed-close commands with three requests. Anything
 * the device sends back is decoded by BleDataParser through GattCallback.
 */
package com.ixreno.shanshuihealth.ble;

import android.text.format.Time;

import com.ixreno.shanshuihealth.util.PrefUtils;

public class BleDataSync extends BleConstants {

	private BluetoothLeConnect bluetoothLeConnect;

	public BleDataSync(final BluetoothLeConnect bluetoothLeConnect) {

		this.bluetoothLeConnect = bluetoothLeConnect;
	}

	/**
	 * 设置当前日期
	 */
	public void setDate() {

		byte[] data = {
				8,
				0, 0, // year
				0, // month(1-12)
				0 // monthDay(1-31)
		};

		// 开始写入参数: 年、月、日
		Time mTime = new Time(); // 获取当前时钟
		mTime.setToNow();
		// The year goes high byte first, then low byte. Time.month counts from 0, hence the +1.
		data[1] = (byte) (mTime.year / 256);
		data[2] = (byte) (mTime.year % 256);
		data[3] = (byte) (mTime.month + 1);
		data[4] = (byte) mTime.monthDay;

		bluetoothLeConnect.writeData(data);

	}

	/**
	 * 设置延迟关闭
	 */
	public void setDelayedClose(final byte newValue) {
		final byte[] close = {
				11, newValue };
		bluetoothLeConnect.writeData(close);
	}

	/**
	 * 久坐提醒
	 */
	public void setSedentaryRemind(final int newValue) {
		// Only the low 8 bits survive the cast, so 300 is sent as 44.
		final byte[] data = {
				27, (byte) newValue };
		bluetoothLeConnect.writeData(data);
	}

	/**
	 * 闹钟设置
	 */
	public void setAlarmClock(final int no, final int hours, final int minutes) {
		// Hours and minutes each go as two bytes, high then low; for example, 7 hours gives 0 and
		// 7. no gets a single byte.
		final byte[] activeClock = {
				30, (byte) no, (byte) (hours / 256), (byte) (hours % 256), (byte) (minutes / 256),
				(byte) (minutes % 256) };

		bluetoothLeConnect.writeData(activeClock);
	}

	/**
	 * 来电提醒
	 */
	public void setCallerName(final String callerName) {
		boolean remindCall = PrefUtils.getBoolean("remind_call", true);
		String deviceSoftVersion = PrefUtils.getString("device_soft_version", "");
		if (remindCall) {
			byte[] callInfo = null;
			// Any stored version other than "1.22" gets the 13-byte name packet. That includes the
			// empty default when no version reply has been parsed.
			if (!deviceSoftVersion.equals("1.22")) {
				callInfo = new byte[13];

				// Each char is cast to a byte, keeping only its low 8 bits. Names shorter than 12
				// leave the trailing bytes at 0.
				final char[] callname = callerName.toCharArray();
				int length = callerName.length();
				// 来电显示字符不能超过12个字符
				if (length > 12) {
					length = 12;
				}

				callInfo[0] = (byte) 35;

				for (int i = 0; i < length; i++) {
					callInfo[i + 1] = (byte) callname[i];
				}
			} else {
				callInfo = new byte[2];
				callInfo[0] = (byte) 6;
				// -86 is the byte 0xAA, the same value that sendMessageRemind writes as 170.
				callInfo[1] = (byte) -86;
			}
			bluetoothLeConnect.writeData(callInfo);
		}
	}

	/**
	 * 测量心率
	 */
	public void setHeartRateRange(final boolean isOpen, final int rangeMin, final int rangeMax) {
		final byte[] measureHR = new byte[3];
		measureHR[0] = (byte) 12;
		// rangeMin and rangeMax are truncated to one byte. Disabling sends 255 in both positions,
		// which the casts store as -1.
		if (isOpen) {
			measureHR[1] = (byte) rangeMin;
			measureHR[2] = (byte) rangeMax;

		} else {
			measureHR[1] = (byte) 255;
			measureHR[2] = (byte) 255;
		}
		bluetoothLeConnect.writeData(measureHR);
	}

	/**
	 * 设置当前的时间
	 */
	public void setTime() {

		byte[] mTime = new byte[4];
		mTime[0] = (byte) 9;

		final Time time = new Time();
		time.setToNow();
		// Only hour, minute and second are sent; setDate sends the date separately.
		mTime[1] = (byte) time.hour;
		mTime[2] = (byte) time.minute;
		mTime[3] = (byte) time.second;

		bluetoothLeConnect.writeData(mTime);

	}

	/**
	 * 用户设置时间制式
	 */
	public void setTimeFormat(final int newValue) {

		byte[] mTimeFormat = { (byte) 28, (byte) newValue };

		bluetoothLeConnect.writeData(mTimeFormat);
	}

	/**
	 * 睡眠闹钟
	 */
	public void setSleepAlarm(final int no, final int hours, final int minutes) {
		final byte[] mSleepClock = { (byte) 31,
				(byte) no, (byte) (hours / 256), (byte) (hours % 256), (byte) (minutes / 256), (byte) (minutes % 256) };
		bluetoothLeConnect.writeData(mSleepClock);
	}

	/**
	 * 版本查询
	 */
	public void requestDeviceInfo() {

		final byte[] deviceMsg = { (byte) 25 };
		bluetoothLeConnect.writeData(deviceMsg);

	}

	/**
	 * 设置显示模式
	 */
	public void setDisplayMode(final int newValue) {

		byte[] mDisplayMode = { (byte) 5, (byte) newValue };

		bluetoothLeConnect.writeData(mDisplayMode);
	}

	public void requestSleepData() {
		final byte[] mMsg = { (byte) 23 };
		bluetoothLeConnect.writeData(mMsg);
	}

	public void setWristSide(final int newValue) {
		byte[] mWearSide = { (byte) 4, (byte) newValue };
		bluetoothLeConnect.writeData(mWearSide);
	}

	public void requestStepData() {
		byte[] mMsg = { (byte) 21 };
		bluetoothLeConnect.writeData(mMsg);
	}

	public void sendMessageRemind() {
		boolean remindMsg = PrefUtils.getBoolean("remind_msg", true);
		if (remindMsg) {
			byte[] clsMsg = { (byte) 7, (byte) 170 };
			bluetoothLeConnect.writeData(clsMsg);
		}
	}

	public void findDevice() {
		byte[] find = { (byte) 182, (byte) 90 };
		bluetoothLeConnect.writeData(find);
	}

	/**
	 * The initial burst goes in this order: date, time, delayed close from the preference
	 * delayed_close (default 10, cast to a byte), then the version, step and sleep requests. Each
	 * waits in the link's queue until the previous write is done.
	 */
	public void sendInitialSetup() {
		setDate();
		setTime();
		setDelayedClose((byte) PrefUtils.getInt("delayed_close", 10));
		requestDeviceInfo();
		requestStepData();
		requestSleepData();
	}

	/**
	 * 快速同步：今天已完整同步过，只请求步行和睡眠数据
	 */
	public void syncRecent() {
		requestStepData();
		requestSleepData();
	}

	/**
	 * 设置体重（公斤），指令字 14
	 */
	public void setWeight(final int weight) {
		final byte[] data = { 14, (byte) weight };
		bluetoothLeConnect.writeData(data);
	}

	/**
	 * 设置身高（厘米），指令字 15
	 */
	public void setHeight(final int height) {
		final byte[] data = { 15, (byte) height };
		bluetoothLeConnect.writeData(data);
	}

	/**
	 * 设置赠言对象（选项序号），指令字 16
	 */
	public void setPresent(final int present) {
		final byte[] data = { 16, (byte) present };
		bluetoothLeConnect.writeData(data);
	}

	/**
	 * 设置祝福语（选项序号），指令字 17
	 */
	public void setWish(final int wish) {
		final byte[] data = { 17, (byte) wish };
		bluetoothLeConnect.writeData(data);
	}

	/**
	 * 久坐提醒：间隔，开始和结束时间（时*256+分，高字节在前）；全为 0 时关闭
	 */
	public void setSitRemind(final int interval, final int start, final int end) {
		writeRemind(27, interval, start, end);
	}

	/**
	 * 吃药提醒：间隔（小时），开始和结束时间（时*256+分，高字节在前）；全为 0 时关闭，指令字 29
	 */
	public void setMedicineRemind(final int interval, final int start, final int end) {
		writeRemind(29, interval, start, end);
	}

	/**
	 * 间隔提醒的指令：指令字，间隔，开始和结束时间（时*256+分，高字节在前）
	 */
	private void writeRemind(final int command, final int interval, final int start, final int end) {
		final byte[] data = { (byte) command, (byte) interval, (byte) (start / 256), (byte) (start % 256),
				(byte) (end / 256), (byte) (end % 256) };
		bluetoothLeConnect.writeData(data);
	}

	/**
	 * 闹钟提醒：开关，时，分
	 */
	public void setClockRemind(final boolean on, final int hour, final int minute) {
		final byte[] data = { 30, (byte) (on ? 1 : 0), (byte) hour, (byte) minute };
		bluetoothLeConnect.writeData(data);
	}

	/**
	 * 清除手环数据，指令字 32
	 */
	public void clearData() {
		final byte[] data = { 32 };
		bluetoothLeConnect.writeData(data);
	}
}

/*
 * Reminder settings screen for calls, messages, sitting, medicine and a daily alarm. initViews
 * binds five switches and three summary labels. initStates then restores their saved states and
 * labels from PrefUtils and wires the listeners. Picker results come back through onTimeSelected,
 * which saves the interval and times and sends them through BleDataSync only while the shared
 * BluetoothLeConnect is connected. onOptionClick switches a reminder off.
 */
package com.ixreno.shanshuihealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreno.R;
import com.ixreno.component.popup.OnOptionClickListener;
import com.ixreno.component.popup.OnTimeSelectedListener;
import com.ixreno.component.popup.TimePickerPopup;
import com.ixreno.shanshuihealth.activity.base.BaseActivity;
import com.ixreno.shanshuihealth.ble.BleDataSync;
import com.ixreno.shanshuihealth.ble.BluetoothLeConnect;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.ixreno.shanshuihealth.global.ShanShuiApp;

public class RemindSetAcvitiy extends BaseActivity implements OnOptionClickListener, OnTimeSelectedListener {
    private Switch callSwitch;
    private Switch msgSwitch;
    private Switch sitSwitch;
    private Switch medicineSwitch;
    private Switch clockSwitch;

    TextView sitTimeView;
    TextView medicineTimeView;
    TextView clockTimeView;

    TimePickerPopup dialog = null;
    BluetoothLeConnect bleConnect;

    /**
     * One listener instance serves all five switches.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new RemindCheckedListener(this);

    private void initViews() {
        callSwitch = (Switch) findViewById(R.id.remind_set_call);
        msgSwitch = (Switch) findViewById(R.id.remind_set_msg);
        sitSwitch = (Switch) findViewById(R.id.remind_set_sit);
        medicineSwitch = (Switch) findViewById(R.id.remind_set_medicine);
        clockSwitch = (Switch) findViewById(R.id.remind_set_clock);

        sitTimeView = (TextView) findViewById(R.id.show_sit);
        medicineTimeView = (TextView) findViewById(R.id.show_medicine);
        clockTimeView = (TextView) findViewById(R.id.show_clock);
    }

    /**
     * The switches are set from saved state before any checked listener is attached at the end of
     * this method, so restoring them does not fire RemindCheckedListener.
     */
    private void initStates() {
        boolean call = PrefUtils.getBoolean("remind_call", true);
        boolean msg = PrefUtils.getBoolean("remind_msg", true);
        boolean sit = PrefUtils.getBoolean("remind_sit", false);
        boolean medicine = PrefUtils.getBoolean("remind_medicine", false);
        boolean clock = PrefUtils.getBoolean("remind_clock", false);

        callSwitch.setChecked(call);
        msgSwitch.setChecked(msg);
        sitSwitch.setChecked(sit);
        medicineSwitch.setChecked(medicine);
        clockSwitch.setChecked(clock);

        // Interval index 0 is labelled in minutes and every other index in hours, both read from
        // minuteSteps, so the stored index must lie inside that array.
        if (sit) {
            int index = PrefUtils.getInt("remind_sit_space_time", 0);
            sitTimeView.setVisibility(View.VISIBLE);
            if (index == 0) {
                sitTimeView.setText(TimePickerPopup.minuteSteps[index] + "分钟提醒一次");
            } else {
                sitTimeView.setText(TimePickerPopup.minuteSteps[index] + "小时提醒一次");
            }
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            sitTimeView.setVisibility(View.INVISIBLE);
        }
        sitTimeView.setOnClickListener(new SitRemindClickListener(this));

        if (medicine) {
            // The medicine label always uses hourSteps and is always shown in hours.
            int index = PrefUtils.getInt("remind_medicine_space_time", 0);
            medicineTimeView.setVisibility(View.VISIBLE);
            medicineTimeView.setText(TimePickerPopup.hourSteps[index] + "小时提醒一次");
        } else {
            medicineTimeView.setVisibility(View.INVISIBLE);
        }
        medicineTimeView.setOnClickListener(new MedicineRemindClickListener(this));

        if (clock) {
            int hour = PrefUtils.getInt("remind_clock_hour", 0);
            int minute = PrefUtils.getInt("remind_clock_minute", 0);
            clockTimeView.setVisibility(View.VISIBLE);
            // Hour and minute are printed unpadded, so 7:05 shows as "7:5".
            clockTimeView.setText("每天" + hour + ":" + minute + "闹钟");
        } else {
            clockTimeView.setVisibility(View.INVISIBLE);
        }
        clockTimeView.setOnClickListener(new ClockRemindClickListener(this));

        callSwitch.setOnCheckedChangeListener(checkedListener);
        msgSwitch.setOnCheckedChangeListener(checkedListener);
        sitSwitch.setOnCheckedChangeListener(checkedListener);
        medicineSwitch.setOnCheckedChangeListener(checkedListener);
        clockSwitch.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Turns the given reminder off in prefs and on its switch. The switch already has its
     * listener, so setChecked(false) also reaches RemindCheckedListener when the switch was on.
     * Other ids are ignored.
     */
    @Override
    public void onOptionClick(int viewId) {
        switch (viewId) {
            case R.id.remind_set_sit:
                PrefUtils.putBoolean("remind_sit", false);
                sitSwitch.setChecked(false);
                break;
            case R.id.remind_set_medicine:
                PrefUtils.putBoolean("remind_medicine", false);
                medicineSwitch.setChecked(false);
                break;
            case R.id.remind_set_clock:
                PrefUtils.putBoolean("remind_clock", false);
                clockSwitch.setChecked(false);
                break;
        }
    }

    @Override
    public void onTimeSelected(int viewId, int spaceTime, int startHour, int startMin, int endHour, int endMin) {
        // sync stays null when there is no connection object, and each branch checks it before
        // sending.
        BleDataSync sync = null;
        if (bleConnect != null) {
            sync = new BleDataSync(bleConnect);
        }
        switch (viewId) {
            case R.id.remind_set_sit:
                if (bleConnect.isConnected()) {
                    // The pref keeps the picker index, while the device gets the minute value
                    // looked up in minuteSteps.
                    PrefUtils.putInt("remind_sit_space_time", spaceTime);

                    // hour in the high byte, minute in the low byte
                    int startTime = startHour * 256 + startMin;
                    int endTime = endHour * 256 + endMin;
                    // For example 8:30 packs to 8*256+30 = 2078 and 22:00 to 5632; these packed
                    // values are what get stored and sent.
                    PrefUtils.putInt("remind_sit_star_time", startTime);
                    PrefUtils.putInt("remind_sit_end_time", endTime);
                    if (sync != null) {
                        sync.setSitRemind(TimePickerPopup.minuteSteps[spaceTime], startTime, endTime);
                    }
                    sitTimeView.setVisibility(View.VISIBLE);
                    if (spaceTime == 0) {
                        sitTimeView.setText(TimePickerPopup.minuteSteps[spaceTime] + "分钟提醒一次");
                    } else {
                        sitTimeView.setText(TimePickerPopup.minuteSteps[spaceTime] + "小时提醒一次");
                    }
                } else {
                    Toast.makeText(this, getString(R.string.notice_connect_device), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.remind_set_medicine:
                if (bleConnect.isConnected()) {
                    // Medicine keeps the same index in prefs but looks its value up in hourSteps,
                    // and its times are packed the same way as the sit times.
                    PrefUtils.putInt("remind_medicine_space_time", spaceTime);

                    int startTime = startHour * 256 + startMin;
                    int endTime = endHour * 256 + endMin;
                    PrefUtils.putInt("remind_medicine_star_time", startTime);
                    PrefUtils.putInt("remind_medicine_end_time", endTime);
                    if (sync != null) {
                        sync.setMedicineRemind(TimePickerPopup.hourSteps[spaceTime], startTime, endTime);
                    }
                    medicineTimeView.setVisibility(View.VISIBLE);
                    medicineTimeView.setText(TimePickerPopup.hourSteps[spaceTime] + "小时提醒一次");
                } else {
                    Toast.makeText(this, getString(R.string.notice_connect_device), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.remind_set_clock:
                if (bleConnect.isConnected()) {
                    // The alarm keeps only the start hour and minute. The interval and end time
                    // from the picker are ignored, and it is always sent as enabled.
                    PrefUtils.putInt("remind_clock_hour", startHour);
                    PrefUtils.putInt("remind_clock_minute", startMin);
                    if (sync != null) {
                        sync.setClockRemind(true, startHour, startMin);
                    }
                    clockTimeView.setVisibility(View.VISIBLE);
                    clockTimeView.setText("每天" + startHour + ":" + startMin + "闹钟");
                } else {
                    Toast.makeText(this, getString(R.string.notice_connect_device), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // This toast depends only on the connection, so it appears whenever the device is
        // connected, whichever id arrived, and never after a refusal toast.
        if (bleConnect.isConnected()) {
            Toast.makeText(this,"设置成功！",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_remind_set);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_set);
        // The connection is fetched first, and initViews must run before initStates because
        // initStates uses the views it binds.
        bleConnect = ShanShuiApp.getBleInstance(this);
        initViews();
        initStates();
    }
}

/*
 * Settings screen for theme colour, battery level, delayed close, data clearing and version info.
 * initViews shows values read from PrefUtils and attaches click listeners, and wheel choices come
 * back through onWheelSelected. A delay choice is saved and sent through BleDataSync only while
 * the shared BluetoothLeConnect is connected. A theme choice only opens a confirmation dialog
 * backed by ThemeChangeCallback.
 */
package com.ixreno.shanshuihealth.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreno.R;
import com.ixreno.component.dialog.DialogHelper;
import com.ixreno.component.dialog.DialogItemListener;
import com.ixreno.component.popup.OnWheelSelectedListener;
import com.ixreno.component.popup.WheelPopupWindow;
import com.ixreno.shanshuihealth.activity.base.BaseActivity;
import com.ixreno.shanshuihealth.ble.BleDataSync;
import com.ixreno.shanshuihealth.ble.BluetoothLeConnect;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.ixreno.shanshuihealth.global.ShanShuiApp;

public class OtherSetActivity extends BaseActivity implements OnWheelSelectedListener {
    private TextView themeColorView;
    private TextView batteryView;
    private TextView delayedCloseView;
    private TextView clearDataView;
    private TextView versionView;
    private TextView aboutView;
    /**
     * Starts as null; onWheelSelected calls dismiss on it without a null check, so it must hold
     * the open popup before any selection arrives.
     */
    WheelPopupWindow dialog = null;
    String[] delayOptions = {"5", "10", "20", "30", "40", "50"};
    BluetoothLeConnect bleConnect;

    /**
     * Linear search for a wheel start position. A name not in the list, such as a stored delay of
     * 15, yields 0 rather than -1, so the wheel opens on the first option.
     */
    private int indexOf(String[] options, String name) {
        for (int i = 0; i < options.length; i++) {
            if (name.equals(options[i])) {
                return i;
            }
        }
        return 0;
    }

    private void initViews() {
        themeColorView = (TextView) findViewById(R.id.show_them_color);
        batteryView = (TextView) findViewById(R.id.show_battery);
        delayedCloseView = (TextView) findViewById(R.id.show_delayed_close);
        clearDataView = (TextView) findViewById(R.id.clear_data);
        versionView = (TextView) findViewById(R.id.show_device_version);
        aboutView = (TextView) findViewById(R.id.show_about_me);

        // An index past the end of THEM_COLOR_STR shows the first colour name, but the listener
        // still receives the raw stored index.
        int themeColorIndex = PrefUtils.getInt("thme_color", 0);
        if(themeColorIndex<ShanShuiApp.THEM_COLOR_STR.length) {
            themeColorView.setText(ShanShuiApp.THEM_COLOR_STR[themeColorIndex]);
        } else {
            themeColorView.setText(ShanShuiApp.THEM_COLOR_STR[0]);
        }
        themeColorView.setOnClickListener(new ThemeColorClickListener(this,themeColorIndex));

        int battery = PrefUtils.getInt("device_vbat", 0);
        batteryView.setText(battery + "%");
        int delayed = PrefUtils.getInt("delayed_close", 10);
        delayedCloseView.setText(delayed + "s");
        // The stored int is turned into a string because the options are strings; with the default
        // of 10 the wheel starts at index 1.
        delayedCloseView.setOnClickListener(new DelayTimeClickListener(this, indexOf(delayOptions, String.valueOf(delayed))));
        clearDataView.setOnClickListener(new ClearDataClickListener(this));

        String version = PrefUtils.getString("device_soft_version", "");
        versionView.setText(version);

        // If the package lookup throws, the exception is ignored and the about view keeps its
        // layout text; the listener below is attached either way.
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            aboutView.setText("v" + versionName);
        } catch (Exception e) {

        }
        aboutView.setOnClickListener(new NoopClickListener(this));
    }

    /**
     * Only two view ids are handled; any other id just closes the popup.
     */
    @Override
    public void onWheelSelected(int viewId, String name) {
        switch (viewId) {
            case R.id.show_them_color:
                DialogItemListener listener = new ThemeChangeCallback(this, name);

                DialogHelper.createDialog(this,"主题切换提示","重新进入App查看更换主题？","稍后再说",null,new String[]{"好的"},new DialogItemListener[]{listener}).show();
                break;
            case R.id.show_delayed_close:
                // A delay is saved, shown and sent only while connected; with no
                // BluetoothLeConnect at all nothing happens, not even the toast.
                if (bleConnect != null) {
                    if (bleConnect.isConnected()) {
                        PrefUtils.putInt("delayed_close", Integer.parseInt(name));
                        delayedCloseView.setText(name + "s");
                        BleDataSync sync = new BleDataSync(bleConnect);
                        // The delay goes to the device as one byte; every option up to 50 fits
                        // without wrapping.
                        sync.setDelayedClose((byte) Integer.parseInt(name));
                    } else {
                        Toast.makeText(this, getString(R.string.notice_connect_device), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
        // Reached on every path, so the popup closes whether or not the setting was applied.
        dialog.dismiss();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_other_set);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_set);
        bleConnect = ShanShuiApp.getBleInstance(this);
        initViews();
    }
}

/*
 * Profile screen for sex, age, weight, height, daily step goal and, on matching firmware, a
 * present and a wish message. onCreate builds the numeric option lists, then initViews shows
 * values stored in PrefUtils and attaches one click listener per row. Each wheel choice returns
 * through onWheelSelected, which saves it and updates the row. Weight, height, present and wish
 * are also pushed to the device through a BleDataSync over the shared BluetoothLeConnect, and are
 * refused with a toast while disconnected; sex, age and step goal are kept locally only.
 */
package com.ixreno.shanshuihealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixreno.R;
import com.ixreno.component.popup.OnWheelSelectedListener;
import com.ixreno.component.popup.WheelPopupWindow;
import com.ixreno.shanshuihealth.activity.base.BaseActivity;
import com.ixreno.shanshuihealth.ble.BleDataSync;
import com.ixreno.shanshuihealth.ble.BluetoothLeConnect;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.ixreno.shanshuihealth.global.ShanShuiApp;

public class PersonSetActivity extends BaseActivity implements OnWheelSelectedListener {
    private ImageView faceView;
    TextView sexView;
    private TextView ageView;
    private TextView weightView;
    private TextView heightView;
    private TextView planStepsView;
    private TextView presentView;
    private TextView wishView;
    private LinearLayout sexLayout;
    private LinearLayout ageLayout;
    private LinearLayout weightLayout;
    private LinearLayout heightLayout;
    private LinearLayout planStepsLayout;
    private LinearLayout deviceWishLayout;
    private LinearLayout showDeviceWishLayout;

    /**
     * Starts null. dismissDialog tolerates that, but onWheelSelected calls dismiss on it directly,
     * so it must hold the open popup by then.
     */
    WheelPopupWindow dialog = null;
    String[] sexOptions = {"男", "女"};
    /**
     * Filled by initOptions during onCreate; until then these three arrays are null.
     */
    String[] ageOptions;
    String[] heightOptions;
    String[] weightOptions;
    String[] stepOptions = {"2000", "3000", "4000", "5000", "6000", "7000", "8000", "9000", "10000",
            "11000", "12000", "13000", "14000", "15000", "16000", "17000", "18000", "19000", "20000",};
    /**
     * Positions matter: the present and wish are stored and sent as indices into these arrays, not
     * as text.
     */
    String[] presentOptions = {"健康生活", "祝爸爸", "祝妈妈", "祝爷爷",
            "祝奶奶", "祝老公", "祝老婆", "祝兄弟", "祝姐妹", "祝好基友", "祝萌妹子", "祝大叔",};
    String[] wishOptions = {"山水相伴", "生日快乐", "身体健康", "减肥成功", "福寿安康",
            "学业有成", "步步高升", "一帆风顺", "心想事成", "马上有钱", "笑口常开", "开心快乐", "越长越帅"};
    private BluetoothLeConnect bleConnect;
    private TextView presentSetView, wishSetView;

    /**
     * Returns 0 for a name not in the list, so an unknown present or wish is saved and sent as the
     * first entry.
     */
    int indexOf(String[] options, String name) {
        for (int i = 0; i < options.length; i++) {
            if (name.equals(options[i])) {
                return i;
            }
        }
        return 0;
    }

    private void initViews() {
        faceView = (ImageView) findViewById(R.id.iv_person_face);
        sexView = (TextView) findViewById(R.id.person_sex);
        ageView = (TextView) findViewById(R.id.person_age);
        weightView = (TextView) findViewById(R.id.person_weight);
        heightView = (TextView) findViewById(R.id.person_heigh);
        planStepsView = (TextView) findViewById(R.id.person_plan_steps);
        presentView = (TextView) findViewById(R.id.person_show_present);
        wishView = (TextView) findViewById(R.id.person_show_wish);
        deviceWishLayout = (LinearLayout) findViewById(R.id.set_device_wish);
        showDeviceWishLayout = (LinearLayout) findViewById(R.id.show_device_wish);

        // Defaults apply when nothing is stored: male, age 20, 60 kg, 175 cm and 5000 steps, with
        // present and wish at index 0.
        boolean sex = PrefUtils.getBoolean("person_sex", true);
        int age = PrefUtils.getInt("person_age", 20);
        int weight = PrefUtils.getInt("person_weight", 60);
        int height = PrefUtils.getInt("person_heigh", 175);
        int steps = PrefUtils.getInt("person_plan_steps", 5000);
        int present = PrefUtils.getInt("person_present", 0);
        int wish = PrefUtils.getInt("person_wish", 0);

        ageView.setText(age + "岁");
        weightView.setText(weight + "公斤 ");
        heightView.setText(height + "厘米 ");
        planStepsView.setText(steps + "步/天");
        // The stored indices are used directly, so they must stay within 12 presents and 13
        // wishes; the values onWheelSelected writes come from indexOf and stay in range.
        presentView.setText(presentOptions[present]);
        wishView.setText(wishOptions[wish]);

        if (sex) {
            faceView.setBackgroundResource(R.drawable.ic_boy);
            sexView.setText("男");
        } else {
            faceView.setBackgroundResource(R.drawable.ic_girl);
            sexView.setText("女");
        }

        sexLayout = (LinearLayout) this.findViewById(R.id.person_set_sex);
        sexLayout.setOnClickListener(new GenderClickListener(this));
        ageLayout = (LinearLayout) this.findViewById(R.id.person_set_age);
        ageLayout.setOnClickListener(new AgeClickListener(this));
        weightLayout = (LinearLayout) this.findViewById(R.id.person_set_weight);
        weightLayout.setOnClickListener(new WeightClickListener(this));
        planStepsLayout = (LinearLayout) this.findViewById(R.id.person_set_plan_steps);
        planStepsLayout.setOnClickListener(new StepGoalClickListener(this));
        heightLayout = (LinearLayout) this.findViewById(R.id.person_set_heigh);
        heightLayout.setOnClickListener(new HeightClickListener(this));

        presentSetView = (TextView) this.findViewById(R.id.person_set_present);
        presentSetView.setOnClickListener(new PresentClickListener(this));
        wishSetView = (TextView) this.findViewById(R.id.person_set_wish);
        wishSetView.setOnClickListener(new WishClickListener(this));

        // The present and wish rows appear only when the stored firmware version is exactly
        // "1.22"; any other value, including none stored, hides both.
        String soft_version = PrefUtils.getString("device_soft_version", "");
        boolean isVersion = soft_version.equals("1.22");
        if (!isVersion) {
            deviceWishLayout.setVisibility(View.GONE);
            showDeviceWishLayout.setVisibility(View.GONE);
        } else {
            deviceWishLayout.setVisibility(View.VISIBLE);
            showDeviceWishLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Tolerates a null popup and one that is already hidden.
     */
    final void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Each loop keeps going while j is below the array length, because the || needs both limits to
     * fail, and when j reaches the length i is already past its own bound. So ages cover 5 to 104,
     * heights 90 to 319 and weights 20 to 224; for example weightOptions[40] is "60".
     */
    private void initOptions() {
        ageOptions = new String[100];
        for (int i = 5, j = 0; i <= 100 || j < 100; i++, j++) {
            ageOptions[j] = i + "";
        }

        heightOptions = new String[230];
        for (int i = 90, j = 0; i <= 230 || j < 230; i++, j++) {
            heightOptions[j] = i + "";
        }

        weightOptions = new String[205];
        for (int i = 20, j = 0; i <= 205 || j < 205; i++, j++) {
            weightOptions[j] = i + "";
        }
    }

    /**
     * A new BleDataSync is built for each selection over the shared connection, and the row's view
     * id picks which setting the chosen text applies to.
     */
    @Override
    public void onWheelSelected(int viewId, String name) {
        BleDataSync sync = new BleDataSync(bleConnect);
        switch (viewId) {
            case R.id.person_set_sex:
                // Only the exact text "男" counts as male; anything else is stored as female.
                boolean isMale = name.equals("男") ? true : false;
                PrefUtils.putBoolean("person_sex", isMale);
                if (isMale) {
                    faceView.setBackgroundResource(R.drawable.ic_boy);
                    sexView.setText("男");
                } else {
                    faceView.setBackgroundResource(R.drawable.ic_girl);
                    sexView.setText("女");
                }
                break;
            case R.id.person_set_age:
                // Age and step goal are saved and shown without checking the connection and are
                // never sent to the device.
                PrefUtils.putInt("person_age", Integer.parseInt(name));
                ageView.setText(name + "岁");
                break;
            case R.id.person_set_weight:
                // While disconnected nothing is saved or shown and only a toast appears, so the
                // row keeps its old value.
                if (bleConnect.isConnected()) {
                    PrefUtils.putInt("person_weight", Integer.parseInt(name));
                    sync.setWeight(Integer.parseInt(name));
                    weightView.setText(name + "公斤");
                } else {
                    Toast.makeText(this, getString(R.string.notice_connect_device), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.person_set_heigh:
                if (bleConnect.isConnected()) {
                    PrefUtils.putInt("person_heigh", Integer.parseInt(name));
                    sync.setHeight(Integer.parseInt(name));
                    heightView.setText(name + "厘米");
                } else {
                    Toast.makeText(this, getString(R.string.notice_connect_device), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.person_set_plan_steps:
                PrefUtils.putInt("person_plan_steps", Integer.parseInt(name));
                planStepsView.setText(name + "步/天");
                break;
            case R.id.person_set_present:
                if (bleConnect.isConnected()) {
                    // The index is looked up twice, once for storage and once for the device; both
                    // lookups give the same value.
                    PrefUtils.putInt("person_present", indexOf(presentOptions, name));
                    presentView.setText(name);
                    sync.setPresent(indexOf(presentOptions, name));
                } else {
                    Toast.makeText(this, getString(R.string.notice_connect_device), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.person_set_wish:
                if (bleConnect.isConnected()) {
                    PrefUtils.putInt("person_wish", indexOf(wishOptions, name));
                    wishView.setText(name);
                    sync.setWish(indexOf(wishOptions, name));
                } else {
                    Toast.makeText(this, getString(R.string.notice_connect_device), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Runs after every branch, including the refused ones, so the popup closes even when a
        // setting was not applied.
        dialog.dismiss();
    }


    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_person_set);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_set);
        bleConnect = ShanShuiApp.getBleInstance(this);
        // Options are built before initViews attaches the listeners, so the arrays exist before
        // any row can be tapped.
        initOptions();
        initViews();
    }
}

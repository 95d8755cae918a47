/*
 * Shows the side menu. It holds the login/logout area, the QQ profile, progress toward today's
 * step goal, and buttons that open the person, sync, settings and reminder screens through
 * listener classes. onCreate registers resultReceiver for the analyze success/failed broadcasts,
 * builds the views, and refreshes login state and personal info; onRestart refreshes both again.
 * The QQ profile is requested asynchronously through UserInfo and delivered to QqInfoListener.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.component.circleimage.CircleImageView;
import com.ixreno.shanshuihealth.activity.base.BaseActivity;
import com.ixreno.shanshuihealth.analyze.WalkFragment;
import com.ixreno.shanshuihealth.ble.BluetoothLeConnect;
import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

/**
 * 左侧拉动目录类
 * 
 */
public class MenuActivity extends BaseActivity {

	/**
	 * 底部菜单布局
	 */
	private LinearLayout loginLayout;
	/**
	 * Bound to R.id.person_set; shown only while the QQ session is valid, in place of loginLayout.
	 */
	private LinearLayout logoutLayout;
	/**
	 *  顶部目录
	 */
	private ImageView personImage;
	/**
	 *  底部目录
	 */
	ImageView syncImage;
	private ImageView settingImage, remindImage;
	/**
	 *  点击返回
	 */
	private LinearLayout closeButton;

	BluetoothLeConnect bleConnect;

	/**
	 *  QQ信息
	 */
	CircleImageView personFace;
	TextView personName;
	/**
	 * Static. refreshPersonInfo assigns it and loadQqUserInfo reads it. On the first onCreate,
	 * refreshLoginState may therefore run loadQqUserInfo before it is set, and refreshPersonInfo
	 * then requests again.
	 */
	public static Tencent tencent;
	private TextView planStepText;
	Handler handler = new UserInfoHandler(this);

	/**
	 * 初始化界面组件
	 */
	private void initViews() {
		loginLayout = (LinearLayout) this.findViewById(R.id.ll_login_out);
		logoutLayout= (LinearLayout) this.findViewById(R.id.person_set);
		loginLayout.setOnClickListener(new MenuLoginClickListener(this));
		logoutLayout.setOnClickListener(new LogoutClickListener(this));

		personFace = (CircleImageView) findViewById(R.id.iv_person_face);
		personName = (TextView) findViewById(R.id.tv_person_name);
		planStepText = (TextView) findViewById(R.id.tv_person_plan_step);
		closeButton = (LinearLayout) this.findViewById(R.id.btn_close);
		closeButton.setOnClickListener(new MenuCloseClickListener(this));

		personImage = (ImageView) this.findViewById(R.id.personImageView);
		personImage.setOnClickListener(new OpenPersonSetListener(this));
		syncImage = (ImageView) this.findViewById(R.id.syncImageView);
		syncImage.setOnClickListener(new SyncDataClickListener(this));
		settingImage = (ImageView) this.findViewById(R.id.settingImageView);
		settingImage.setOnClickListener(new OpenOtherSetListener(this));
		remindImage = (ImageView) this.findViewById(R.id.remindImageView);
		remindImage.setOnClickListener(new OpenRemindSetListener(this));

		//刷新登录界面
		refreshLoginState();

	}

	/**
	 * 刷新登录图标
	 */
	final void refreshLoginState(){
		// A valid app-wide session shows the logout layout and requests the QQ profile; otherwise
		// the login layout is shown.
		if (ShanShuiApp.getInstance().getmTencent() != null
				&& ShanShuiApp.getInstance().getmTencent().isSessionValid()) {
			loginLayout.setVisibility(View.GONE);
			logoutLayout.setVisibility(View.VISIBLE);
			loadQqUserInfo();
		} else {
			loginLayout.setVisibility(View.VISIBLE);
			logoutLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新用户信息
	 */
	private void refreshPersonInfo() {
		// The default avatar is chosen from the saved sex only when not logged in. The preference
		// defaults to true, which gives the boy image.
		if (!ShanShuiApp.isLogin){
			if (PrefUtils.getBoolean("person_sex", true)) {
				personFace.setBackgroundResource(R.drawable.ic_boy);
			}else {
				personFace.setBackgroundResource(R.drawable.ic_girl);
			}
		}


		// An empty saved name shows a loading text until the QQ profile arrives.
		if (PrefUtils.getString("person_name", "")
				.equals("")) {
			personName.setText("获取中...");
		} else {
			personName.setText(PrefUtils.getString(
					"person_name", ""));
		}

		// The goal defaults to 5000 steps. For example, 3200 steps shows 1800 steps remaining and
		// 6000 steps shows 1000 beyond the goal. With no record for today, walkData is null and
		// the goal text is left unchanged.
		int planStep = PrefUtils.getInt("person_plan_steps", 5000);
		WalkData walkData = WalkFragment.walkData;
		if (walkData != null) {
			planStepText.setVisibility(View.VISIBLE);
			if (walkData.getStep() == planStep) {
				planStepText.setText("恭喜，完成今天目标！");
			} else if (walkData.getStep() < planStep) {
				planStepText.setText("距离今天目标：" + (planStep - walkData.getStep())
						+ " 步");
			} else {
				planStepText.setText("超越今天目标：" + (walkData.getStep() - planStep)
						+ " 步");
			}

		}
		MenuActivity.tencent = ShanShuiApp.getInstance().getmTencent();
		loadQqUserInfo();
	}

	/**
	 * 手环数据上传成功与否的广播接收
	 */
	private final BroadcastReceiver resultReceiver = new SyncResultReceiver(this);

	/**
	 * 同步成功与否的广播
	 */
	private IntentFilter createResultFilter() {
		// Must match the action strings sent when uploaded band data succeeds or fails;
		// SyncResultReceiver handles them.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ixreno.shanshuihealth.broadcast.analyze_success_notify");
		filter.addAction("com.ixreno.shanshuihealth.broadcast.analyze_failed_notify");
		return filter;
	}

	/**
	 * 关闭菜单
	 */
	final void closeMenu() {
		finishAnimated();
	}

	/**
	 * 读取qq用户信息
	 */
	private void loadQqUserInfo(){
		// The request is asynchronous, and QqInfoListener receives the profile. Without a valid
		// session, the name shows the failure text at once.
		if (tencent != null && tencent.isSessionValid()) {
			QqInfoListener listener = new QqInfoListener(this);
			new UserInfo(this, tencent.getQQToken()).getUserInfo(listener);
		}
		else{
			personName.setText("获取失败");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_menu);

		bleConnect = ShanShuiApp.getBleInstance(this);

		//注册信息同步监听广播
		this.registerReceiver(this.resultReceiver, this.createResultFilter());

		this.initViews();

		this.refreshPersonInfo();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(this.resultReceiver);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes after returning from other screens where login may have changed. With a valid
		// session, both calls request the QQ profile.
		this.refreshPersonInfo();
		this.refreshLoginState();
	}

}

/*
 * Launch screen that shows the "dalvotor_splash" drawable full screen for one second and then
 * opens MainActivity. onCreate removes the title and action bar and goes full screen before
 * initView sets the content. If the drawable is missing, the game activity opens at once. The
 * switch happens only if the class named in the "dalvotor_MainActivity" meta-data can be loaded.
 */
package com.dalvotor.gameclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before any content is set, so initView is called last.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(this.getActionBar() != null){
			this.getActionBar().hide();
		}
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initView();

	}

	public void goGameActivity(){
		try {
			// The meta-data class name only gates the launch: if it cannot be loaded, the
			// exception is printed and the splash stays up. The intent always targets
			// MainActivity.
			Class.forName(getMainActivityName(this));
			Intent intent = new Intent(SplashActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			// finish() removes the splash from the back stack, so Back does not return to it.
			finish();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public String getMainActivityName(Context context){
		PackageManager pm = context.getPackageManager();
		ApplicationInfo appInfo;
		try {
			appInfo = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Returns the "dalvotor_MainActivity" meta-data string; "" is returned only when the
			// package lookup fails.
			return	appInfo.metaData.getString("dalvotor_MainActivity");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	private void initView(){
		// Both orientations look up the same "dalvotor_splash" drawable. Any other orientation leaves
		// 0, which skips the splash.
		int resource = 0;
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			resource = this.getResources().getIdentifier("dalvotor_splash", "drawable",this.getPackageName());
		} else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			resource = this.getResources().getIdentifier("dalvotor_splash", "drawable",this.getPackageName());
		}
		if(resource == 0){
			goGameActivity();
			return;
		}
		// An alpha animation from 1 to 1 never changes opacity, so it works as a one-second timer
		// whose end starts the game activity.
		Animation animation = new AlphaAnimation(1, 1);
		animation.setDuration(1000);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				goGameActivity();
			}
		});

		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundResource(resource);
		// setAnimation attaches the animation, and it starts when the layout is first drawn after
		// setContentView.
		layout.setAnimation(animation);

		this.setContentView(layout);
	}
}

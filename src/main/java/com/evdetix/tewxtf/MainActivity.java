/*
 * Hosts the Unity player and ties it to the Brasaria SDK. onCreate publishes the instance in
 * CurActivity, initializes the SDK through ZhangQuGameSdk and logs an app-open event. The other
 * lifecycle callbacks, activity results, configuration changes and new intents are passed to
 * Brasaria_Entry after the superclass has run. onDestroy ends the whole process after the SDK's
 * destroy hook.
 */
package com.evdetix.tewxtf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.evdetix.zombie.UnityPlayerActivity;

import brasaria.android.pay.Brasaria_Entry;

public class MainActivity extends UnityPlayerActivity {
	private static final String TAG = "JNI_MainActivity";
	/**
	 * Set on each onCreate and not cleared here; GameLog reads it to reach the UI thread and the
	 * SDK.
	 */
	public static MainActivity CurActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CurActivity is assigned before Brasaria_Init and logActivateApp, because GameLog reads
		// it.
		CurActivity = this;
		ZhangQuGameSdk.Brasaria_Init();
		GameLog.logActivateApp();
	}

	/** 暂停 */
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause");
		// Every lifecycle callback forwards to Brasaria_Entry after the superclass call.
		Brasaria_Entry.getInstance(this).Brasaria_onPause();
	}

	/** 重启 */
	protected void onRestart() {
		super.onRestart();
		Log.d(TAG, "onRestart");
		Brasaria_Entry.getInstance(this).Brasaria_onRestart();
	}

	/** 运行 */
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume");
		Brasaria_Entry.getInstance(this).Brasaria_onResume();
	}

	/** 开始 */
	protected void onStart() {
		super.onStart();
		Log.d(TAG, "onStart");
		Brasaria_Entry.getInstance(this).Brasaria_onStart();
	}

	/** 停止 */
	protected void onStop() {
		super.onStop();
		Log.d(TAG, "onStop");
		Brasaria_Entry.getInstance(this).Brasaria_onStop();
	}

	/** 销毁 */
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
		Brasaria_Entry.getInstance(this).Brasaria_onDestroy();
		// Killing the process drops all static state, CurActivity included, so the next launch
		// starts from a fresh onCreate.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/** 返回结果 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult");
		// The request and result codes and the data are passed on unchanged.
		Brasaria_Entry.getInstance(this).Brasaria_onActivityResult(requestCode,
				resultCode, data);
	}

	/** 程序配置变更 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d(TAG, "onConfigurationChanged");
		Brasaria_Entry.getInstance(this).Brasaria_onConfigurationChanged(
				newConfig);
	}

	/**新Intent*/
    protected void onNewIntent(Intent intent){
	    super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");
        Brasaria_Entry.getInstance(this).Brasaria_onNewIntent(intent);
    }
}

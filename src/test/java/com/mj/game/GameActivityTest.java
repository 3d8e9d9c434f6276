package com.mj.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

import com.mj.GameTest;
import com.mj.Start;
import com.mj.jni.NativeCallJava;

import java.util.Arrays;

import libgame.ShadowNativeInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class GameActivityTest extends GameTest {
	@Test
	public void launchSetsUpTheGame() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		GameInterface.setMusicEnabled(false);
		GameActivity activity = (GameActivity) Start.launch().get();

		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(13, GameActivity.mjPay.payBeans.size());
		assertEquals(1, NativeCallJava.isSoundOn());
		assertTrue(logs("TalkingData").contains("account device-1"));
	}

	@Test
	public void pauseAndResumeReachTheSdks() throws Exception {
		ActivityController<?> controller = Start.launch();
		ShadowLog.clear();
		controller.pause().resume();
		assertEquals(Arrays.asList("onPause", "onResume"), logs("egame"));
		assertEquals(Arrays.asList("onPause", "onResume"), logs("TalkingData"));
	}

	@Test
	public void exitConfirmFinishesAndCancelKeepsTheGame() throws Exception {
		GameActivity activity = (GameActivity) Start.launch().get();
		activity.exitGame();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());

		activity.exitGame();
		System.setSecurityManager(new NoExit());
		try {
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertEquals("exit 0", assertThrows(SecurityException.class, GameTest::idle).getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGamesShowsTheSdkPage() throws Exception {
		((GameActivity) Start.launch().get()).showMoreGame();
		assertEquals("More games", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nativeCallsAreAnswered() throws Exception {
		Start.launch();
		NativeCallJava.toast("hello", true);
		NativeCallJava.postJavaResultOnGlThread(1, 2, 3, 4);
		idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(Arrays.asList(1, 2, 3, 4)), ShadowNativeInterface.results);
		assertEquals(0, NativeCallJava.isSoundOn());
		assertEquals(Arrays.asList(0, 0, 1, 0), Arrays.asList(NativeCallJava.showButtonMore(), NativeCallJava.closeGame(),
				NativeCallJava.isDianxinCelue(), NativeCallJava.isKengDie()));
	}
}

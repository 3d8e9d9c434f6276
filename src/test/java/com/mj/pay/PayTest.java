package com.mj.pay;

import static com.mj.jni.CallJavaState.PAY_FAILED;
import static com.mj.jni.CallJavaState.PAY_SUCCESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.callevex.egamemanager.GameManager;
import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdkF.EPayF;

import com.mj.GameTest;
import com.mj.Start;
import com.mj.game.GameActivity;
import com.mj.jni.NativeCallJava;

import java.util.Arrays;
import java.util.List;

import libgame.ShadowNativeInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PayTest extends GameTest {
	private static List<Integer> pay(int pageId, int orderId, int payId) {
		ShadowNativeInterface.results.clear();
		NativeCallJava.showPay(pageId, orderId, payId, 0, 0);
		idle();
		assertEquals(1, ShadowNativeInterface.results.size());
		return ShadowNativeInterface.results.get(0);
	}

	private static boolean logged(String tag, String text) {
		return logs(tag).stream().anyMatch(message -> message.contains(text));
	}

	@Test
	public void egamePayReachesTheNativeSideAndIsRecorded() throws Exception {
		Start.launch();
		assertEquals(Arrays.asList(5, 7, PAY_FAILED, 0), pay(5, 7, 3));
		assertTrue(logged("egame", "toolsAlias=5435218"));

		EPayF.setPaid(true);
		assertEquals(Arrays.asList(5, 8, PAY_SUCCESS, 20), pay(5, 8, 3));
		assertEquals(Arrays.asList(6, 9, PAY_SUCCESS, 4), pay(6, 9, 1));
		assertEquals(24, RuntimeEnvironment.getApplication().getSharedPreferences("egamemanager", Activity.MODE_PRIVATE)
				.getInt("payTotal", 0));
	}

	@Test
	public void chinaMobilePayMapsEachResultCode() throws Exception {
		Start.launch();
		GameManager.getInstance().gameConfig.PayChannel = 2;
		GameInterface.setBillingResult(1, "0");
		assertEquals(Arrays.asList(1, 2, PAY_SUCCESS, 16), pay(1, 2, 11));
		assertTrue(logged("cmgame", "doBilling 011"));
		for (Object[] answer : new Object[][] { { 1, "10" }, { 2, "" }, { 3, "" } }) {
			GameInterface.setBillingResult((Integer) answer[0], answer[1]);
			assertEquals(Arrays.asList(1, 3, PAY_FAILED, 0), pay(1, 3, 11));
		}
	}

	@Test
	public void cancelGivesPayFailed() throws Exception {
		Start.launch();
		GameActivity.pageId = 4;
		GameActivity.orderId = 6;
		GameActivity.toCancle(2);
		idle();
		assertEquals(Arrays.asList(Arrays.asList(4, 6, PAY_FAILED, 0)), ShadowNativeInterface.results);
	}

	@Test
	public void ispayAnswersPaidWithNoSdk() throws Exception {
		PayConfig.ispay = true;
		Start.launch();
		assertEquals(Arrays.asList(2, 3, PAY_SUCCESS, 10), pay(2, 3, 12));
		assertFalse(logged("egame", "toolsAlias"));
	}
}

package com.mj.log;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mj.GameTest;
import com.mj.Start;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InstallLogTest extends GameTest {
	private static void setSimOperator(String operator) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	@Test
	public void firstLaunchReportsTheInstallOnce() throws Exception {
		setSimOperator("46003");
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setSubscriberId("460030123456789");
		Start.launch();
		Start.await(() -> paths().contains("/log"), 5000);
		Start.launch();
		Start.await(() -> false, 500);

		assertEquals(1, Collections.frequency(paths(), "/log"));
		String report = requests.get(paths().indexOf("/log")).getBody().readUtf8();
		assertEquals("type=3&package=com.mj.game&version=1.0&imsi=460030123456789&model=" + Build.MODEL + "&carrier=3",
				report);
	}

	@Test
	public void carrierFollowsTheSimOperator() {
		String[][] cases = { { "46000", "1" }, { "46002", "1" }, { "46007", "1" }, { "46001", "2" }, { "46003", "3" },
				{ "31026", "0" } };
		for (String[] c : cases) {
			setSimOperator(c[0]);
			assertEquals(c[0], Integer.parseInt(c[1]), new AppUtils(RuntimeEnvironment.getApplication()).getPhoneUseMobileType());
		}
	}
}

package com.mj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.callevex.egamemanager.GameManager;
import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdkF.EPayF;

import com.mj.log.AppTask;
import com.mj.pay.PayConfig;

import libgame.ShadowNativeInterface;

import java.security.Permission;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Points the log and manager servers at a MockWebServer that records each request, and resets the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest extends Dispatcher {
	@Rule
	public final MockWebServer server = new MockWebServer();
	protected final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
	protected final Map<String, MockResponse> responses = new HashMap<>();

	@Before
	public void pointServersHere() {
		server.setDispatcher(this);
		GameManager.SERVER_URL = server.url("/").toString();
		AppTask.SERVER_URL = server.url("/log").toString();
		EPayF.setPaid(false);
		GameInterface.setBillingResult(2, "");
		GameInterface.setMusicEnabled(true);
		PayConfig.ispay = false;
		ShadowNativeInterface.results.clear();
	}

	/** Turns System.exit into a SecurityException; set it to null again after. */
	public static class NoExit extends SecurityManager {
		@Override
		public void checkPermission(Permission permission) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	@Override
	public MockResponse dispatch(RecordedRequest request) {
		requests.add(request);
		return responses.getOrDefault(request.getRequestUrl().encodedPath(), new MockResponse());
	}

	protected static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected List<String> paths() {
		return requests.stream().map(RecordedRequest::getPath).collect(Collectors.toList());
	}
}

package cn.callevex.egamemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;

import com.mj.GameTest;
import com.mj.Start;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GameManagerTest extends GameTest {
	@Test
	public void initLoadsTheConfigOrKeepsTheDefault() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> answers = new ArrayList<>();
		SDKInitCallback callback = new SDKInitCallback() {
			public void InitSucceed() {
				answers.add("succeed");
			}

			public void InitFailed(int code) {
				answers.add("failed " + code);
			}
		};
		GameManager manager = GameManager.getInstance();
		responses.put("/config", new MockResponse().setBody("{\"PayChannel\":2}"));
		manager.init(activity, callback);
		assertTrue(Start.await(() -> answers.size() == 1, 5000));
		assertEquals(2, manager.gameConfig.PayChannel);
		assertEquals(UpdateService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

		responses.put("/config", new MockResponse().setResponseCode(500));
		manager.init(activity, callback);
		assertTrue(Start.await(() -> answers.size() == 2, 5000));
		assertEquals("[succeed, failed 500]", answers.toString());
		assertEquals(1, manager.gameConfig.PayChannel);
	}

	@Test
	public void updateCommandsCacheImagesAndDownloadFiles() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460031");
		Buffer png = new Buffer();
		Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
		JSONArray commands = new JSONArray();
		for (String id : new String[] { "1", "2", "3" }) {
			responses.put("/img" + id + ".png", new MockResponse().setHeader("Content-Type", "image/png").setBody(png.clone()));
			responses.put("/file" + id, new MockResponse().setBody("file " + id));
			commands.put(new JSONObject().put("taskId", "t" + id).put("imageUrl", server.url("/img" + id + ".png"))
					.put("downloadUrl", id.equals("3") ? "" : server.url("/file" + id)));
		}
		responses.put("/commands", new MockResponse().setBody(commands.toString()));

		UpdateService service = Robolectric.buildService(UpdateService.class,
				shadowOf((Activity) Start.launch().get()).getNextStartedService()).create().startCommand(0, 1).get();
		SharedPreferences saved = service.getSharedPreferences("egamemanager_commands", 0);
		assertTrue(Start.await(() -> paths().containsAll(Arrays.asList("/commands?imsi=460031", "/img3.png",
				"/tasklog?imsi=460031&taskId=t1&state=2", "/tasklog?imsi=460031&taskId=t2&state=2"))
				&& Arrays.asList("t1", "t2").stream().allMatch(t -> saved.getString(t, "").matches(".*cachePath.*localPath.*")), 10000));

		for (String id : new String[] { "1", "2" }) {
			File image = new File(service.sdRootPath + "Android/data/cn.callevex.egamemanager/cache/img" + id + ".png");
			assertEquals(0x89, Files.readAllBytes(image.toPath())[0] & 0xff);
			File file = new File(service.sdRootPath + "Download/file" + id);
			assertEquals("file " + id, new String(Files.readAllBytes(file.toPath())));
			JSONObject command = new JSONObject(saved.getString("t" + id, null));
			assertEquals(image + " " + file, command.getString("cachePath") + " " + command.getString("localPath"));
		}
		assertFalse(paths().contains("/file3"));
		assertTrue(logs("eGameDebug").contains("download error:url or path is null"));
	}
}

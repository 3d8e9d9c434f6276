package cn.callevex.egamemanager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// fetches the update commands for this phone, caches their images and downloads their files
public class UpdateService extends Service {
	// the folders under sdRootPath where images are cached and files downloaded
	static final String CACHE_FOLDER = "Android/data/cn.callevex.egamemanager/cache/";
	static final String DOWNLOAD_FOLDER = "Download/";

	String sdRootPath;
	String imsi;
	private AsyncHttpClient client = new AsyncHttpClient();

	@Override
	public void onCreate() {
		super.onCreate();
		sdRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		imsi = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		RequestParams params = new RequestParams();
		params.put("imsi", imsi);
		client.get(GameManager.SERVER_URL + "commands", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				try {
					RunCommands(new JSONArray(response));
				} catch (JSONException e) {
					Log.d("eGameDebug", "commands error:" + e.getMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
				Log.d("eGameDebug", "commands error:" + statusCode);
			}
		});
		return START_NOT_STICKY;
	}

	private void RunCommands(JSONArray commands) throws JSONException {
		new File(sdRootPath + CACHE_FOLDER).mkdirs();
		new File(sdRootPath + DOWNLOAD_FOLDER).mkdirs();
		for (int i = 0; i < commands.length(); i++) {
			JSONObject json = commands.getJSONObject(i);
			Command command = new Command();
			command.taskId = json.getString("taskId");
			command.imageUrl = json.optString("imageUrl");
			command.downloadUrl = json.optString("downloadUrl");
			client.get(command.imageUrl, new CacheImageHandler(this, new String[] { "image/.*" }, command));
			new DownloadTask(this).execute(command);
		}
	}

	// stores the command with its paths, by its task id; the image and the download callbacks call it from two threads
	synchronized void SaveCommand(Command command) {
		JSONObject json = new JSONObject();
		try {
			json.put("imageUrl", command.imageUrl).put("cachePath", command.cachePath)
					.put("downloadUrl", command.downloadUrl).put("localPath", command.localPath);
		} catch (JSONException e) {
			return;
		}
		getSharedPreferences("egamemanager_commands", MODE_PRIVATE).edit().putString(command.taskId, json.toString())
				.commit();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

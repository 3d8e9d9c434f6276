package com.mj.log;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// sends an install log of the given type (3 = first install) with the app info to the log server
public class AppTask extends AsyncTask<String, Void, String> {
	// the log server, on this machine
	public static String SERVER_URL = "http://localhost:8080/log";

	private Context context;
	private int type;

	public AppTask(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	@Override
	protected String doInBackground(String... params) {
		AppInfo info = GetAppInfo.getInstance(context, AppUtils.getInstance(context)).getAllInfo();
		try {
			String body = "type=" + type + "&package=" + encode(info.packageName) + "&version="
					+ encode(info.versionName) + "&imsi=" + encode(info.imsi) + "&model=" + encode(info.model)
					+ "&carrier=" + info.mobileType;
			HttpURLConnection connection = (HttpURLConnection) new URL(SERVER_URL).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			return "response " + connection.getResponseCode();
		} catch (IOException e) {
			return e.toString();
		}
	}

	private static String encode(String value) throws IOException {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}

	@Override
	protected void onPostExecute(String result) {
		Log.d("AppTask", "install log " + type + ": " + result);
	}
}

package cn.callevex.egamemanager;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

final class TaskLog {
	// reports a task's state (2: download completed) to the manager server
	static void SendTaskLog(String imsi, String taskId, int state) {
		String url = GameManager.SERVER_URL + "tasklog?imsi=" + imsi + "&taskId=" + taskId + "&state=" + state;
		new AsyncHttpClient().get(url, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				Log.d("eGameDebug", "task log sent");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
				Log.d("eGameDebug", "task log error:" + statusCode);
			}
		});
	}
}

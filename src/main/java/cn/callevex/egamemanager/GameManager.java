package cn.callevex.egamemanager;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.paysdkF.EPayF;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GameManager {
	// the manager server, on this machine
	public static String SERVER_URL = "http://localhost:8080/";

	private static GameManager instance;

	public GameConfig gameConfig = new GameConfig();
	private Activity activity;

	public static GameManager getInstance() {
		if (instance == null) {
			instance = new GameManager();
		}
		return instance;
	}

	// loads the game config from the manager server and starts the update service
	public void init(Activity activity, final SDKInitCallback callback) {
		this.activity = activity;
		gameConfig = new GameConfig();
		new AsyncHttpClient().get(SERVER_URL + "config", new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				try {
					gameConfig.PayChannel = new JSONObject(response).getInt("PayChannel");
					callback.InitSucceed();
				} catch (JSONException e) {
					Log.d("eGameDebug", "config error:" + e.getMessage());
					callback.InitFailed(statusCode);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
				Log.d("eGameDebug", "config error:" + statusCode);
				callback.InitFailed(statusCode);
			}
		});
		activity.startService(new Intent(activity, UpdateService.class));
	}

	public void EGamePay(HashMap<String, String> tooldata, EgamePayListener listener) {
		EPayF.pay(activity, tooldata, listener);
	}

	// adds a paid price to the running total
	public void AddPayRecord(int price) {
		SharedPreferences sp = activity.getSharedPreferences("egamemanager", Activity.MODE_PRIVATE);
		sp.edit().putInt("payTotal", sp.getInt("payTotal", 0) + price).commit();
	}
}

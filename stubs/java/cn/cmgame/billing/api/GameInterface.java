// Stand-in for the China Mobile game billing SDK. Billing answers unpaid (2) unless a test's own call sets the answer.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class GameInterface {
	private static final String TAG = "cmgame";
	private static boolean musicEnabled = true;
	private static int resultCode = 2;
	private static Object resultData = "";

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** For tests: the answer that doBilling gives. */
	public static void setBillingResult(int code, Object data) {
		resultCode = code;
		resultData = data;
	}

	/** For tests: the SDK's music setting. */
	public static void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp");
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		Log.i(TAG, "doBilling " + billingIndex + " -> " + resultCode);
		callback.onResult(resultCode, billingIndex, resultData);
	}

	public static void exit(Activity activity, GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onCancelExit()).show();
	}

	public static void viewMoreGames(Context context) {
		Toast.makeText(context, "More games", Toast.LENGTH_SHORT).show();
	}
}

// Stand-in for the native game library libgame: records each javaResult it receives, in order, and logs it.
package libgame;

import android.util.Log;

import com.mj.jni.NativeInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeInterface.class)
public class ShadowNativeInterface {
	public static final List<List<Integer>> results = new ArrayList<>();

	@Implementation
	public static void javaResult(int pageId, int orderId, int callId, int result) {
		results.add(Arrays.asList(pageId, orderId, callId, result));
		Log.i("libgame", "javaResult " + results.get(results.size() - 1));
	}
}

// Stand-in for the China Telecom egame SDK's pay listener.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map<String, String> tooldata);

	void payFailed(Map<String, String> tooldata, int failcode);

	void payCancel(Map<String, String> tooldata);
}

/*
 * Holds the catalogue of purchasable items and routes each purchase to one of two billing back
 * ends, PayDx or PayJd, chosen by the static PayConfig.PayType. Unless PayConfig.ispay is set, the
 * constructor builds the list, forces the type to 1, creates the matching back end and runs a
 * one-time first-install task. Pay stores the chosen item in the static CURRENTPAYBEAN, which the
 * back ends read. It then either reports success at once (when ispay is set) or forwards to the
 * back end. Lifecycle calls go to the same back end, which is created first if needed.
 */
package com.mj.pay;

import android.app.Activity;
import android.util.Log;

import com.mj.log.AppInfo;
import com.mj.log.AppTask;
import com.mj.log.AppUtils;
import com.mj.log.GetAppInfo;

import java.util.ArrayList;

public class MjPay {

	private static final String TAG = "MjPay";
	// 所有支付点
	public ArrayList<PayBean> payBeans = new ArrayList<PayBean>();

	public PayBean payBean1;// 65金币
	public PayBean payBean2;// 180金币
	public PayBean payBean3;// 400金币

	public PayBean payBean4;// 加5步
	public PayBean payBean5;// 加10秒
	public PayBean payBean6;// 彩虹糖
	public PayBean payBean7;// 马丁的画笔
	public PayBean payBean8;// 蛋糕小斧

	public PayBean payBean9;// 重新排列
	public PayBean payBean10;// 豪华礼包
	public PayBean payBean11;// 超值包
	public PayBean payBean12;// 无限体力
	public PayBean payBean13;// 获取全部奖励（每日登陆）

	private Activity gContext;
	private PayDx d_paySDK;
	private PayJd m_paySDK;

	private AppUtils mAppUtils = null;
	private AppInfo mAppInfo = null;

	public MjPay(Activity context) {
		gContext = context;
		// payBeans is a fresh instance field, so this check is always true here and the list is
		// rebuilt on every construction.
		if (payBeans.isEmpty()) {
			// payPrice is later passed to Integer.parseInt and payID is matched as decimal text by
			// getPayBeanByPayID, so both must stay plain integers.
			payBean1 = new PayBean("1", "payID_gold_65", "4", "65金币",
					"payIDForQZ", " payIDForLT", "001", "", "001", "5435216",
					"r1", "r2", "r3");
			payBean2 = new PayBean("2", "payID_gold_180", "10", "180金币",
					"payIDForQZ", " payIDForLT", "002", "", "002", "5435217",
					"r1", "r2", "r3");
			payBean3 = new PayBean("3", "payID_gold_400", "20", "400金币",
					"payIDForQZ", " payIDForLT", "003", "", "003", "5435218",
					"r1", "r2", "r3");

			payBean4 = new PayBean("4", "payID_addStep", "4", "加5步",
					"payIDForQZ", " payIDForLT", "004", "", "004", "5435219",
					"r1", "r2", "r3");
			payBean5 = new PayBean("5", "payID_addSec", "4", "加10秒",
					"payIDForQZ", " payIDForLT", "005", "", "005", "5435220",
					"r1", "r2", "r3");
			payBean6 = new PayBean("6", "payID_caiHong", "4", "彩虹糖",
					"payIDForQZ", " payIDForLT", "006", "", "006", "5435221",
					"r1", "r2", "r3");
			payBean7 = new PayBean("7", "payID_pen", "4", "马丁的画笔",
					"payIDForQZ", " payIDForLT", "007", "", "007", "5435222",
					"r1", "r2", "r3");
			payBean8 = new PayBean("8", "payID_boom", "4", "蛋糕小斧",
					"payIDForQZ", " payIDForLT", "008", "", "008", "5435223",
					"r1", "r2", "r3");

			payBean9 = new PayBean("9", "payID_random", "4", "重新排列",
					"payIDForQZ", " payIDForLT", "009", "", "009", "5435224",
					"r1", "r2", "r3");
			payBean10 = new PayBean("10", "payID_libao_haohua", "20", "豪华礼包",
					"payIDForQZ", " payIDForLT", "010", "", "010", "5435225",
					"r1", "r2", "r3");
			payBean11 = new PayBean("11", "payID_libao_chaozhi", "16", "超值包",
					"payIDForQZ", " payIDForLT", "011", "", "011", "5435226",
					"r1", "r2", "r3");
			payBean12 = new PayBean("12", "payID_jingLi", "10", "无限体力",
					"payIDForQZ", " payIDForLT", "012", "", "012", "5435227",
					"r1", "r2", "r3");
			payBean13 = new PayBean("13", "payID_getAll", "8", "获取全部奖励（每日登陆）",
					"payIDForQZ", " payIDForLT", "013", "", "013", "5435228",
					"r1", "r2", "r3");

			payBeans.add(payBean1);
			payBeans.add(payBean2);
			payBeans.add(payBean3);

			payBeans.add(payBean4);
			payBeans.add(payBean5);
			payBeans.add(payBean6);
			payBeans.add(payBean7);
			payBeans.add(payBean8);

			payBeans.add(payBean9);
			payBeans.add(payBean10);
			payBeans.add(payBean11);
			payBeans.add(payBean12);
			payBeans.add(payBean13);
		}
		// When ispay is set, no back end is created here; payOnResume and payOnPause still create
		// one lazily.
		if (!PayConfig.ispay) {
			mAppUtils = AppUtils.getInstance(gContext);
			mAppInfo = GetAppInfo.getInstance(gContext, mAppUtils).getAllInfo();
			// This default is overwritten by the fixed 1 below, so startup always picks PayDx.
			PayConfig.PayType = PayConfig.getdefaultType();
			Log.e("-------------------", "-------------usertype"
					+ mAppUtils.getPhoneUseMobileType());
			// 1: PayDx
			PayConfig.PayType = 1;
			initPay();
		}

	}

	// pay types: 1 = PayDx, 2 = PayJd
	private void initPay() {
		// Unknown types fall back to PayDx, the same as type 1.
		switch (PayConfig.PayType) {
		case 1:
			d_paySDK = new PayDx(this, gContext);
			break;
		case 2:
			m_paySDK = new PayJd(this, gContext);
			break;
		default:
			d_paySDK = new PayDx(this, gContext);
			break;
		}
		firstInstall();
	}

	public void initInstall() {
		AppTask mConnectNetTask = new AppTask(gContext,
				3);
		mConnectNetTask.execute("");
	}

	public static PayBean CURRENTPAYBEAN;

	private void firstInstall() {
		AppUtils appUtils = new AppUtils(gContext);
		// initInstall runs only while the stored first_install flag reads false. The flag is
		// written right after the task is started, not when it finishes, so the task is not
		// started again on later launches.
		boolean firInstall = appUtils
				.getBooleanValueFromSp("first_install");
		if (!firInstall) {
			initInstall();
			appUtils.commit("first_install", true);
		}
	}

	public void Pay(PayBean payBean, IPayListener payinfo) {
		// Set before either branch, because PayDx and PayJd read price, name and channel ids from
		// this static; a second Pay before the first completes replaces the item their callbacks
		// read.
		CURRENTPAYBEAN = payBean;
		// With ispay set, success is reported at once and no back end or charge is involved.
		if (PayConfig.ispay) {
			payinfo.paySuccess(CURRENTPAYBEAN);

		} else {
			Log.e("type", "------------type-is--" + PayConfig.PayType);
			Pay(PayConfig.PayType, payinfo);
		}
	}

	/**
	 * PayDx also calls this with type 2 to hand a purchase to PayJd. That does not change
	 * PayConfig.PayType, so lifecycle calls still go to PayDx.
	 */
	public void Pay(int PayType, IPayListener payinfo) {
		switch (PayType) {
		case 1:
			if (d_paySDK == null)
				d_paySDK = new PayDx(this, gContext);
			d_paySDK.pay(payinfo);
			break;
		case 2:
			if (m_paySDK == null)
				m_paySDK = new PayJd(this, gContext);
			m_paySDK.pay(payinfo);
			break;
		default:
			if (d_paySDK == null)
				d_paySDK = new PayDx(this, gContext);
			d_paySDK.pay(payinfo);
			break;
		}
	}

	public PayBean getPayBeanByPayID(int ID) {
		PayBean payBean = null;
		for (int i = 0; i < payBeans.size(); i++) {
			PayBean pb = payBeans.get(i);
			// Compares text: ID 10 becomes "10" and matches payBean10. If no entry matches, the
			// result stays null.
			if (pb.getPayID().equals(ID + "")) {
				payBean = pb;
				break;
			}
		}
		return payBean;

	}

	public void payOnResume() {
		// Lifecycle is forwarded only to the back end of the current PayType, creating it if it
		// does not yet exist.
		switch (PayConfig.PayType) {
		case 1:
			if (d_paySDK == null)
				d_paySDK = new PayDx(this, gContext);
			d_paySDK.payOnResume();
			break;
		case 2:
			if (m_paySDK == null)
				m_paySDK = new PayJd(this, gContext);
			m_paySDK.payOnResume();
			break;
		default:
			if (d_paySDK == null)
				d_paySDK = new PayDx(this, gContext);
			d_paySDK.payOnResume();
			break;
		}
	}

	public void payOnPause() {
		switch (PayConfig.PayType) {
		case 1:
			if (d_paySDK == null)
				d_paySDK = new PayDx(this, gContext);
			d_paySDK.payOnPause();
			break;
		case 2:
			if (m_paySDK == null)
				m_paySDK = new PayJd(this, gContext);
			m_paySDK.payOnPause();
			break;
		default:
			if (d_paySDK == null)
				d_paySDK = new PayDx(this, gContext);
			d_paySDK.payOnPause();
			break;
		}
	}
}

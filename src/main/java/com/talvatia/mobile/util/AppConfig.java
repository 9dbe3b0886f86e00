/*
 * Holds shared static constants and helpers. These include key names for response and merchant
 * order fields, and the names of the packaged web resources. It also reads and writes strings in
 * the default SharedPreferences, turns fen amounts into yuan text, and runs regex checks for
 * Chinese characters, special symbols and digits.
 */
package com.talvatia.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppConfig {

	private static final String tag = "talvatia_proference";

	public static final String PREFS_NAME = "Talvatia";

	public static final String RSP_CODE = "rsp_code";

	public static final String RSP_DESC = "rsp_desc";

	public static final String RSP_SDK_DATA = "sdk_data";

	// 商户号
	public static final String MCHNT_CD = "mchnt_cd";

	// 请求系统SDK版本号
	public static final String MCHNT_SDK_VERSION = "mchnt_SDK_version";

	// 商户订单
	public static final String MCHNT_ORDER_ID = "mchnt_order_id";

	// 订单金额
	public static final String MCHNT_AMT = "mchnt_amt";

	// 商户用户名
	public static final String MCHNT_USER_NAME = "mchnt_user_name";

	// 商户用户号
	public static final String MCHNT_USER_ID = "mchnt_user_id";
	
	// 商户用户银行卡号
	public static final String MCHNT_BANK_NUMBER = "mchnt_bank_number";

	// 商户用户证件类型
	public static final String MCHNT_USER_IDCARD_TYPE = "mchnt_user_idcard_type";

	// 商户用户证件号
	public static final String MCHNT_USER_IDNU = "mchnt_user_idnu";

	// 回调地址
	public static final String MCHNT_BACK_URL = "mchnt_url";

	// 签名类型
	public static final String MCHNT_SDK_SIGNTP = "mchnt_sdk_signtp";

	// 商户签名
	public static final String MCHNT_SING_KEY = "mchnt_sing_key";

	// sdk名字
	public static final String MCHNT_SDK_TYPE = "mchnt_sdk_type";

	// 付款码的付款方式
	public static final String CARD_TYPE = "card_type";

	// 支付方的订单号(支付成功之后的回调)
	public static final String BACK_TALVATIA_ORDEER = "talvatia_order";

	// 商户断的订单号(支付成功之后的回调)
	public static final String BACK_MCHNT_ORDEER = "mchnt_order";
	// 苹果支付将后台通知地址传给客户
	public final static String backUrl = "http://203.0.113.10:14652/mobile_pay/applePay/backNotify.pay";

	public static String appid = "";// 应用码

	public final static String New_WEB_FILE_NM = "mobilepaysdk.zip";
	public final static String VERSION = "version.json";

	public final static String New_WEB_FILE_NM_FILE = "mobilepaysdk";
	public static final String VER_SDK = "1.0.0";

	/**
	 * Stores value under key in the default preferences; commit writes synchronously and its
	 * success flag is ignored.
	 */
	public static void setData(Context cxt, String key, String value) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(cxt);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns the empty string when key was never stored.
	 */
	public static String getData(Context cxt, String key) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(cxt);
		return sp.getString(key, "");
	}

	/**
	 * 将订单的金额分，变成元。 例如：100 分，变成 1 元
	 * 
	 * @param money
	 *            分为单位
	 * @return 1 元为单位
	 */
	public static String Fen2Yuan(String money) {
		// Works on the text only, placing a decimal point two digits from the end: "5" gives
		// "0.05", "50" gives "0.50", "12345" gives "123.45", and a blank string gives "0". A null
		// amount throws.
		if (money.trim().length() == 0) {
			return "0";
		} else if (money.trim().length() == 1) {
			return "0.0" + money;
		} else if (money.trim().length() == 2) {
			return "0." + money;
		} else {
			return money.substring(0, money.length() - 2) + "."
					+ money.substring(money.length() - 2, money.length());
		}
	}

	/**
	 * 通过正则表达式判断一个字符串是否含有中文
	 * 
	 * @param str
	 *            字符串
	 * @return 判断结果
	 */
	public static boolean isContainChinese(String str) {
		// Matches any one character in the CJK range U+4E00 to U+9FA5, so a single such character
		// is enough.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		return m.find();
	}

	/**
	 * 用特殊符号进行正则过滤
	 * 
	 * @param qString
	 *            查询条件
	 * @return 处理结果
	 */
	public static boolean hasCrossScriptRisk(String qString) {
		boolean find = false;
		// Alternatives cover ASCII symbols and their full-width forms; "……" and "——" match only as
		// two-character runs. A null input returns false.
		String regx = "!|！|@|◎|#|＃|(\\$)|￥|%|％|(\\^)|……|(\\&)|※|(\\*)|×|(\\()|（|(\\))|）|_|——|(\\+)|＋|(\\|)|§";
		if (qString != null) {
			String s = qString.trim();
			Pattern p = Pattern.compile(regx, Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(s);
			find = m.find();
		}
		return find;
	}

	/**
	 * 功能：判断字符串是否为数字
	 */
	public static boolean isNumeric(String str) {
		// The empty string matches [0-9]* and counts as numeric; signs, decimal points and
		// non-ASCII digits do not. A null input throws.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	public static boolean hasDigit(String content) {
		boolean flag = false;
		// matches() needs the whole text to fit, and . stops at line breaks, so this is true only
		// when the text contains a digit and no line break; e.g. "ab3c" is true.
		Pattern p = Pattern.compile(".*\\d+.*");
		Matcher m = p.matcher(content);
		if (m.matches())
			flag = true;
		return flag;
	}
}

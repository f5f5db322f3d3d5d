/*
 * Runs payments through the BluePay SDK from one shared instance. init must succeed before
 * anything else, which sets isInit. bluePay then builds a billing bean and asks the server for an
 * order through BlueGetOrderCmd on an async task. When the server returns "0000", the returned
 * order id is handed to the SDK call that matches the pay type. SDK results and order-creation
 * failures go to the caller's PaymentCallback, and also to EfunPayParamCallback when the caller's
 * object implements it.
 */
package com.talnora.pay.bluepay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bluepay.interfaceClass.BlueInitCallback;
import com.bluepay.pay.BlueMessage;
import com.bluepay.pay.BluePay;
import com.bluepay.pay.Client;
import com.bluepay.pay.IPayCallback;
import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.pay.bluepay.bean.BlueBillingParamBean;
import com.talnora.pay.bluepay.callback.EfunPayParamCallback;
import com.talnora.pay.bluepay.callback.PaymentCallback;
import com.talnora.pay.bluepay.execute.BlueGetOrderCmd;
import com.talnora.pay.bluepay.utils.BluePayConstants;
import com.talnora.pay.bluepay.utils.EfunParamsBuilder;
import com.talnora.pay.bluepay.utils.UIHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunBluePayEntrance {

	private PaymentCallback paymentCallback;
	/**
	 * Stays false until the SDK reports "200"; codes other than "200" and "404" leave it
	 * unchanged.
	 */
	public boolean isInit = false;
	private static EfunBluePayEntrance efunBluePayEntrance=null;
	/**
	 * Static, so it is shared by all callers; each bluePay call sets it and getMoneyType reads it
	 * back.
	 */
	private static String moneyType;
	
	public static EfunBluePayEntrance getInstance(){
		if(efunBluePayEntrance==null){
			efunBluePayEntrance=new EfunBluePayEntrance();
		}
		return efunBluePayEntrance;
	}
	
	public void init(final Activity ctx) {
		
		// isInit changes only when the SDK calls initComplete, so bluePay keeps showing the
		// init-failure toast until then.
		Client.init(ctx, new BlueInitCallback() {
			@Override
			public void initComplete(String loginResult, String resultDesc) {
				Log.d("efun", "loginResult:" + loginResult
						+ "\nresultDesc:" + resultDesc);
				if (loginResult.equals("200")) {
					Log.e("efun", "init blue初始化成功！！！");
					isInit = true;
				} else if (loginResult.equals("404")) {
					Log.e("efun", "init blue初始化失败！！！");
					isInit = false;
				}

			}
		});
	}

	public void bluePay(final Activity ctx, final BluePayConstants.PayType payType,
			String uid, String gameCode, String serverCode, String creditId,
			String efunLevel, String remark, String stone, final String moneyType,
			final int price, final String propsName,
			final PaymentCallback paymentCallback) {
		// Without a successful init, shows a localized toast chosen by moneyType and returns
		// without calling either callback.
		if (!isInit) {
			Log.e("efun", "blue初始化失败！！！");
			Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_initfail"),
					Toast.LENGTH_LONG).show();
			return;
		}

		// Built before the order request so every SDK branch shares one handler; it forwards the
		// raw code and description to the param callback first, then maps the code to success or
		// failure.
		final IPayCallback payCallback = new IPayCallback() {
			@Override
			public void onFinished(BlueMessage message) {
				Log.d("efun", "code:" + message.getCode());
				if(getParamCallback(paymentCallback)!=null){
					getParamCallback(paymentCallback).payParamCallback(
							message.getCode() + "", message.getDesc(), BluePayConstants.THIRD_FROM_BLUEMOBILE);
				}
				switch (message.getCode()) {
				case 200:// 交易成功，道具发放成功
					if (paymentCallback != null) {
						paymentCallback.onfinishSuccessPay("");
					}
					break;
				case 201:// 交易进行中
					// Offline ATM/OTC payments show a dialog with channel, price and the offline
					// payment code; code 201 is still reported to the caller as success.
					if (message.getPublisher().equals("atm")
							|| message.getPublisher().equals("otc")) {
						Map<String, String> tempMap = new HashMap<String, String>();
						tempMap.put("payment channel", message.getPublisher());
						tempMap.put("price", message.getPrice());
						tempMap.put("paymentCode", message.getOfflinePaymentCode());
						UIHelper.createDetectDialog(ctx, tempMap);
					}
					if (paymentCallback != null) {
						paymentCallback.onfinishSuccessPay("");
					}
					break;

				// Any other code shows a dialog built by getMessageObj and reports failure to the
				// caller.
				default: //失败
					UIHelper.createDetectDialog(ctx,
							BluePayConstants.getMessageObj(message));
					if (paymentCallback != null) {
						paymentCallback.onfinishfailPay();
					}
					break;
			}
		}
	};
	// Uses the parameter, which shadows the static field, so getMoneyType returns the currency of
	// the latest request.
	setMoneyType(moneyType);
	BlueBillingParamBean mBean = new BlueBillingParamBean(uid, gameCode, serverCode, creditId, efunLevel, BluePayConstants.PAY_TYPE,
			remark, BluePayConstants.PAY_FROM, price + "", stone, moneyType, payType.name);
	// Interface type is looked up per pay type in the map from BluePayConstants.
	mBean.setInterfacetype(BluePayConstants.getInterfaceType().get(payType));
	
	Log.d("efun", mBean.toString());
			BlueGetOrderCmd getOrderCmd=new BlueGetOrderCmd(ctx, mBean);
			getOrderCmd.setCommandMsg("waiting...");
			getOrderCmd.setCallback(new EfunCommandCallBack(){
				@Override
				public void cmdCallBack(EfunCommand command) {
					String responseString = command.getResponse();

					EfunLogUtil.logD("$$BluePay : [responseString: "
									+ responseString + "]");
					// An empty response is only logged; no callback fires, so the caller never
					// gets a result for this attempt.
					if (TextUtils.isEmpty(responseString)) {
						EfunLogUtil.logI( "网络链接失败...");
					}else{

						try {
							JSONObject jsonObj = new JSONObject(responseString);
							String resultCode = jsonObj.optString("returnCode");
							String resultMessage = jsonObj.optString("errorMsg");
							// "0000" means the order was created; efunOrderId becomes the
							// transaction id passed to the SDK.
							if (resultCode.equals("0000")) {
								String transactionId = jsonObj.optString("efunOrderId");
								switch (payType) {
								case BLUE_SMS:// 此支付方式过所有运营商
									// Only this branch multiplies the price: 50 is sent as "5000",
									// while the other SMS and offline branches send "50".
									EfunLogUtil.logD("传给金流的价格："+price*100);
									BluePay.getInstance().payBySMS(ctx, transactionId, moneyType, "" + price * 100, 0,
											propsName, true, payCallback);
									break;
								case BLUE_HAPPY:// 充值卡
									EfunLogUtil.logE("BLUE_HAPPY");
									// Cash-card branches differ only in the channel string passed
									// to payByCashcard, each after turning on the card loading
									// display.
									BluePay.setShowCardLoading(true);
									BluePay.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "happy", "", null,
											payCallback);
									break;
								case BLUE_TrueMoney:
									EfunLogUtil.logE("BLUE_TrueMoney");
									BluePay.setShowCardLoading(true);
									BluePay.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "truemoney", "", null,
											payCallback);
									break;
								case BLUE_12Call:
									EfunLogUtil.logE("BLUE_12Call");
									BluePay.setShowCardLoading(true);
									BluePay.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "12call", "", null,
											payCallback);
									break;
								case BLUE_CARD_MOGPLAY:
									BluePay.setShowCardLoading(true);
									BluePay.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "indomog", "", null,
											payCallback);
									break;
								case BLUE_CARD_VIETTEL:
									BluePay.setShowCardLoading(true);
									BluePay.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "viettel", "", null,
											payCallback);
									break;
								case BLUE_CARD_VINAFONE:
									BluePay.setShowCardLoading(true);
									BluePay.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "vinaphone", "", null,
											payCallback);
									break;
								case BLUE_CARD_MOBIFONE:
									BluePay.setShowCardLoading(true);
									BluePay.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "mobifone", "", null,
											payCallback);
									break;
								case BLUE_CARD_VTC:
									BluePay.setShowCardLoading(true);
									BluePay.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "vtc", "", null,
											payCallback);
									break;
								case BLUE_CARD_HOPE:
									BluePay.setShowCardLoading(true);
									BluePay.getInstance().payByCashcard(ctx, uid, transactionId, propsName, "hope", "", null,
											payCallback);
									break;
								case BLUE_OFFLINE_ATM:
									BluePay.getInstance().payByOffline(ctx, transactionId, uid, moneyType,
											"" + price, propsName, "atm", true,
											payCallback);
									break;
								case BLUE_OFFLINE_OTC:
									BluePay.getInstance().payByOffline(ctx, transactionId, uid, moneyType,
											"" + price, propsName, "otc", true,
											payCallback);
									break;
								case BLUE_SMS_TEST:
									BluePay.getInstance().payBySMS(ctx, transactionId, moneyType,
											"" + price, 0, propsName, true,
											payCallback);
									break;
								case BLUE_SMS_VN:
									// Carrier-specific SMS runs only when Client.telcoName
									// matches; otherwise only a toast appears and no callback
									// fires.
									if (Client.telcoName.equals("viettel")
											|| Client.telcoName
													.equals("vinaphone")
											|| Client.telcoName
													.equals("mobifone")) {
										BluePay.getInstance().payBySMS(ctx, transactionId,
												moneyType, ""
														+ price, 0,
												propsName, true,
												payCallback);
									} else {
										Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_operatorfail"),
												Toast.LENGTH_LONG).show();
									}

									break;
								case BLUE_SMS_XL:
									if (Client.telcoName.equals("xl")) {
										BluePay.getInstance()
												.payBySMS(
														ctx,
														transactionId,
														moneyType,
														"" + price,
														0,
														propsName, true,
														payCallback);
									} else {
										Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_operatorfail"),
												Toast.LENGTH_LONG).show();
									}
									break;
								case BLUE_SMS_TELKOMSEL:
									if (Client.telcoName
											.equals("telkomsel")) {
										BluePay.getInstance()
												.payBySMS(
														ctx,
														transactionId,
														moneyType,
														"" + price,
														0,
														propsName, true,
														payCallback);
									} else {
										Toast.makeText(ctx, EfunParamsBuilder.findStringByName(ctx, moneyType, "bluep_operatorfail"),
												Toast.LENGTH_LONG).show();
									}
									break;
								// Pay types not listed here do nothing after the order is created.
								default:
									break;
								}
							}else{
								// On order failure, the dialog shows returnCode and errorMsg, the
								// param callback gets "efun" as its source instead of the
								// BlueMobile constant, and then failure is reported.
								Log.e("efun", "创建订单失败："+responseString);
								Map<String, String> tempMap = new HashMap<String, String>();
								tempMap.put("ErrorCode",
										resultCode);
								tempMap.put("Desc",
										resultMessage);
								UIHelper.createDetectDialog(ctx, tempMap);
								if(getParamCallback(paymentCallback)!=null){
									getParamCallback(paymentCallback).payParamCallback(
											resultCode, resultMessage, "efun");
								}
								if (paymentCallback != null) {
									paymentCallback.onfinishfailPay();
								}
							}
						} catch (JSONException e) {
							// A malformed response is only printed, and neither callback fires.
							e.printStackTrace();
						}
					}
				}
				
			});
			// cmdCallBack runs once this task finishes, so results reach the caller only through
			// that callback, not through bluePay's return.
			new EfunCommandAsyncTask(ctx, getOrderCmd).asyncExcute();
	}

	public void setLandscape(boolean isLandscape){
		BluePay.setLandscape(isLandscape);
	}
	
	public void blueExit() {
		Client.exit();
	}

	public boolean isInit() {
		return isInit;
	}
	
	/**
	 * Returns the caller's callback only when it also implements EfunPayParamCallback; otherwise,
	 * or on null, it returns null, so raw codes are sent only to callers that opt in.
	 */
	private EfunPayParamCallback getParamCallback(PaymentCallback paymentCallback){
		if(paymentCallback!=null){
			//如果客户真的传了payParmacallback则返回去
			if(paymentCallback instanceof EfunPayParamCallback){
				return (EfunPayParamCallback) paymentCallback;
			}else{
				return null;
			}
		} else{
			return null;
		}
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		EfunBluePayEntrance.moneyType = moneyType;
	}
}

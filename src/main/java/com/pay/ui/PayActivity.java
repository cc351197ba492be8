/*
 * Abstract activity that runs two server queries before handing off to a subclass's pay method.
 * startPay checks the network and calls queryFsMessage, which parses an FsMessage; a non-empty
 * data model leads to queryPushResult, which signs the ids with the returned client key and parses
 * an OrderPushMessage. Status "1" is broadcast as an error, while status "0" sends the bank
 * reference number through the static handler to handleMessage, which calls pay. onCreate must run
 * to create that handler, and startPay must run first to create the PLACE_ORDER intent used for
 * every result broadcast.
 */
package com.pay.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.pay.util.DialogUtil;
import com.pay.util.HttpUtil;
import com.pay.util.NetworkUtil;
import com.pay.util.PayConfig;
import com.pay.util.SignUtil;
import com.pay.model.FsMessage;
import com.pay.model.OrderPushMessage;
import com.pay.parser.FsMessageParser;
import com.pay.parser.OrderPushParser;
import com.unionpay.UPPayAssistEx;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public abstract class PayActivity extends Activity implements Handler.Callback {
	public abstract void pay(Activity activity, String tradeNo,
			String mode);

	private static final String EMPTY = "";
	private String pendingValue = null;
	/**
	 * Static, so the constructor's assignment replaces it for every instance.
	 */
	public static Handler callbackHandler;
	private ProgressDialog progressDialog = null;
	@SuppressWarnings("unused")
	private final String defaultCode = "00";
	private boolean busy = false;
	private int retryCount = 0;
	/**
	 * Static; written by queryPushResult and read by handleMessage.
	 */
	public static String tradeNo;
	private Context context;
	private FsMessage fsMessage;
	OrderPushMessage pushMessage;
	/**
	 * Static and replaced on each onCreate, so messages reach the most recently created instance.
	 */
	private static Handler handler;
	private String extraData;
	/**
	 * Created once by startPay and reused for every broadcast; only its orderMessage extra
	 * changes, each put replacing the last.
	 */
	Intent broadcastIntent;

	private final View.OnClickListener emptyClickListener = new View.OnClickListener() {
		public void onClick(View v) {
		}
	};

	public PayActivity(Context context, Handler callbackHandler,
			String orderId, String extraData) {
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.extraData = orderId;
	}
	public PayActivity(Context context, String orderId) {
		this.context = context;
		this.extraData = orderId;
	}
	/**
	 * Activities are built by the system through a no-argument constructor; context is then set in
	 * onCreate.
	 */
	public PayActivity() {

	}

	/**
	 * First query. onPreExecute runs on the UI thread to show the dialog and build params,
	 * doInBackground sends the request and parses the reply, and onPostExecute closes the dialog
	 * and picks the next step.
	 */
	private void queryFsMessage(final String v_mid, final String orderId,final String v_mac) {
		new AsyncTask<Void, Void, Void>() {

			ProgressDialog bar;
			private HashMap<String, String> params;

			@Override
			protected void onPreExecute() {
				bar = DialogUtil.showProgress(context, null, "正在处理中,请稍等...", true, false);

				params = new HashMap<String, String>();
				params.put("v_mid", v_mid);
				params.put("",orderId);
				params.put("v_mac", v_mac);
				params.put("ACCESS_NETWORK", PayConfig.accessNetwork);
			}

			@Override
			protected Void doInBackground(Void... uri) {
				try {
					HttpResponse response = HttpUtil.request(params);
					// Only an HTTP 200 reply is parsed; anything else leaves fsMessage as it was,
					// which on a first call is null.
					if (response != null
							&& response.getStatusLine().getStatusCode() == 200) {
						HttpEntity entity = response.getEntity();
						String charset = EntityUtils.getContentCharSet(entity);
						InputStream is = entity.getContent();
						fsMessage = FsMessageParser.parse(is, charset);

						// Stored globally because queryPushResult reads the client key from
						// PayConfig to sign its request.
						PayConfig.fsMessage = fsMessage;
						PayConfig.clientKey = fsMessage.getClientKey();
					}

				} catch (Exception e) {
					// Errors are only printed; onPostExecute then finds no data model and
					// broadcasts the busy message.
					e.printStackTrace();

				}
				return null;
			}

			protected void onPostExecute(Void result) {

				DialogUtil.dismissProgress(bar);
				// Starting from empty sends a null fsMessage and a missing datamodel tag down the
				// same error branch.
				String dataModel = "";
				if (fsMessage != null) {
					dataModel = fsMessage.getDataModel();
				}
				//若查询失败，返回错误信息
				if (dataModel != null && !"".equals(dataModel))
					queryPushResult(v_mid, orderId);
				else {
					broadcastIntent.putExtra("orderMessage", "Server busy, please try again later");
					sendBroadcast(broadcastIntent);
				}
				
			};

		}.execute();
	}

	/**
	 * Second query, started by queryFsMessage once a data model was found.
	 */
	protected void queryPushResult(final String v_mid, final String orderId) {
		new AsyncTask<Void, Void, Void>() {

			ProgressDialog bar;
			private Map<String, String> params;

			@Override
			protected void onPreExecute() {
				bar = DialogUtil.showProgress(context, null, "正在处理中,请稍等...", true, false);

				params = new HashMap<String, String>();
				params.put("v_mid", v_mid);
				params.put("", orderId);
				// The mac covers the merchant id and order id joined, so "M1" and "O9" sign
				// "M1O9", keyed by the trimmed client key from the first reply.
				String v_mac = SignUtil.sign(v_mid+orderId,
						PayConfig.clientKey.trim());
				params.put("v_mac", v_mac);
				params.put("ACCESS_NETWORK", "" + PayConfig.accessNetworkPrefix
						+ PayConfig.accessNetworkSuffix);
			}

			@Override
			protected Void doInBackground(Void... uri) {
				try {
					HttpResponse response = HttpUtil.request(params);
					HttpEntity entity = response.getEntity();
					String charset = EntityUtils.getContentCharSet(entity);
					InputStream is = entity.getContent();
					pushMessage = OrderPushParser.parse(is, charset);
				} catch (Exception e) {
					e.printStackTrace();

				}
				return null;
			}

			@SuppressLint("NewApi")
			@Override
			protected void onPostExecute(Void result) {
				bar.dismiss();
				// Three outcomes: no parsed reply, status "1" with the server's description, and
				// status "0" moving on to payment; any other status does nothing.
				if (pushMessage == null) {
					broadcastIntent.putExtra("orderMessage", "Server busy, please try again later");
					sendBroadcast(broadcastIntent);
				} else if ("1".equals(pushMessage.getStatus())) {
					broadcastIntent.putExtra("orderMessage", pushMessage.getStatusDesc());
					sendBroadcast(broadcastIntent);
				} 				
				else if ("0".equals(pushMessage.getStatus())) {
					//解析验证成功，获取银联订单号
					tradeNo = pushMessage.getBankRefNumber();
					Log.e("",""+tradeNo);
					// The handler was created in onCreate, so handleMessage runs on the main
					// thread.
					Message mag = handler.obtainMessage();
					mag.obj = tradeNo;
					handler.sendMessage(mag);
				}
			};
		}.execute();

	}

	/**
	 * Entry point: records the bank card in PayConfig, makes sure the broadcast intent exists, and
	 * when NetworkUtil returns 0 shows a dialog instead of sending any query.
	 */
	public void startPay(final String v_mid, final String orderId, String bankCard,final String v_mac) {
		PayConfig.bankCard = bankCard;
		//设置广播的接受者
		if (broadcastIntent == null){
			broadcastIntent = new Intent();
			broadcastIntent.setAction("android.intent.action.PLACE_ORDER");

		}
		
		//判断网络是否畅通
		if (NetworkUtil.getNetworkState(context) == 0) {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setTitle("")
					.setMessage("未检测到可用网络，开启网络请点击确定。")
					.setPositiveButton("",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// Opens the system settings screen; nothing resumes the query
									// afterwards, so startPay has to be called again.
									Intent i = new Intent(
											android.provider.Settings.ACTION_SETTINGS);
									context.startActivity(i);
								}
							})
					.setNegativeButton("",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).create().show();
			return;
		}
		
		queryFsMessage(v_mid, orderId, v_mac);
	}

	public boolean verify(String v_mid, String orderId,
			String v_mac) {
		return true;
	}
	
	/**
	 * Receives the trade number from queryPushResult. A missing or empty number is broadcast as a
	 * failure; otherwise pay is tried up to twice, and a second exception is broadcast. Returning
	 * false lets the Handler run its own handleMessage too.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.obj == null || ((String) msg.obj).length() == 0) {
			broadcastIntent.putExtra("orderMessage", "");
			sendBroadcast(broadcastIntent);
			return false;
		}
		UPPayAssistEx.checkInstalled(context);
		try {
			// tradeNo and msg.obj hold the same value, both set in queryPushResult before sending.
			pay(this, tradeNo, "");
		} catch (Exception e) {
			try {
				pay(this, tradeNo, "");
			} catch (Exception e1) {
				broadcastIntent.putExtra("orderMessage", "");
				sendBroadcast(broadcastIntent);
			}
		}
		return false;
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// requestWindowFeature has to come before any content is set, hence its place right after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		// Binds the handler to the main thread's looper with this instance as its callback.
		handler = new Handler(this);

	}

}

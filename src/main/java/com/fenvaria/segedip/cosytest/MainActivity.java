package com.fenvaria.segedip.cosytest;

import android.app.Activity;
import android.os.Bundle;

/**
 * The app's start. It checks the network through WebServiceTask, which hands every outcome back
 * to handleWsResponse.
 */
public class MainActivity extends Activity {
	public static boolean debugEnabled = false;
	/**
	 * Address of the web service; set by a caller. Empty, every call gives "REPONSE_KO".
	 */
	public static String serviceUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WsRequest request = new WsRequest();
		request.type = "WS_CALL_CONNECTION";
		WebServiceTask task = new WebServiceTask();
		task.setActivity(this);
		task.setRequest(request);
		task.execute("WS_CALL_CONNECTION");
	}

	/**
	 * Called on an instance without a context, so the outcome only goes to the log buffer.
	 */
	public void handleWsResponse(WsRequest request) {
		LogFile.appendLog(request.type, request.status);
	}
}

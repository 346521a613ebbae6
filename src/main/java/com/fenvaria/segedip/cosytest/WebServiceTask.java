/*
 * Runs one web-service exchange off the UI thread and hands the outcome to MainActivity.
 * setActivity and setRequest must be called before execute. If the first argument is
 * WS_CALL_CONNECTION, doInBackground checks connectivity; otherwise it sends
 * MainActivity.serviceUrl a GET when the request body is empty and a POST of the body when it is
 * not. The outcome is kept in the response field, not in the returned value, and onPostExecute
 * copies that field into request.status before passing the request to
 * MainActivity.handleWsResponse.
 */
package com.fenvaria.segedip.cosytest;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebServiceTask extends AsyncTask<String, Void, String> {

	private WsRequest request;
	private Activity activity;
	private HttpURLConnection urlConnection;
	private String response;
	/**
	 * Timeouts in milliseconds, read when each connection is opened, so a change affects only
	 * later requests.
	 */
	public static int readTimeOut = 6000; // Modifiable
	public static int connectTimeOut = 6000; // Modifiable
	public static String httpGET = "GET";
	public static String httpPOST = "POST";
	public static String getAuto = "GETAUTO";
	public static String getAuto2 = "GETAUTO2";
	public static String getAuto3 = "GETAUTO3";
	public static String getAuto4 = "GETAUTO4";
	public static String getAuto5 = "GETAUTO5";
	public static String logsCommand = "LOGS";
	/**
	 * Set true once a response body has been read or the result has been handled.
	 */
	public boolean done;

	public static String empty = "";

	public WebServiceTask() {
		done = false;
	}

	// Reads the stream char by char, decoded as UTF-8
	public static String readStream(InputStream is) throws IOException {
		StringBuilder sb = new StringBuilder();
		Reader reader = new InputStreamReader(is, "UTF-8");
		// read returns -1 at the end of the stream, and each other value is one decoded char added
		// to the buffer.
		for (int c = reader.read(); c != -1; c = reader.read())
			sb.append((char) c);
		return sb.toString();
	}

	/**
	 * Méthode d'envoi de la requête GET
	 * 
	 * @throws IOException
	 */
	private String fetchGet() throws IOException {
		// This failure marker stays in response if anything below throws, for example
		// getInputStream on an HTTP error status.
		response = "REPONSE_KO";

		Log.d("WS", "wsAppelWS.typeAppel : " + request.type);
		InputStream stream = null;

		try {
			String urlToCall = MainActivity.serviceUrl;
			Log.d("WS", "URL appelée : " + urlToCall);
			urlConnection = (HttpURLConnection) (new URL(urlToCall))
					.openConnection();

			// Timeouts (in ms) and settings
			urlConnection.setReadTimeout(readTimeOut);
			urlConnection.setConnectTimeout(connectTimeOut);

			urlConnection.setRequestMethod(httpGET);
			Log.d("HTTPRequest", "Method:GET");

			urlConnection.setDoInput(true);
			urlConnection.connect();

			Log.d("WS", "The HTTP response is: "
					+ urlConnection.getResponseCode());
			stream = urlConnection.getInputStream();

			response = readStream(stream);
			Log.d("WS", "La bonne reponse est : " + response);

			done = true;

		} finally {
			if (stream != null) {
				stream.close();
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		// The empty string returned here is not the result; callers read the response field.
		return "";

	}

	/**
	 * Méthode d'envoi de la requête
	 * 
	 * @throws IOException
	 */
	private String fetchPost() throws IOException {
		response = "REPONSE_KO";

		Log.d("WS", "wsAppelWS.typeAppel : " + request.type);
		InputStream stream = null;

		try {
			String urlToCall = MainActivity.serviceUrl;
			Log.d("WS", "URL appelée : " + urlToCall);
			urlConnection = (HttpURLConnection) (new URL(urlToCall))
					.openConnection();

			// Timeouts (in ms) and settings
			urlConnection.setReadTimeout(readTimeOut);
			urlConnection.setConnectTimeout(connectTimeOut);

			urlConnection.setRequestMethod(httpPOST);
			Log.d("HTTPRequest", "Method:POST");

			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);

			// The body is written in the platform default charset before the response is read.
			OutputStreamWriter out = new OutputStreamWriter(
					urlConnection.getOutputStream());
			out.write(request.body);
			out.close();

			urlConnection.connect();

			Log.d("WS", "The HTTP response is: "
					+ urlConnection.getResponseCode());
			stream = urlConnection.getInputStream();

			response = readStream(stream);
			Log.d("WS", "La bonne reponse est : " + response);

			done = true;

		} finally {
			if (stream != null) {
				stream.close();
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return "";

	}

	protected String runRequest(String... urls) {
		// urls comes from the execute() call

		Log.d("WS", "doInBackground : urls = " + urls[0]);

		if (urls[0].equals("WS_CALL_CONNECTION")) {
			checkNetwork();
			// This branch returns request.status, while checkNetwork leaves OK or KO in response,
			// which handleResult later copies into request.status.
			return request.status;
		} else {
			try {
				// An empty body selects GET, and any other body is sent by POST.
				if (request.body.equals(""))
					return fetchGet();
				else
					return fetchPost();

			} catch (IOException e) {
				// On an I/O failure this message is returned, but response keeps REPONSE_KO, and
				// that is what reaches MainActivity.
				return "Unable to retrieve web page. URL may be invalid.";
			}
		}
	}

	/**
	 * Méthode vérifiant la présence d'une connexion réseau
	 */
	public void checkNetwork() {
		// Requires activity to be set, and gives OK only when an active network exists and is
		// connected.
		NetworkInfo networkInfo = ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnected()) {
			Log.d("WS", "getHTTPConnection() : Réseau OK, appel du WS");
			response = "OK";
		} else {
			Log.d("WS", "getHTTPConnection() : Réseau KO");
			response = "KO";
		}
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setRequest(WsRequest request) {
		this.request = request;
	}

	/**
	 * Stores the response in the request and hands it to MainActivity.
	 */
	protected void handleResult(String result) {
		try {
			done = true;
			// Runs on the UI thread after doInBackground and ignores the result argument, copying
			// the response field instead.
			request.status = response;
			Log.d("WS", "WS : onPostExecute()" + request.type + "/"
					+ request.status);

			new MainActivity().handleWsResponse(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(String... obj) {

		// Returns the response with runRequest
		return runRequest(obj);
	}

	@Override
	protected void onPostExecute(String result) {

		// Treats the response
		handleResult(result);
	}
}

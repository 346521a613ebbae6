/*
 * Runs WebServiceTask the way MainActivity does, against a local HTTP server, and checks the
 * status each request ends with. setUp builds a fresh activity and server for each test. tearDown
 * stops the server and resets the static service address and the log buffer. Each call finishes in
 * two steps: get waits for the background work, then idling the main looper runs the completion
 * that reaches handleWsResponse.
 */
package com.fenvaria.segedip.cosytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ws.WsServer;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTaskTest {

	private MainActivity activity;
	private HttpServer server;
	private String base;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Port 0 lets the system choose a free port, and base is then built from the port actually
		// bound.
		server = WsServer.start(0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
		MainActivity.serviceUrl = "";
		LogFile.clearLog();
	}

	// Runs a request as the app does and delivers its outcome
	private WsRequest call(String type, String body) throws Exception {
		WsRequest request = new WsRequest();
		request.type = type;
		request.body = body;
		WebServiceTask task = new WebServiceTask();
		task.setActivity(activity);
		task.setRequest(request);
		// Without the idle call, the request's status and the log entry are not yet delivered when
		// the assertions run.
		task.execute(type).get();
		shadowOf(Looper.getMainLooper()).idle();
		return request;
	}

	// Job 3: a POST stores the body, a GET brings it back; both reach handleWsResponse
	@Test
	public void postThenGetReturnServerReplies() throws Exception {
		// The server keeps the last POST body, so the empty-bodied GET that follows gets
		// "moteur=1" back.
		MainActivity.serviceUrl = base + "/ws";
		assertEquals("moteur=1", call("WS_POST", "moteur=1").status);
		assertTrue(LogFile.log.endsWith("*WS_POST*moteur=1<br/>"));
		assertEquals("moteur=1", call("WS_GET", "").status);
		assertTrue(LogFile.log.endsWith("*WS_GET*moteur=1<br/>"));
		// Accented text comes back whole
		assertEquals("vitesse=\u00e9lev\u00e9e", call("WS_POST", "vitesse=\u00e9lev\u00e9e").status);
	}

	@Test
	public void failedCallsGiveReponseKo() throws Exception {
		// Every failure path is expected to end in "REPONSE_KO": a path the server answers with
		// 404, a stopped server on the right path, and an empty address.
		MainActivity.serviceUrl = base + "/absent";
		assertEquals("REPONSE_KO", call("WS_GET", "").status);
		assertEquals("REPONSE_KO", call("WS_POST", "x").status);

		server.stop(0);
		MainActivity.serviceUrl = base + "/ws";
		assertEquals("REPONSE_KO", call("WS_GET", "").status);

		MainActivity.serviceUrl = "";
		assertEquals("REPONSE_KO", call("WS_GET", "").status);
	}

	// Job 2: the network check
	@Test
	public void networkCheckFollowsConnection() throws Exception {
		// The check reports "OK" even though serviceUrl is empty here. Once the active network
		// info is set to null, it reports "KO".
		assertEquals("OK", call("WS_CALL_CONNECTION", "").status);
		shadowOf((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertEquals("KO", call("WS_CALL_CONNECTION", "").status);
	}
}

package com.fenvaria.segedip.cosytest;

/**
 * One call to the web service. An empty body selects GET, any other body is sent by POST; status
 * receives the outcome.
 */
public class WsRequest {
	public String type;
	public String body = "";
	public String status;
}

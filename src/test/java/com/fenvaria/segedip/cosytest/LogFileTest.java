/*
 * Exercises the log helper: a client log and a debug log kept through a Context, plus an in-memory
 * buffer that is flushed into both. LogFile.enabled switches on newest-first order, and
 * MainActivity.debugEnabled also copies client entries into the debug log. Both flags and the
 * buffer are static, so tearDown resets all three after every test.
 */
package com.fenvaria.segedip.cosytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogFileTest {

	/**
	 * Matches an entry's timestamp: four-digit year, then two-digit month, day, hour, minute and
	 * second, then three-digit milliseconds.
	 */
	private static final String DATE = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}";

	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		LogFile.enabled = false;
		MainActivity.debugEnabled = false;
		LogFile.clearLog();
	}

	// Job 7
	@Test
	public void clientLogWritesReadsAndDeletes() {
		LogFile.writeClientLog(context, "arm", "up");
		// An entry reads as timestamp, '*', type, '*', text, then "<br/>".
		assertTrue(LogFile.readClientLog(context).matches(DATE + "\\*arm\\*up<br/>"));
		LogFile.deleteClientLog(context);
		assertEquals("", LogFile.readClientLog(context));
	}

	@Test
	public void newestFirstOnlyWhenEnabled() {
		LogFile.writeClientLog(context, "t", "1");
		LogFile.writeClientLog(context, "t", "2");
		assertTrue(LogFile.readClientLog(context).matches(".*\\*1<br/>.*\\*2<br/>"));

		// Once enabled is set, entry 3 goes in front while 1 and 2 keep their order, and the
		// buffer stacks newest-first in the same way.
		LogFile.enabled = true;
		LogFile.writeClientLog(context, "t", "3");
		assertTrue(LogFile.readClientLog(context).matches(".*\\*3<br/>.*\\*1<br/>.*\\*2<br/>"));
		LogFile.appendLog("t", "4");
		LogFile.appendLog("t", "5");
		assertTrue(LogFile.log.matches(".*\\*5<br/>.*\\*4<br/>"));
	}

	@Test
	public void clientEntriesReachDebugLogOnlyWhenDebugging() {
		LogFile.writeClientLog(context, "t", "quiet");
		// While debugEnabled is off, a client entry stays out of the debug log.
		assertEquals("", LogFile.readDebugLog(context, false));

		MainActivity.debugEnabled = true;
		LogFile.writeClientLog(context, "t", "loud");
		assertTrue(LogFile.readDebugLog(context, false).matches(DATE + "\\*t\\*loud<br/>"));
	}

	// Job 8
	@Test
	public void debugLogReplacesBreaksAndDeletes() {
		LogFile.writeDebugLog(context, "a<br/>b<br/>");
		assertEquals("a<br/>b<br/>", LogFile.readDebugLog(context, false));
		String separator = "\r\n-----------------------\r\n";
		// Passing true turns each "<br/>" into a dashed line framed by CRLF pairs, so
		// "a<br/>b<br/>" ends up as two separator-terminated lines.
		assertEquals("a" + separator + "b" + separator, LogFile.readDebugLog(context, true));
		LogFile.deleteDebugLog(context);
		assertEquals("", LogFile.readDebugLog(context, false));
	}

	// Job 9
	@Test
	public void bufferFlushesToFilesAndClears() {
		MainActivity.debugEnabled = true;
		LogFile.appendLog("t", "1");
		LogFile.appendLog("t", "2");
		String log = LogFile.log;
		assertTrue(log.matches(DATE + "\\*t\\*1<br/>" + DATE + "\\*t\\*2<br/>"));
		// With debugEnabled set, flushing is expected to copy the buffer text unchanged into both
		// logs.
		LogFile.writeLogFiles(context);
		assertEquals(log, LogFile.readClientLog(context));
		assertEquals(log, LogFile.readDebugLog(context, false));
		LogFile.clearLog();
		assertEquals("", LogFile.log);
	}
}

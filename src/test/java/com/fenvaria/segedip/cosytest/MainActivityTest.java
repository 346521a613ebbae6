package com.fenvaria.segedip.cosytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void tearDown() {
		LogFile.clearLog();
	}

	// Job 1: the start runs the network check, whose outcome reaches the log buffer
	@Test
	public void startChecksNetworkIntoLogBuffer() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		assertEquals("com.fenvaria.segedip.cosytest", activity.getPackageName());

		// onCreate's task runs on the serial executor: this one ends after it
		FutureTask<Void> after = new FutureTask<Void>(() -> {}, null);
		AsyncTask.SERIAL_EXECUTOR.execute(after);
		after.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(LogFile.log, LogFile.log.endsWith("*WS_CALL_CONNECTION*OK<br/>"));
	}
}

/*
 * Keeps two private app files, clog for client entries and dlog for debug entries, plus an
 * in-memory buffer log that appendLog fills and writeLogFiles flushes. Each entry has the form
 * timestamp*tag*data<br/>. The enabled flag picks the order. When it is true, new text goes in
 * front by reading the file back and rewriting it whole, so the newest entry comes first. When it
 * is false, text is appended at the end. Debug copies are written only while
 * MainActivity.debugEnabled is true.
 */
package com.fenvaria.segedip.cosytest;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFile {
	public static boolean enabled = false;
	public static String log = "";

	public static String readDebugLog(Context context, boolean replaceBreak) {
		String ret = "";
		try {
			InputStream inputStream = context.openFileInput("dlog");

			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				// readLine drops line terminators, so lines are joined directly and entries stay
				// separated only by their <br/> marker.
				while ((receiveString = bufferedReader.readLine()) != null) {
					stringBuilder.append(receiveString);
				}

				inputStream.close();
				ret = stringBuilder.toString();
			}
		} catch (FileNotFoundException e) {
			// A missing or unreadable file leaves ret empty, so a writer that prepends to it
			// starts a fresh file.
			Log.e("dlog", "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e("dlog", "Can not read file: " + e.toString());
		}
		if (replaceBreak)
			ret = ret.replace("<br/>", "\r\n-----------------------\r\n");
		return ret;
	}

	public static void clearLog() {
		log = "";
	}

	public static void writeLogFiles(Context context) {
		try {
			if (enabled) {
				String readClientLog = LogFile.readClientLog(context);
				// The whole buffer goes in front of the existing content, and MODE_PRIVATE
				// replaces the file with the combined text.
				readClientLog = LogFile.log + readClientLog;

				FileOutputStream outputStream = context.openFileOutput("clog",
						Context.MODE_PRIVATE);
				outputStream.write(readClientLog.getBytes());
				outputStream.close();

				if (MainActivity.debugEnabled) {
					String readDebugLog = LogFile.readDebugLog(context, false);
					readDebugLog = LogFile.log + readDebugLog;

					outputStream = context.openFileOutput("dlog",
							Context.MODE_PRIVATE);
					outputStream.write(readDebugLog.getBytes());
					outputStream.close();
				}
			} else {
				// In append mode the buffer goes unchanged to the end of each file. Neither branch
				// clears the buffer, which is clearLog's job, so a second call without clearLog
				// writes the same entries again.
				FileOutputStream outputStream = context.openFileOutput("clog",
						Context.MODE_APPEND);
				outputStream.write(LogFile.log.getBytes());
				outputStream.close();

				if (MainActivity.debugEnabled) {
					outputStream = context.openFileOutput("dlog",
							Context.MODE_APPEND);
					outputStream.write(LogFile.log.getBytes());
					outputStream.close();
				}
			}
		} catch (Exception e) {
			// Any failure is only logged, and a failure while writing clog also skips dlog.
			Log.e("tlog_to_clog", "File write failed: " + e.toString());
		}
	}

	public static void writeDebugLog(Context context, String log) {
		try {
			if (enabled) {
				String readDebugLog = LogFile.readDebugLog(context, false);
				String all = log + readDebugLog;

				FileOutputStream outputStream = context.openFileOutput("dlog",
						Context.MODE_PRIVATE);
				outputStream.write(all.getBytes());
				outputStream.close();
			} else {
				FileOutputStream outputStream = context.openFileOutput("dlog",
						Context.MODE_APPEND);
				outputStream.write(log.getBytes());
				outputStream.close();
			}
		} catch (Exception e) {
			Log.e("dlog", "File write failed: " + e.toString());
		}
	}

	public static void writeClientLog(Context context, String tag, String data) {
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
				.format(new Date());
		// The entry uses the same format as appendLog, so both paths produce matching entries.
		String log = date + "*" + tag + "*" + data + "<br/>";
		try {
			if (enabled) {
				String readClientLog = LogFile.readClientLog(context);
				String all = log + readClientLog;

				FileOutputStream outputStream = context.openFileOutput("clog",
						Context.MODE_PRIVATE);
				outputStream.write(all.getBytes());
				outputStream.close();
			} else {
				FileOutputStream outputStream = context.openFileOutput("clog",
						Context.MODE_APPEND);
				outputStream.write(log.getBytes());
				outputStream.close();
			}
		} catch (Exception e) {
			Log.e("clog", "File write failed: " + e.toString());
		}
		// The same entry is copied to dlog through writeDebugLog, which follows the same ordering
		// rule.
		if (MainActivity.debugEnabled)
			writeDebugLog(context, log);
	}

	public static void appendLog(String tag, String data) {
		String date = timestamp();
		if (enabled) {
			// When enabled, the new entry goes before the buffer so the newest comes first;
			// otherwise it is added at the end.
			log = date + "*" + tag + "*" + data + "<br/>" + log;
		} else {
			log += date + "*" + tag + "*" + data + "<br/>";
		}
	}

	public static String timestamp() {
		// The time includes milliseconds and uses the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
	}

	public static void deleteClientLog(Context context) {
		Log.d("clog", "delete_clog");
		try {
			FileOutputStream outputStream = context.openFileOutput("clog",
					Context.MODE_PRIVATE);
			// Opening in MODE_PRIVATE truncates the file, so writing no bytes leaves an empty file
			// rather than removing it.
			outputStream.write("".getBytes());
			outputStream.close();
		} catch (Exception e) {
			Log.e("clog", "File write failed: " + e.toString());
		}
	}

	public static String readClientLog(Context context) {
		String ret = "";
		try {
			InputStream inputStream = context.openFileInput("clog");

			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				while ((receiveString = bufferedReader.readLine()) != null) {
					stringBuilder.append(receiveString);
				}

				inputStream.close();
				ret = stringBuilder.toString();
			}
		} catch (FileNotFoundException e) {
			Log.e("clog", "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e("clog", "Can not read file: " + e.toString());
		}

		return ret;
	}

	public static void deleteDebugLog(Context context) {
		Log.d("dlog", "delete_dlog");
		try {
			FileOutputStream outputStream = context.openFileOutput("dlog",
					Context.MODE_PRIVATE);
			outputStream.write("".getBytes());
			outputStream.close();
		} catch (Exception e) {
			Log.e("dlog", "File write failed: " + e.toString());
		}
	}

}

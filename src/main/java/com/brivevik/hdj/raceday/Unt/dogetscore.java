/*
 * Downloads the global high-score list on a background thread. It builds a GET request from Unt's
 * server address, game, name and email, reads the whole body into one string, and splits it into
 * Unt.strglobe. A finished split and a failed request each send a message with what 990 to the
 * handler. Unt.strglobe is nulled first, so after a failed request it stays null.
 */
package com.brivevik.hdj.raceday.Unt;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class dogetscore implements Runnable {
	/**
	 * This status is the instance's own field, separate from Unt.gprsStatus.
	 */
	int gprsStatus = 0;
	Handler mhandler;
	String scoreText;

	public dogetscore(Handler handler) {
		mhandler = handler;
	}

	public void run() {

		sendPostRequest();
	}

	public void sendPostRequest() {

		try {
			getScore();
		} catch (Exception e) {
			gprsStatus = 0;
		}
	}

	public void getScore() {
		BufferedReader in = null;
		HttpClient client = null;
		gprsStatus = 1;
		try {
			// Cleared before the request so that a failure leaves no earlier list in place.
			Unt.strglobe = null;
			client = new DefaultHttpClient();
			HttpGet request = new HttpGet(
					Unt.scoreServer + "/backend/globalhighscore1.asp?game="
							+ Unt.Gamename + "&name=" + URLEncoder.encode(Unt.strname, "UTF8")
							+ "&email=" + URLEncoder.encode(Unt.stremail, "UTF8"));

			System.out
					.println(Unt.scoreServer + "/backend/globalhighscore1.asp?game="
							+ Unt.Gamename
							+ "&name="
							+ Unt.strname
							+ "&email=" + Unt.stremail);
			HttpResponse response1 = client.execute(request);
			HttpEntity entity = response1.getEntity();
			InputStream is = entity.getContent();
			in = new BufferedReader(new InputStreamReader(is));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			// readLine drops line breaks, so a multi-line body is joined without separators before
			// it is split.
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			scoreText = sb.toString();
			System.out.println("strr=" + scoreText);
			formatScore();
		} catch (Exception e) {

			gprsStatus = 0;
			Log.e("Exception", e.toString());
			Message msg1 = mhandler.obtainMessage();
			msg1.what = 990;
			mhandler.sendMessage(msg1);

		} finally {
			// Runs on every path, closing the reader and shutting down the connection manager.
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
				}
			// 关闭客户端
			if (client != null)
				client.getConnectionManager().shutdown();
		}

	}

	private void formatScore() {
		try {
			int i = 0;
			// Has eleven slots; each record ending in "~~" fills the next index, and any text
			// after the last "~~" is dropped. For example, "A~~B~~C" gives strglobe[0] = "A", [1]
			// = "B", and the rest null.
			Unt.strglobe = new String[11];
			// 以 "~~" 分隔各条记录，最多计数到第 10 条
			while (scoreText.indexOf("~~") != -1) {
				Unt.strglobe[i] = scoreText.substring(0, scoreText
						.indexOf("~~"));
				System.out.println("strglobe[" + i + "]=" + Unt.strglobe[i]);

				scoreText = scoreText
						.substring(scoreText.indexOf("~~") + 2);
				// The index stops rising at 10, so records after the tenth keep overwriting slot
				// 10.
				if (i < 10 && ++i == 10) {
					gprsStatus = 0;
				}
			}
			Message msg1 = mhandler.obtainMessage();
			msg1.what = 990;
			mhandler.sendMessage(msg1);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

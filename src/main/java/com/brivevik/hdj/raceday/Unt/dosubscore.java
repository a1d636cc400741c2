/*
 * Submits the player's score on a background thread as a GET to the server's submission page,
 * passing game, name, email and CS.allscores as the score. Unt.gprsStatus is 1 while the request
 * runs and 0 afterwards. Only a completed request sends a message with what 991 to the handler; a
 * failure is only logged.
 */
package com.brivevik.hdj.raceday.Unt;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brivevik.hdj.raceday.stats.CS;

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

class dosubscore implements Runnable {
	Handler mhandler;

	public dosubscore(Handler handler) {
		mhandler = handler;
	}

	public void run() {
		sendPostRequest();
	}

	public void sendPostRequest() {

		try {
			subscore();
		} catch (Exception e) {
			Unt.gprsStatus = 0;
		}
	}

	public void subscore() {
		BufferedReader in = null;
		HttpClient client = null;
		Unt.gprsStatus = 1;
		try {
			client = new DefaultHttpClient();
			// Name and email are URL-encoded as UTF-8; the game name and score are appended as is.
			HttpGet request = new HttpGet(Unt.scoreServer + "/backend/scoresubmission.asp?game="+ Unt.Gamename + "&name=" + URLEncoder.encode(Unt.strname, "UTF8")+ "&email=" + URLEncoder.encode(Unt.stremail, "UTF8")+ "&score=" + CS.allscores);
			HttpResponse response1 = client.execute(request);
			HttpEntity entity = response1.getEntity();
			// The body is never read; getting a response is enough to report success.
			InputStream is = entity.getContent();
			in = new BufferedReader(new InputStreamReader(is));
			Unt.gprsStatus = 0;
			Message msg1 = mhandler.obtainMessage();
			msg1.what = 991;
			mhandler.sendMessage(msg1);
		} catch (Exception e) {

			Unt.gprsStatus = 0;
			Log.e("Exception", e.toString());

		} finally {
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
}

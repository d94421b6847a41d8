/*
 * Runs HTTP posts on their own threads and hands each reply to a callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

class HttpHelper {

	// Follows http.proxyHost / http.proxyPort.
	static HttpClient httpClient = HttpClientBuilder.create().useSystemProperties().build();

	static void post(final Context context, final String url, final String cmd, final String data, final HttpCallback callback) {
		// The Handler binds to the calling thread's Looper, so post needs a thread that has one;
		// without a network, message 0 reaches the callback and no thread starts.
		Handler handler = new Handler(new ReplyMessageHandler(callback));
		if (AppUtils.isNetworkAvailable(context)) {
			new Thread(new HttpPostTask(url, cmd, data, handler)).start();
		} else {
			handler.sendEmptyMessage(0);
		}
	}

}

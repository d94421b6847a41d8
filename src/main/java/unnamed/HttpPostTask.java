/*
 * Performs one form POST and reports back through a Handler: what 1 with the UTF-8 body on status
 * 200, and what 0 on any other status or exception. It blocks on the shared HttpHelper.httpClient,
 * so it belongs on a worker thread. ReplyMessageHandler turns its messages into HttpCallback
 * calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class HttpPostTask implements Runnable {
        final String url;
        final String cmd;
        final String data;
        final Handler handler;

        HttpPostTask(final String url, final String cmd, final String data, Handler handler) {
            this.url = url;
            this.cmd = cmd;
            this.data = data;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                HttpPost request = new HttpPost(url);
                // The command is sent as a header and the payload as a form field named datas.
                request.setHeader("cmd", this.cmd);
                request.setHeader("Accept-Charset", "UTF-8");
                request.setHeader("lang", AppUtils.getLanguageTag());
                List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();
                postData.add(new BasicNameValuePair("datas", this.data));
                request.setEntity(new UrlEncodedFormEntity(postData, "Utf-8"));
                HttpResponse response = HttpHelper.httpClient.execute(request);
                if (response.getStatusLine().getStatusCode() == 200) {
                    String result = EntityUtils.toString(response.getEntity(), "UTF-8");
                    Message msg = new Message();
                    msg.obj = result;
                    msg.what = 1;
                    this.handler.sendMessage(msg);
                } else {
                    this.handler.sendEmptyMessage(0);
                }
                request.abort();
            }catch (Exception ex){
                ex.printStackTrace();
                // Any exception becomes message 0, so callers have a single failure path.
                this.handler.sendEmptyMessage(0);
            }
        }

    }

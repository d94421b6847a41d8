/*
 * Turns HttpPostTask's messages into HttpCallback calls on the handler's thread. what 1 passes the
 * body string to onSuccess, what 0 reports a fixed failure text, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

//Handler msg
final class ReplyMessageHandler implements Handler.Callback {
    final HttpCallback callback;
    ReplyMessageHandler(final HttpCallback callback) {
        this.callback = callback;
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                callback.onFailure("网络异常，请重试");
                break;
            case 1:
                callback.onSuccess(msg.obj.toString());
                break;
        }
        return true;
    }
}

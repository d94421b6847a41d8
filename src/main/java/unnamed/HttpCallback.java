/*
 * Receives HTTP outcomes through ReplyMessageHandler: either the reply body or a failure message.
 */
package unnamed;

public interface HttpCallback {
    public void onSuccess(final String reply);
    public void onFailure(final String message);
}

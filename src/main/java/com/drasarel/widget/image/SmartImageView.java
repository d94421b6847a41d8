/*
 * ImageView whose setImageUrl starts a fresh thread for each call, which fetches and decodes a
 * bitmap and then hands it to the UI thread through post.
 */
package com.drasarel.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * ImageView that loads its image from a URL on a background thread.
 */
public class SmartImageView extends ImageView {

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = connection.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// setImageBitmap must run on the UI thread, hence post; when calls overlap,
					// the last download to finish sets the image.
					post(new Runnable() {
						@Override
						public void run() {
							setImageBitmap(bitmap);
						}
					});
				} catch (Exception ex) {
					// Any failure only prints the trace, and the image stays as it was.
					ex.printStackTrace();
				}
			}
		}).start();
	}
}

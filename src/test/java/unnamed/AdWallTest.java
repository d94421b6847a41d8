/*
 * Runs the app wall, its detail popups, the hand-off to DownloadService and the back-key prompts
 * against a local HTTP server serving files from stubs/appwall, reached by pointing the http proxy
 * properties at it. The server starts once per class. close finishes every activity a test opened,
 * dismisses all popups, clears the recommend status and restores the proxy after tests that
 * redirect it. await polls a condition while draining the main looper, because network results
 * arrive from other threads through it.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appwall.AppWallServer;
import com.drasarel.core.ExitApplication;
import com.drasarel.module.adwall.AdWallActivity;
import com.drasarel.module.download.DownloadManagerActivity;
import com.drasarel.module.download.DownloadService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.drasarel.bookshelf.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AdWallTest {
	static HttpServer server;
	final List<Activity> opened = new ArrayList<Activity>();

	@BeforeClass
	public static void startServer() throws Exception {
		server = AppWallServer.start(0, new File("stubs/appwall"));
		proxy(server.getAddress().getPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@After
	public void close() {
		PopupManager.dismissAll();
		for (Activity activity : opened) {
			activity.finish();
		}
		System.clearProperty("umeng.recommend_status");
		proxy(server.getAddress().getPort());
	}

	/**
	 * Plain http requests use this host and port, so every wall URL, whatever its host, is
	 * answered by the chosen local server.
	 */
	static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	/**
	 * Up to 500 tries 10 ms apart, about five seconds, then a final check that fails the test if
	 * the condition still does not hold.
	 */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	AdWallActivity open() {
		AdWallActivity activity = Robolectric.buildActivity(AdWallActivity.class).setup().get();
		opened.add(activity);
		return activity;
	}

	/**
	 * The loading logo is the second child of the wall layout. It turns while loading and is
	 * hidden once loading ends.
	 */
	static ImageView logo(Activity activity) {
		return (ImageView) ((RelativeLayout) activity.findViewById(R.id.ad_wall_layout)).getChildAt(1);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static View popup() {
		return PopupManager.windows.get(0).getContentView();
	}

	Intent nextService(Activity activity) {
		return shadowOf(activity.getApplication()).getNextStartedService();
	}

	@Test
	public void wallListsAppsOpensDetailAndDownloads() throws Exception {
		AdWallActivity activity = open();
		final ListView list = (ListView) activity.findViewById(R.id.ad_wall_list);
		// The listing has four apps, and the logo is gone once they are shown.
		await(() -> list.getChildCount() == 4);
		assertEquals(View.GONE, logo(activity).getVisibility());
		final View row = list.getChildAt(0);
		assertEquals("墨香阅读", text(row, R.id.adTitleView));
		assertEquals("十万本好书，随时随地读", text(row, R.id.adDescView));
		await(() -> ((ImageView) row.findViewById(R.id.adIconView)).getDrawable() != null);
		// The first three rows carry the hot, new and update tags, compared by fill colour because
		// the drawables are separate objects. The fourth row has no tag.
		int[] tags = {R.drawable.item_tag_hot, R.drawable.item_tag_new, R.drawable.item_tag_update};
		for (int i = 0; i < 3; i++) {
			ImageView tag = (ImageView) list.getChildAt(i).findViewById(R.id.tagView);
			assertEquals(((GradientDrawable) activity.getDrawable(tags[i])).getColor(), ((GradientDrawable) tag.getDrawable()).getColor());
		}
		assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.tagView).getVisibility());

		// Row 1's popup shows its provider, and closing it leaves no tracked windows.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals("岛屿科技", text(popup(), R.id.providerView));
		popup().findViewById(R.id.closeButton).performClick();
		assertTrue(PopupManager.windows.isEmpty());
		list.performItemClick(row, 0, 0);
		assertEquals("墨香阅读", text(popup(), R.id.detailTitleView));
		// The download button hands the URL to DownloadService and closes the popup.
		popup().findViewById(R.id.detailDownloadButton).performClick();
		Intent intent = nextService(activity);
		assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://apps.vendor.example/download/files/reader.apk", intent.getStringExtra("url"));
		assertTrue(PopupManager.windows.isEmpty());

		// The right navigation button opens the download manager.
		activity.findViewById(R.id.navigation_right).performClick();
		assertEquals(DownloadManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoTurnsUntilServerGoesDownThenFailureShows() throws Exception {
		// a server that answers with an error
		HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		failing.createContext("/", exchange -> {
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		failing.start();
		proxy(failing.getAddress().getPort());
		final ImageView failed = logo(open());
		await(() -> failed.getVisibility() == View.GONE);
		assertEquals("网络异常，请重试", ShadowToast.getTextOfLatestToast());
		failing.stop(0);
		ShadowToast.reset();
		// a server that never answers, then goes down
		ServerSocket down = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		proxy(down.getLocalPort());
		final ImageView logo = logo(open());
		assertNotNull(logo.getAnimation());
		down.close();
		await(() -> logo.getVisibility() == View.GONE);
		assertNull(logo.getAnimation());
		assertEquals("网络异常，请重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOnLastScreenPromptsWithRecommendUnlessOff() throws Exception {
		// activities that other test classes left open would not be the last screen
		Field instance = ExitApplication.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// a turn of the screen makes it anew: still the last screen
		AdWallActivity activity = Robolectric.buildActivity(AdWallActivity.class).setup().recreate().get();
		opened.add(activity);
		// recommend is static. Clearing it makes the await wait for this load.
		AdWall.recommend = null;
		AdWall.loadRecommend(activity);
		await(() -> AdWall.recommend != null);
		// With a recommendation loaded, back shows the recommend prompt, and its left button
		// downloads the recommended app.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		View prompt = popup();
		assertEquals("应用推荐", text(prompt, R.id.title));
		assertEquals(AdWall.recommend.get("title"), text(prompt, R.id.app_name));
		prompt.findViewById(R.id.left).performClick();
		assertEquals(AdWall.recommend.get("url"), nextService(activity).getStringExtra("url"));
		assertTrue(PopupManager.windows.isEmpty());

		// With the status off, loadRecommend clears recommend at once and back shows the plain
		// exit prompt. Its left button closes the prompt without finishing the activity.
		System.setProperty("umeng.recommend_status", "off");
		AdWall.loadRecommend(activity);
		assertNull(AdWall.recommend);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("退出提示", text(popup(), R.id.title));
		assertEquals(View.VISIBLE, popup().findViewById(R.id.exit_panel).getVisibility());
		popup().findViewById(R.id.left).performClick();
		assertTrue(PopupManager.windows.isEmpty());
		assertFalse(activity.isFinishing());
	}
}

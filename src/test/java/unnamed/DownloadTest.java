/*
 * Drives DownloadService, its tasks, the download database and DownloadManagerActivity against the
 * file server, which is reached through the proxy properties set once per class. download sends a
 * start command and returns the newest task. until polls with real sleeps for up to 30 seconds,
 * because downloads run on their own threads, and then drains the main looper so their UI updates
 * land. The manager list has group headers for unfinished (0) and finished (1) downloads, read
 * through text(int) and row after idling. Status 3 marks a finished task in these tests, and 0 a
 * stopped one.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import appwall.AppWallServer;

import com.drasarel.module.adwall.AdWallActivity;
import com.drasarel.module.download.DownloadManagerActivity;
import com.drasarel.module.download.DownloadService;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.drasarel.bookshelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class DownloadTest {
	static final String FILES = "http://apps.vendor.example/download/files/";
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * A new service per test. Its binder is registered later so the manager screen binds to this
	 * same instance.
	 */
	ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
	ExpandableListView list;

	@BeforeClass
	public static void serve() throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + AppWallServer.start(0, new File("stubs/appwall")).getAddress().getPort());
	}

	@Test
	public void downloadsListPauseResumeAndForget() throws Exception {
		DownloadTask reader = download(FILES + "reader.apk", "墨香阅读"), news = download(FILES + "news.apk", "今日快讯");
		until(() -> reader.getStatus() == 3 && news.getStatus() == 3);
		assertBytes(reader, "reader");
		assertBytes(news, "news");
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The completion notification uses the task's hashCode as its id, and its intent opens the
		// saved file.
		Intent open = shadowOf(shadowOf(nm).getNotification(reader.hashCode()).contentIntent).getSavedIntent();
		assertEquals(Uri.fromFile(new File(reader.getSavePath())), open.getData());

		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.get().onBind(null));
		open();
		assertEquals("未完成下载（0）", text(0));
		// Expanding group 1 lists the finished downloads with their sizes.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals("300KB", text(row("墨香阅读"), R.id.file_size));
		assertEquals("200KB", text(row("今日快讯"), R.id.file_size));
		// open across the deletion below, as the other downloads' writes are: the helper's connection is shared
		SQLiteDatabase db = DownloadDao.getInstance(app).getWritableDatabase();
		// Deleting the file first makes the row click find it missing, which drops the database
		// record, the row and one from the finished count.
		assertTrue(new File(reader.getSavePath()).delete());
		row("墨香阅读").findViewById(R.id.icon).performClick();
		assertTrue(new DownloadDao(app).queryByUrl(FILES + "reader.apk").isEmpty());
		assertEquals("文件不存在删除历史记录", ShadowToast.getTextOfLatestToast());
		assertNull(row("墨香阅读"));
		assertEquals("已完成下载（1）", text(1));

		DownloadTask comic = download(FILES + "comic.apk", "漫画岛");
		until(() -> comic.getDownloadedBytes() > 0);
		// its next progress write waits for this transaction, so the pause below lands midway
		db.beginTransaction();
		DownloadManagerActivity manager = open();
		// Clicking the icon of an unfinished row pauses it.
		row("漫画岛").findViewById(R.id.icon).performClick();
		db.endTransaction();
		// Two half-second waits show that the byte count has stopped short of the total. The next
		// click resumes the download to completion.
		Thread.sleep(500);
		long at = comic.getDownloadedBytes();
		Thread.sleep(500);
		assertEquals(at, comic.getDownloadedBytes());
		assertTrue(at < comic.getTotalBytes());
		row("漫画岛").findViewById(R.id.icon).performClick();
		until(() -> comic.getStatus() == 3);
		assertBytes(comic, "comic");
		assertEquals("未完成下载（0）", text(0));
		assertEquals("已完成下载（2）", text(1));

		list.performItemClick(list.getChildAt(1), 1, 0);
		row("今日快讯").findViewById(R.id.icon).performClick();
		assertEquals(Uri.fromFile(new File(news.getSavePath())), shadowOf(app).getNextStartedActivity().getData());
		// A tap near the right edge at the row's middle removes the finished download and lowers
		// the count.
		float y = row("漫画岛").getTop() + row("漫画岛").getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, list.getWidth() - 5, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, list.getWidth() - 5, y, 0));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(row("漫画岛"));
		assertEquals("已完成下载（1）", text(1));
		// The right button shows the exit prompt. The left button returns to the wall and finishes
		// the manager.
		manager.findViewById(R.id.navigation_right).performClick();
		assertTrue(shadowOf(app).getLatestPopupWindow().getContentView() instanceof ExitPromptView);
		manager.findViewById(R.id.navigation_left).performClick();
		assertEquals(AdWallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(manager.isFinishing());
	}

	@Test
	public void downloadThatCannotGoOnStopsAndServiceRestartsEmpty() throws Exception {
		// the system restarts the sticky service with no intent
		service.get().onStartCommand(null, 0, 1);
		// a server that gives no length
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Length 0 makes the server send a chunked body with no content length. Once started, the
		// task leaves status 2 and must settle at 0.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(new byte[100]);
			exchange.close();
		});
		server.start();
		DownloadTask task = download("http://127.0.0.1:" + server.getAddress().getPort() + "/x.apk", "无长度");
		until(() -> task.started && task.getStatus() != 2);
		assertEquals(0, task.getStatus());
		server.stop(0);
	}

	@Test
	public void finishedTasksMoveToCompletedInAnyOrder() {
		// The tasks are never started. Binding both rows first ties them to the adapter's two
		// group lists.
		DownloadTask a = new DownloadTask(app, FILES + "a.apk", "甲", "a"), b = new DownloadTask(app, FILES + "b.apk", "乙", "b");
		List<List<DownloadTask>> children = Arrays.asList(new ArrayList<DownloadTask>(Arrays.asList(a, b)), new ArrayList<DownloadTask>());
		DownloadListAdapter adapter = new DownloadListAdapter(app, children);
		adapter.getChildView(0, 0, false, null, null);
		adapter.getChildView(0, 1, false, null, null);
		// A second report for a must not move it again. Both tasks end in the completed group, in
		// the order they finished.
		a.listener.onProgress(1, 1, 0);
		a.listener.onProgress(1, 1, 0);
		b.listener.onProgress(1, 1, 0);
		assertEquals(Arrays.asList(Arrays.asList(), Arrays.asList(a, b)), children);
	}

	DownloadManagerActivity open() {
		DownloadManagerActivity activity = Robolectric.setupActivity(DownloadManagerActivity.class);
		list = activity.findViewById(R.id.download_list);
		return activity;
	}

	DownloadTask download(String url, String title) {
		Intent intent = new Intent(app, DownloadService.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		// startCommand runs onStartCommand with this intent. getLast is the task it just added.
		service.withIntent(intent).startCommand(0, 0);
		return service.get().getTasks().getLast();
	}

	static void until(Callable<Boolean> done) throws Exception {
		// Fails once 30 seconds pass without the condition holding, and checks every 20 ms until
		// then.
		for (long end = System.currentTimeMillis() + 30000; !done.call(); Thread.sleep(20)) {
			assertTrue(System.currentTimeMillis() < end);
		}
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * The saved file must match the served file byte for byte.
	 */
	static void assertBytes(DownloadTask task, String name) throws Exception {
		assertArrayEquals(Files.readAllBytes(new File("stubs/appwall/files/" + name + ".apk").toPath()),
				Files.readAllBytes(new File(task.getSavePath()).toPath()));
	}

	/**
	 * Returns null when no row has the title, which is how removals are checked.
	 */
	View row(String name) {
		shadowOf(getMainLooper()).idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (name.equals(text(list.getChildAt(i), R.id.download_name))) return list.getChildAt(i);
		}
		return null;
	}

	String text(int row) {
		shadowOf(getMainLooper()).idle();
		return ((TextView) list.getChildAt(row)).getText().toString();
	}

	/**
	 * Returns null when the row lacks the view, so a header row can be scanned safely.
	 */
	static String text(View row, int id) {
		TextView view = row.findViewById(id);
		return view == null ? null : view.getText().toString();
	}
}

/*
 * Shows views as focusable, centered PopupWindows over an activity's decor view and keeps them in
 * a static list with the newest at index 0. Each popup's PopupDismissListener removes index 0 when
 * it closes, and dismissTop and dismissAll depend on that to shrink the list.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PopupManager {

	/**
	 * Newest first; static, so one list is shared by every caller.
	 */
	static List<PopupWindow> windows = new ArrayList<PopupWindow>();

	public static View show(Activity activity, View contentView) {
		return showWithCallback(activity, contentView, null);
	}

	public static View showAt(Activity activity, View contentView, int height, int animations) {
		return showPopup(activity, contentView, height, null, animations, Gravity.CENTER);
	}

	public static View showPopup(Activity activity, View contentView,
			int height, DismissCallback callback, int animations, int gravity) {
		PopupWindow popupWindow = new PopupWindow(contentView);
		popupWindow.setWidth(height);
		popupWindow.setHeight(height);
		
		popupWindow.setFocusable(true);
		
		popupWindow.setAnimationStyle(animations);
		
		// A background drawable lets a touch outside the popup or the back key dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
		
		popupWindow.showAtLocation(activity.getWindow().getDecorView(),
				gravity, 0, 0);
		
		popupWindow.setOnDismissListener(new PopupDismissListener(callback));
		windows.add(0, popupWindow);
		return popupWindow.getContentView();
	}

	public static View showWithCallback(Activity activity, View contentView,
			DismissCallback callback) {
		return showPopup(activity, contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT, callback, R.style.AnimationPreview, Gravity.CENTER);
	}

	public static void dismissTop() {
		if (windows.size() > 0) {
			windows.get(0).dismiss();
		}
	}

	public static void dismissAll() {
		// Ends because each dismiss fires the listener that removes index 0.
		while (windows.size() > 0) {
			dismissTop();
		}
	}

}

/*
 * Download button handler for AdItemView: it closes the topmost popup, then asks DownloadService
 * to fetch the ad's url under its title and shows a short toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarel.module.download.DownloadService;

import java.util.Map;

class StartDownloadListener implements View.OnClickListener {
    final AdItemView owner;
    final Context context;
    final Map<String, String> params;

    StartDownloadListener(AdItemView view, Context ctx, Map<String, String> map) {
        this.owner = view;
        this.context = ctx;
        this.params = map;
    }

    public void onClick(View view) {
        PopupManager.dismissTop();
        Intent intent = new Intent(this.context, DownloadService.class);
        // params must not be null here; unlike RecommendDownloadListener there is no null check.
        intent.putExtra("url", this.params.get("url"));
        intent.putExtra("title", this.params.get("title"));
        this.context.startService(intent);
        Toast.makeText(this.context, "\u5f00\u59cb\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
    }
}

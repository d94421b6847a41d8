/*
 * Starts the download for one ad row. It sends the row's url and title as extras to
 * DownloadService through the adapter's context and shows a short toast. The map is captured when
 * the row is bound, so each listener always downloads the entry it was created for.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarel.module.download.DownloadService;

import java.util.Map;

class DownloadStartListener implements View.OnClickListener {
	
	final AdListAdapter adapter;
	
	final Map<String, String> item;
	
	DownloadStartListener(final AdListAdapter adapter, final Map<String, String> item){
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.context, DownloadService.class);
		intent.putExtra("url", this.item.get("url"));
		intent.putExtra("title", this.item.get("title"));
		this.adapter.context.startService(intent);
		Toast.makeText(this.adapter.context, "开始下载", Toast.LENGTH_SHORT).show();
	}

}

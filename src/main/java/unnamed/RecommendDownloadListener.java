/*
 * Left-button handler of ExitPromptView: it always closes every popup, and when recommendation
 * params exist it starts DownloadService with the app's url and title, shows a short toast and
 * records an on_recommend analytics event through MobclickAgent carrying the title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasarel.module.download.DownloadService;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

class RecommendDownloadListener implements View.OnClickListener {
    final ExitPromptView owner;
    final Map<String, String> params;

    RecommendDownloadListener(ExitPromptView view, Map<String, String> map) {
        this.owner = view;
        this.params = map;
    }

    public void onClick(View view) {
        PopupManager.dismissAll();
        // Null params mean exit mode, where this button only dismisses.
        if (this.params != null) {
            String title = this.params.get("title");
            Intent intent = new Intent(this.owner.getContext(), DownloadService.class);
            intent.putExtra("url", this.params.get("url"));
            intent.putExtra("title", title);
            this.owner.getContext().startService(intent);
            Toast.makeText(this.owner.getContext(), "\u5f00\u59cb\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
            MobclickAgent.onEvent(this.owner.getContext(), "on_recommend", title);
        }
    }
}

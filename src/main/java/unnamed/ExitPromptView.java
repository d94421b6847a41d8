/*
 * Builds a two-button popup with two modes chosen by whether params is null: a plain exit
 * confirmation, or an app recommendation filled from the params keys icon, title and desc. The
 * left button always goes to RecommendDownloadListener, which closes all popups and starts the
 * recommended download only when params exist, so in exit mode it acts as cancel. The right button
 * always exits the application.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasarel.widget.image.SmartImageView;

import java.util.Map;

public class ExitPromptView extends LinearLayout {

    private View exitPanel, recommendPanel;
    private TextView headerView, titleView, descView;
    private Button leftButton, rightButton;
    private SmartImageView icon;

    public ExitPromptView(Context context, Map<String, String> params) {
        super(context);

        initViews(context, params);

    }

    private void initViews(Context context, Map<String, String> params) {
        LayoutInflater.from(context).inflate(R.layout.exit_prompt, this);
        headerView = (TextView) findViewById(R.id.title);
        icon = (SmartImageView) findViewById(R.id.app_icon);
        titleView = (TextView) findViewById(R.id.app_name);
        descView = (TextView) findViewById(R.id.desc);
        leftButton = (Button) findViewById(R.id.left);
        rightButton = (Button) findViewById(R.id.right);
        recommendPanel = findViewById(R.id.recommend_panel);
        exitPanel = findViewById(R.id.exit_panel);
        leftButton.setOnClickListener(new RecommendDownloadListener(this, params));
        rightButton.setOnClickListener(new ExitClickListener(this));
        headerView.setText(params == null ? "退出提示" : "应用推荐");
        leftButton.setText(params == null ? "取消" : "下载应用");
        rightButton.setText(params == null ? "确认" : "退出程序");
        // Exactly one of the two panels is visible, each chosen from the same null test.
        recommendPanel.setVisibility(params != null ? View.VISIBLE : View.GONE);
        exitPanel.setVisibility(params != null ? View.GONE : View.VISIBLE);
        if (params != null) {
            // The icon is fetched from the URL given under the icon key.
            icon.setImageUrl(params.get("icon"));
            titleView.setText(params.get("title"));
            descView.setText(params.get("desc"));
        }
    }

}

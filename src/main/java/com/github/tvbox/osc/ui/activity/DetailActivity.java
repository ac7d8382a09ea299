/*
 * Fills the detail screen from the video held in App.instance.vodInfo and wires three popups. The
 * title's right-drawable listener shows the title's text in a ContentPopUp, the play row opens the
 * episode chooser, and the scale row opens the player settings popup with playerConfig.
 */
package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.tvbox.keshitv.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.view.ChoosePlayPopUp;
import com.github.tvbox.osc.ui.view.ContentPopUp;
import com.github.tvbox.osc.ui.view.DrawableTextView;
import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;
import com.github.tvbox.osc.ui.view.SettingItemView;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/** The screen of App's vodInfo: its name, its episodes and the player's settings. */
public class DetailActivity extends AppCompatActivity {
    /** The player's settings; "sc" is the scale mode. */
    public final JSONObject playerConfig = new JSONObject(Collections.singletonMap("sc", 0));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        DrawableTextView name = findViewById(R.id.tvName);
        SettingItemView play = findViewById(R.id.tvPlay);
        VodInfo vodInfo = App.instance.vodInfo;
        // With no vodInfo, the title and the play row keep whatever the layout gives them.
        if (vodInfo != null) {
            name.setText(vodInfo.name);
            // The episodes are the list under the current playFlag. A null map, an unknown flag or
            // an index at or past the end leaves the subtitle unset; for example, playIndex 3 on a
            // three-episode list.
            List<VodInfo.VodSeries> series = vodInfo.seriesMap == null ? null : vodInfo.seriesMap.get(vodInfo.playFlag);
            if (series != null && vodInfo.playIndex < series.size()) {
                play.setSubTitle(series.get(vodInfo.playIndex).name);
            }
        }
        name.setDrawableRightListener(view -> {
            ContentPopUp popUp = new ContentPopUp(this);
            popUp.contentText.setText(view.getText());
            popUp.showPopupWindow(view);
        });
        play.setOnClickListener(view -> new ChoosePlayPopUp(this).showPopupWindow(view));
        findViewById(R.id.tvScaleType).setOnClickListener(view -> new PlayerMoreFucPop(this, playerConfig).showPopupWindow(view));
    }
}

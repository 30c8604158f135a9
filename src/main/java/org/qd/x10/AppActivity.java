package org.qd.x10;

import android.app.Activity;
import android.os.Bundle;

import org.xo.libs.NativeADUtils;

/**
 * The game's Activity: hands itself and the ad ids to NativeADUtils, then starts the ad SDK.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids are stored here and read by initAD and by later video loads, so this call must
        // come first.
        NativeADUtils.initWithActivity(this, getString(R.string.ad_app_id),
                getString(R.string.ad_video_id), getString(R.string.ad_banner_id));
        NativeADUtils.initAD();
    }

}

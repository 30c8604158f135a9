package org.qd.x10;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xo.libs.NativeADUtils;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** NativeADUtils's state outlives a test: plays any video left loaded, with no video id to load the next. */
    public static void noVideoLoaded() {
        // The ids are empty, so the video this shows is not replaced and the next test starts with
        // none loaded.
        NativeADUtils.initWithActivity(Robolectric.buildActivity(Activity.class).setup().get(), "", "", "");
        NativeADUtils.showVideoAD();
        // Drops the script this show sent, so gameWasTold holds only the calling test's scripts.
        ShadowLog.clear();
    }

    /** The scripts the game was sent through the Cocos bridge. */
    public static List<String> gameWasTold() {
        // The bridge stub logs each script under this tag instead of running it.
        return ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    /** initAD attaches its banner container last to the content view. */
    public static FrameLayout bannerContainer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This holds only while nothing is added to the content view after initAD.
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void startAttachesTheBannerContainerAndLoadsARewardVideo() {
        // Without this, a video left loaded by an earlier test could answer the show below.
        noVideoLoaded();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer(activity).getLayoutParams();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
        NativeADUtils.showVideoAD();
        // The one load made at start gives one video, and showing it rewards the game.
        assertEquals(List.of("window.xo.adUtils.showVideoCallBack()"), gameWasTold());
    }

}

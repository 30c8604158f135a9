/*
 * Exercises NativeADUtils under Robolectric with the stub ad SDK, reading results from the scripts
 * the stub Cocos bridge logs and from the banner container initAD attaches. Its static state
 * outlives each test, so the video tests first call noVideoLoaded.
 */
package org.xo.libs;

import static org.junit.Assert.assertEquals;
import static org.qd.x10.AppActivityTest.bannerContainer;
import static org.qd.x10.AppActivityTest.gameWasTold;
import static org.qd.x10.AppActivityTest.noVideoLoaded;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.qd.x10.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NativeADUtilsTest {

    /**
     * Makes the same two calls, in the same order, as AppActivity.onCreate, but with chosen ids,
     * so one id can be emptied to make the stub init or load fail.
     */
    private static Activity startWith(String appId, String videoId, String bannerId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeADUtils.initWithActivity(activity, appId, videoId, bannerId);
        NativeADUtils.initAD();
        return activity;
    }

    @Test
    public void rewardVideoRewardsTheGameAndLoadsTheNextOne() {
        noVideoLoaded();
        Robolectric.buildActivity(AppActivity.class).setup().get();

        // Both shows reward the game, so closing the first video must have loaded a second.
        NativeADUtils.showVideoAD();
        NativeADUtils.showVideoAD();
        assertEquals(List.of("window.xo.adUtils.showVideoCallBack()", "window.xo.adUtils.showVideoCallBack()"),
                gameWasTold());
    }

    @Test
    public void noVideoToShowWhenInitOrLoadFailsUntilTheRetriedLoadSucceeds() {
        noVideoLoaded();
        // An empty app id fails the stub init, so there is no video to show.
        startWith("", "video", "banner");
        NativeADUtils.showVideoAD();
        // With the app id set and the video id empty, init succeeds but the load fails.
        Activity activity = startWith("app", "", "banner");
        NativeADUtils.showVideoAD();
        // Only the ids change, with no new initAD; the video appears once 30 seconds of
        // main-looper time pass, so the failed load is retried on a delayed task.
        NativeADUtils.initWithActivity(activity, "app", "video", "banner");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        NativeADUtils.showVideoAD();
        assertEquals(List.of("window.xo.adUtils.noVideoToShow()", "window.xo.adUtils.noVideoToShow()",
                "window.xo.adUtils.showVideoCallBack()"), gameWasTold());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerIsShownAtScreenWidthRemovedOnDislikeAndHidden() {
        FrameLayout container = bannerContainer(Robolectric.buildActivity(AppActivity.class).setup().get());

        NativeADUtils.showBannerAD(true);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        View banner = container.getChildAt(0);
        // The screen's 320 dp at density 2, and 150/600 of that high.
        assertEquals(640, banner.getLayoutParams().width);
        assertEquals(160, banner.getLayoutParams().height);
        // The stub turns a click into the dislike choice, which must remove the banner.
        banner.performClick();
        assertEquals(0, container.getChildCount());

        NativeADUtils.showBannerAD(true);
        // Hiding removes the banner as well as hiding the container.
        NativeADUtils.showBannerAD(false);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void emptyBannerIdLoadsNothing() {
        Activity activity = startWith("app", "video", "banner");
        NativeADUtils.showBannerAD(true);
        NativeADUtils.initWithActivity(activity, "app", "video", "");

        // The load with an empty id fails, yet the banner shown earlier stays.
        NativeADUtils.showBannerAD(true);
        assertEquals(1, bannerContainer(activity).getChildCount());
    }

}

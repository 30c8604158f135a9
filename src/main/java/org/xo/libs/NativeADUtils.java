/*
 * Connects a Cocos game's JavaScript side to the TTAdSdk ad SDK for rewarded videos and a bottom
 * banner. initWithActivity must run first to store the activity and the app, video and banner slot
 * ids; initAD then starts the SDK, measures the screen and attaches an empty banner container to
 * the activity. Once the SDK reports a successful init, a rewarded video is preloaded, and it is
 * loaded again after each close or retried after an error. showVideoAD plays it only when both the
 * ad object and its cached flag are set. Results reach the game as JavaScript calls evaluated on
 * the game thread, and all state is held in static fields shared by these calls.
 */
package org.xo.libs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.List;

import org.qd.x10.R;

public class NativeADUtils {
    /**
     * Set by initWithActivity and used by almost every other method, so it must be set before any
     * other call.
     */
    private static Activity activity;
    /**
     * The slot ids start empty; showBannerAD treats an empty bannerId as no banner configured and
     * only records the visibility flag.
     */
    private static String appId = "";
    private static String videoId = "";
    private static String bannerId = "";
    /**
     * This ad and rewardVideoIsLoaded together gate showVideoAD: the ad is stored on load, the
     * flag becomes true only once the SDK reports caching, and both are cleared on close.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    private static boolean rewardVideoIsLoaded;
    private static FrameLayout bannerViewContainer;
    /**
     * Screen width in dp, computed in initAD and used to size each banner request.
     */
    private static int screenWidth;
    /**
     * The last visibility the game asked for; it is read when a banner finishes rendering, because
     * rendering completes asynchronously after showBannerAD returns.
     */
    private static boolean showBannerFlag = false;

    /**
     * Stores the activity and ids only; no SDK work happens until initAD.
     */
    public static void initWithActivity(Activity act, String aid, String vid, String bid) {
        activity = act;
        initId(aid, vid, bid);
    }

    private static void initId(String aid, String vid, String bid) {
        appId = aid;
        videoId = vid;
        bannerId = bid;
    }

    public static void initAD() {
        Log.e("TAGG", "初始化广告sdk");

        //获取屏幕宽高
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp by dividing by density, e.g. 1080 px at density 3.0 gives 360 dp;
        // the int cast drops any fraction.
        screenWidth = (int)(widthPixels/density);
        //初始化sdk
        TTAdSdk.init(activity,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(false) //是否使用TextureView控件播放视频
                        .appName(activity.getString(R.string.app_name))
                        .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(false)
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI) //允许直接下载的网络状态集合
                        .supportMultiProcess(false) //是否支持多进程
                        .asyncInit(true)
                        .build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        // The first rewarded video is requested only after the asynchronous init
                        // succeeds; since fail does nothing, a failed init leaves no video loaded
                        // and showVideoAD answers with noVideoToShow.
                        loadVideoAD();
                    }

                    @Override
                    public void fail(int i, String s) {
                    }
                });

        TTAdSdk.getAdManager().createAdNative(activity);
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The wrap-content container sits at the bottom centre of the screen.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM;
        bannerViewContainer = new FrameLayout(activity);
        // addContentView layers the container over the existing content instead of replacing it,
        // so the banner floats above the game view.
        activity.addContentView(bannerViewContainer, layoutParams);

    }

    /**
     * Each call creates a fresh TTAdNative and asks for a rewarded video in preload mode; the
     * result arrives through the listener callbacks, not as a return value.
     */
    private static void loadVideoAD() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(videoId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)
                .setUserID("REWARD_VIDEO") //用户id
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .setMediaExtra("media_extra")
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
                .build();
        //请求激励视频广告
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A failed request (network error, no fill) is retried after 30 seconds, so one
                // failure doesn't leave the session without reward videos.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadVideoAD();
                    }
                }, 30 * 1000);
            }

            //广告素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is stored at once, but showVideoAD still waits for onRewardVideoCached to
                // set the flag.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Both fields are cleared before reloading, so showVideoAD reports no
                        // video until the next ad is cached and a shown ad is never shown again.
                        mttRewardVideoAd = null;
                        rewardVideoIsLoaded = false;
                        loadVideoAD();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    //奖励验证回调，rewardVerify：是否有效
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a verified reward notifies the game; closing the ad or a failed
                        // verification sends no JavaScript callback.
                        if(rewardVerify) {
                            videoHasPlayed();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                });
            }

            //视频缓存完成
            @Override
            public void onRewardVideoCached() {
                // Both caching overloads set the same flag, so whichever one the SDK invokes marks
                // the video as ready.
                rewardVideoIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                rewardVideoIsLoaded = true;
            }
        });
    }

    public static void showVideoAD() {
        // The check and the show run on the UI thread; each call either shows the ad or, when no
        // cached ad is ready, tells the game through noVideoToShow.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((mttRewardVideoAd != null) && rewardVideoIsLoaded){
                    mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                } else {
                    callNativeFunction("window.xo.adUtils.noVideoToShow()");
                }
            }
        });
    }

    private static void videoHasPlayed() {
        callNativeFunction("window.xo.adUtils.showVideoCallBack()");
    }

    /**
     * Requests a banner at full screen width with a 600:150 ratio, e.g. 360 dp wide gives
     * 360*150/600 = 90 dp high, with integer division truncating.
     */
    private static void loadBanner() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(screenWidth, screenWidth * 150/600) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(600, 150)
                .setAdCount(3)
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
                .build();
        //请求banner广告，加载到广告后进行渲染
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load clears any banner still on screen.
                bannerViewContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Three ads are requested but only the first is rendered; its view is added to the
                // container later, in onRenderSuccess.
                TTNativeExpressAd mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(30*1000); //轮播间隔时间
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    private static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces any previous banner with the new view. Visibility follows
                // showBannerFlag at render time, so if the game asks to hide the banner while it
                // is loading, the new banner still stays hidden.
                bannerViewContainer.removeAllViews();
                bannerViewContainer.addView(view);
                if(showBannerFlag) {
                    bannerViewContainer.setVisibility(View.VISIBLE);
                } else {
                    bannerViewContainer.setVisibility(View.GONE);
                }
            }
        });

        //dislike设置
        bindDislike(ad);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }


    private static void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Picking a dislike reason removes the banner; the container keeps its visibility
                // but stays empty until the next showBannerAD(true).
                bannerViewContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The flag is recorded before the empty-id check, so it still controls any render in progress.
     * Each show request loads a new banner, and a hide request clears the container and sets it
     * GONE; both run on the UI thread.
     */
    public static void showBannerAD(boolean show) {
        showBannerFlag = show;
        if("".equalsIgnoreCase(bannerId)) {
            return;
        }
        if (show) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerViewContainer.removeAllViews();
                    bannerViewContainer.setVisibility(View.GONE);
                }
            });
        }
    }



    /**
     * Callers run on the UI thread or inside SDK callbacks, so evaluation is handed to the game
     * thread; the named window.xo.adUtils functions must exist on the JavaScript side.
     */
    private static void callNativeFunction(final String func) {
        CocosHelper.runOnGameThread(new Runnable(){
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString(func);
            }
        });
    }

}

// Stand-in for the ad SDK's entry point: init fails without an app id and succeeds otherwise.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config.appId == null || config.appId.isEmpty()) {
            callback.fail(4000, "app id is empty");
        } else {
            callback.success();
        }
    }

    public static AdManager getAdManager() {
        return new AdManager();
    }

    public static class AdManager {

        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }

        /**
         * Empty here, while the real SDK may ask the user for permissions.
         */
        public void requestPermissionIfNecessary(Context context) {
        }
    }
}

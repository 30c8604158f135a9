package org.xo.libs;

import org.qd.x10.BuildConfig;

/**
 * Exposes the store channel to the game.
 */
public class NativeUtils {

    /**
     * Starts as BuildConfig.CHANNEL but is a separate, mutable value.
     */
    public static String channel = BuildConfig.CHANNEL;

    public static String getAppStoreChannelID() {
        return channel;
    }

}

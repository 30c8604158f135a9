package org.xo.libs;

/**
 * Exposes the store channel to the game.
 */
public class NativeUtils {

    /**
     * Matches BuildConfig.CHANNEL but is a separate, mutable value.
     */
    public static String channel = "3839";

    public static String getAppStoreChannelID() {
        return channel;
    }

}

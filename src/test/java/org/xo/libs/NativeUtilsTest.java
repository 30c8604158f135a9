/*
 * Checks that the store channel NativeUtils reports equals the CHANNEL constant in the build's
 * generated config.
 */
package org.xo.libs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.qd.x10.BuildConfig;

public class NativeUtilsTest {

    @Test
    public void storeChannelIsTheBuildChannel() {
        assertEquals(BuildConfig.CHANNEL, NativeUtils.getAppStoreChannelID());
    }

}

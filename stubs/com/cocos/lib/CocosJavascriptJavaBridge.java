// Stand-in for the Cocos engine's JavaScript bridge: the game's JavaScript engine is not here, so
// each script the game is sent is written to Android's log instead.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("CocosJavascriptJavaBridge", script);
    }

}

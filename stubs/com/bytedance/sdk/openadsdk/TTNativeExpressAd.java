// Stand-in for the ad SDK's banner: render() makes a plain view of one solid colour at the slot's
// express size, and a click on it stands for the user's dislike choice.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public int getInteractionType() {
        return 2;
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 160, 0));
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(slot.expressWidth * density),
                Math.round(slot.expressHeight * density)));
        // A click here acts as the dislike choice and never calls onAdClicked, unlike the real
        // banner, whose click counts as an ad click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dislikeCallback.onSelected(0, "dislike", false);
            }
        });
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }
}

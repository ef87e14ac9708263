// Stand-in for the Umeng push SDK's PushAgent: every request succeeds, reported on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Does nothing here, whereas the Umeng SDK records the app start for its push statistics.
     */
    public void onAppStart() {
    }

    public void enable(IUmengCallback callback) {
        handler.post(callback::onSuccess);
    }

    public void disable(IUmengCallback callback) {
        handler.post(callback::onSuccess);
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        handler.post(() -> callback.onMessage(true, "alias added"));
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        handler.post(() -> callback.onMessage(true, "alias deleted"));
    }
}

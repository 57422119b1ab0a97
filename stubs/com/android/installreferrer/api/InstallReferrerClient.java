// Stand-in for the Play Store's install referrer client: it answers from the store's record of this
// install, which a run or a test sets; with none set, setup answers FEATURE_NOT_SUPPORTED.
package com.android.installreferrer.api;

import android.content.Context;
import android.util.Log;

public class InstallReferrerClient {

    /** The store's record of this install; null when the store has none. */
    public static ReferrerDetails storeRecord;

    private boolean ready;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        ready = storeRecord != null;
        listener.onInstallReferrerSetupFinished(
                ready ? InstallReferrerResponse.OK : InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
    }

    public void endConnection() {
        ready = false;
        Log.d("InstallReferrerClient", "endConnection");
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Returns the record even when not ready; the Play library throws IllegalStateException then.
     */
    public ReferrerDetails getInstallReferrer() {
        return storeRecord;
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
    }
}

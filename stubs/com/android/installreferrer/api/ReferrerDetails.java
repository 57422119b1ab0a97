// Stand-in for the Play Store's install referrer details: the record a run or a test gives.
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;
    private final boolean googlePlayInstantParam;
    private final long installBeginTimestampSeconds;
    private final long referrerClickTimestampSeconds;

    /**
     * This stub takes the four values directly, whereas the library's ReferrerDetails is built
     * from a Bundle.
     */
    public ReferrerDetails(String installReferrer, boolean googlePlayInstantParam,
                           long installBeginTimestampSeconds, long referrerClickTimestampSeconds) {
        this.installReferrer = installReferrer;
        this.googlePlayInstantParam = googlePlayInstantParam;
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
    }

    public String getInstallReferrer() { return installReferrer; }

    public boolean getGooglePlayInstantParam() { return googlePlayInstantParam; }

    public long getInstallBeginTimestampSeconds() { return installBeginTimestampSeconds; }

    public long getReferrerClickTimestampSeconds() { return referrerClickTimestampSeconds; }
}

/*
 * Holds one provider name d, a value f, a listener c and a looper e. a() passes the location
 * system service to the apply of an r built from this object, and logs anything thrown instead of
 * passing it on.
 */
package io.appmetrica.analytics.location.impl;

import android.content.Context;
import android.location.LocationListener;
import android.os.Looper;
import android.util.Log;

/**
 * Location updates for one provider; r applies them to the system LocationManager.
 */
public final class t {

    public final Context a;

    public final LocationListener c;

    public final String d;

    public final Looper e;

    public final long f;

    public t(final Context a, final String d, final long f, final LocationListener c, final Looper e) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public final void a() {
        try {
            new r(this).apply(a.getSystemService(Context.LOCATION_SERVICE));
        } catch (final Throwable th) {
            Log.e("t", "requestLocationUpdates", th);
        }
    }

}

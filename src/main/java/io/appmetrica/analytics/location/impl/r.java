package io.appmetrica.analytics.location.impl;

import android.location.LocationManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import kotlin.Unit;

public final class r implements FunctionWithThrowable {

    public final t a;

    public r(final t a) {
        this.a = a;
    }

    @Override
    public final Object apply(final Object o) {
        final LocationManager locationManager = (LocationManager) o;
        locationManager.requestLocationUpdates(
            a.d, a.f, 0.0f, a.c, a.e);
        return Unit.INSTANCE;
    }

}

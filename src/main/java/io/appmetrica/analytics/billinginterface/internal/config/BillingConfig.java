package io.appmetrica.analytics.billinginterface.internal.config;

/**
 * Billing settings handed to the monitor and on to the connection listener.
 */
public final class BillingConfig {
}

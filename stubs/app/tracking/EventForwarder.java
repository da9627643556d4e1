// Stand-in for an analytics SDK's event bundle forwarder (the SDK branch of MultiListener).
package app.tracking;

import app.analytics.BundleListener;

/** Hands event bundles on to its receiver. */
public class EventForwarder {
    public BundleListener receiver;

    public EventForwarder(BundleListener receiver) {
        this.receiver = receiver;
    }
}

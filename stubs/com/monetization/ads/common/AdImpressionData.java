// Stand-in for the Yandex mobile ads SDK internals (outside code, not available here): only the members this app calls.
package com.monetization.ads.common;

public class AdImpressionData {
}

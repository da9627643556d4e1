// Stand-in for the Yandex mobile ads SDK (outside code, not available here): only the members this app calls.
package com.yandex.mobile.ads.impl;

public class d00 {
}

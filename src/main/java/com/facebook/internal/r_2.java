// The app's own code under a shrinker's name (not the Facebook SDK): the product list cache of PremiumDialog and the shop.
package com.facebook.internal;

import com.android.billingclient.api.ProductDetails;

import java.util.Arrays;
import java.util.List;

/** The store's product list, cached for the premium and shop dialogs. */
public final class r_2 {
    private static final r_2 INSTANCE = new r_2();

    /** The cached products; null until the store answered. */
    public List<ProductDetails> b;

    public static r_2 c() {
        return INSTANCE;
    }

    /** The ids of the products the app sells. */
    public static List<String> d() {
        return Arrays.asList("vip", "items_small_pack", "items_large_pack");
    }

    /** The cached product with this id, or null. */
    public ProductDetails e(String productId) {
        List<ProductDetails> list = b;
        if (list == null) return null;
        for (ProductDetails p : list) {
            if (productId.equals(p.getProductId())) return p;
        }
        return null;
    }
}

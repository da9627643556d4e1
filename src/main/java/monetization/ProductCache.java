/*
 * Holds the store's product details between dialogs. productIds lists what to query, products
 * holds the store's answer once it is set from outside, and findProduct looks one product up by
 * id.
 */
package monetization;

import com.android.billingclient.api.ProductDetails;

import java.util.Arrays;
import java.util.List;

/** The store's product list, cached for the premium and shop dialogs. */
public final class ProductCache {
    private static final ProductCache INSTANCE = new ProductCache();

    /** The cached products; null until the store answered. */
    public List<ProductDetails> products;

    public static ProductCache getInstance() {
        return INSTANCE;
    }

    /** The ids of the products the app sells. */
    public static List<String> productIds() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove ids.
        return Arrays.asList("vip", "items_small_pack", "items_large_pack");
    }

    /** The cached product with this id, or null. */
    public ProductDetails findProduct(String productId) {
        // Reading the field once keeps the search on one list even if another thread replaces it
        // meanwhile. productId must not be null.
        List<ProductDetails> list = products;
        if (list == null) return null;
        for (ProductDetails p : list) {
            if (productId.equals(p.getProductId())) return p;
        }
        return null;
    }
}

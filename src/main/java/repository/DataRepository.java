/*
 * Loads the bundled picture catalog once. load reads the asset as UTF-8 text, and parse turns it
 * into an AllFactory of categories and items. Only a successful parse sets data and posts the
 * event. Any read or parse error leaves data null, so a later load tries again.
 */
package repository;

import android.content.Context;

import com.calvofen.jesus.GameApp;
import com.calvofen.jesus.item.AllFactory;
import com.calvofen.jesus.item.CommonData;
import com.calvofen.jesus.item.DataResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** The picture catalog (asset data/catalog.json); once loaded it posts DataResponseEvent(0). */
public final class DataRepository {
    public static final String CATALOG = "data/catalog.json";
    private static final DataRepository INSTANCE = new DataRepository();

    /** Categories and their pictures, null until loaded. */
    public volatile AllFactory data;

    public static DataRepository getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized plus the null check means concurrent callers load only once. The event is
     * posted on the calling thread.
     */
    public synchronized void load() {
        if (data != null) return;
        try {
            data = parse(readAsset(GameApp.instance, CATALOG));
            EventBus.getDefault().post(new DataResponseEvent(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static AllFactory parse(String json) throws Exception {
        AllFactory factory = new AllFactory();
        // categories, each name, items and id are required. getString throws on a missing one,
        // which aborts the whole parse, while xtag and flag fall back to empty strings.
        JSONArray categories = new JSONObject(json).getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject c = categories.getJSONObject(i);
            AllFactory.Category category = new AllFactory.Category(c.getString("name"));
            JSONArray items = c.getJSONArray("items");
            for (int j = 0; j < items.length(); j++) {
                JSONObject it = items.getJSONObject(j);
                category.getItems().add(new CommonData(it.getString("id"), it.optString("xtag"), it.optString("flag")));
            }
            factory.categories.add(category);
        }
        return factory;
    }

    static String readAsset(Context context, String path) throws Exception {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Bytes are collected before decoding, so a character split across two 8 KB reads
            // still decodes correctly.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}

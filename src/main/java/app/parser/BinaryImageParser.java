/*
 * Parses one binary-image record from a crash-report JSON stream into a BinaryImage, and also
 * serves as an instance factory and two validators by delegating to outside helpers. parse
 * requires baseAddress, size and name, treats uuid as optional and skips any other key. The two
 * static helpers are small string and map utilities.
 */
package app.parser;

import android.util.Base64;
import android.util.JsonReader;

import app.components.DependencyContainer;
import app.components.InstanceFactory;
import app.report.BinaryImage;
import app.report.CrashReport;
import app.reportjson.ReportJsonTransform;
import app.text.TextUtil;

import com.google.firebase.perf.FirebasePerfRegistrar;
import com.yandex.div.internal.parser.JsonParser;
import com.yandex.div.internal.parser.JsonTopologicalSorting;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public final class BinaryImageParser implements InstanceFactory, ReportJsonTransform.ObjectParser, ListValidator, ValueValidator {

    // Reads one binary image object; "uuid" arrives Base64-encoded.
    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        Long l2 = null;
        String str2 = null;
        Long l3 = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "baseAddress":
                    l2 = jsonReader.nextLong();
                    continue;
                case "uuid":
                    // Flag 2 is Base64.NO_WRAP; the decoded bytes become text in
                    // CrashReport.CHARSET, and malformed Base64 makes decode throw
                    // IllegalArgumentException.
                    str2 = new String(Base64.decode(jsonReader.nextString(), 2), CrashReport.CHARSET);
                    continue;
                case "name":
                    str = jsonReader.nextString();
                    if (str != null) {
                        // This break leaves only the switch, not the while loop, so reading goes
                        // on with the next key.
                        break;
                    } else {
                        throw new NullPointerException("Null name");
                    }
                case "size":
                    l3 = jsonReader.nextLong();
                    continue;
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        // Missing names are collected so one exception lists them all; example: an object holding
        // only name gives "Missing required properties: baseAddress size".
        String str3 = l2 == null ? " baseAddress" : "";
        if (l3 == null) {
            str3 = str3.concat(" size");
        }
        if (str == null) {
            str3 = TextUtil.concat(str3, " name");
        }
        if (str3.isEmpty()) {
            return new BinaryImage(str, str2, l2, l3);
        }
        throw new IllegalStateException("Missing required properties:".concat(str3));
    }

    @Override
    public Object convert(DependencyContainer container) {
        return FirebasePerfRegistrar.a(container);
    }

    /**
     * Returns str, then str2, then c: appendChars('!', "ab", "cd") gives "abcd!".
     */
    public static String appendChars(char c, String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Maps str to i and str2 to i2 as boxed Integers; if the two keys are equal, i2 overwrites i.
     */
    public static void putPair(int i, HashMap map, String str, int i2, String str2) {
        map.put(str, i);
        map.put(str2, i2);
    }

    @Override
    public boolean isValid(Object obj) {
        // Non-String input fails the cast with ClassCastException before any check runs.
        return JsonTopologicalSorting.b((String) obj);
    }

    @Override
    public boolean isValid(List list) {
        return JsonParser.c(list);
    }
}

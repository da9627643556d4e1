/*
 * Calls helper routines directly with small inputs, under Robolectric so a real Context,
 * preferences and files dir exist, and compares the results with exact expected values. The
 * covered helpers are ProfileUtils paths, preferences and counters, RSA signature checks, JSON and
 * serial-descriptor builders, LoadingDialog, the binary-image JSON parser, the settings cache
 * reader, report writing, ValueHolder, queue persistence, task listeners, app-event logging and
 * date formatters. The expected strings therefore record each helper's exact output format.
 * Failure cases go through a local assertThrows that matches the exception message word for word.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.widget.TextView;

import app.callbacks.AppUtils;
import app.callbacks.MultiListener;
import app.callbacks.ValueHolder;
import app.dialog.LoadingDialog;
import app.parser.BinaryImageParser;
import app.report.BinaryImage;
import app.runnables.ActionRunnable;
import app.settings.SettingsCacheReader;
import app.tasks.MultiTaskRunner;
import buffer.SegmentedBytes;
import com.airbnb.lottie.j0_2;
import com.calvofen.jesus.orm.ObjectBoxUtils;
import com.cat.paint.by.number.colorjoy.R;
import com.facebook.appevents.g_2;
import com.facebook.appevents.k_2;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import kotlinx.serialization.descriptors.e_2;
import kotlinx.serialization.descriptors.f_2;
import kotlinx.serialization.descriptors.j_2;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import queue.PersistedQueue;
import util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Robolectric gives each test a new application, so its preferences and files start empty.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Some helpers are reached through this companion object, others as static methods on
     * ProfileUtils.
     */
    private final ProfileUtils.Companion pu = ProfileUtils.Companion;

    /**
     * Checks the exact message of the RuntimeException. The AssertionError from fail is not a
     * RuntimeException, so it escapes the catch and fails the test.
     */
    private static void assertThrows(String message, Runnable r) {
        try {
            r.run();
            fail("no throw: " + message);
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void profileUtilsComputeWhatTheirCommentsSay() throws Exception {
        // Every per-work file sits under filesDir/works/<id>, as 1.data, 2.data, 3.png, 5.jpg or
        // 5.mp4.
        String root = new File(ctx.getFilesDir(), "works/7").getAbsolutePath();
        assertEquals(root + "/1.data", ProfileUtils.getPrimaryDataPath(ctx, "7"));
        assertEquals(root + "/2.data", ProfileUtils.getSecondaryDataPath(ctx, "7"));
        assertEquals(root + "/3.png", ProfileUtils.getPngImagePath(ctx, "7"));
        assertEquals(root + "/5.jpg", pu.getImagePath(ctx, "7"));
        assertEquals(root + "/5.mp4", ProfileUtils.getVideoPath(ctx, "7"));

        assertFalse(ProfileUtils.wasCheckedToday(ctx));
        Calendar c = Calendar.getInstance();
        // The key is written with Calendar.MONTH, which counts from 0, so it matches only the
        // exact format the helper compares against.
        PrefsUtils.putString(ctx, "sp:year:month:day", c.get(Calendar.YEAR) + "/" + c.get(Calendar.MONTH) + "/" + c.get(Calendar.DAY_OF_MONTH));
        assertTrue(ProfileUtils.wasCheckedToday(ctx));

        ProfileUtils.appendWatchedVideo(ctx, "a");
        ProfileUtils.appendWatchedVideo(ctx, "b");
        // Each append adds "|" and the id, so two appends give "|a|b".
        assertEquals("|a|b", PrefsUtils.getString(ctx, "sp:watch:video"));

        // With no rewards changed, the hint count shows START_HINT.
        assertEquals(String.valueOf(ObjectBoxUtils.START_HINT), ProfileUtils.getUserAssetsHint(ctx));
        ObjectBoxUtils.updateBucket(-100);
        // A bucket pushed to -100 reads as "+".
        assertEquals("+", ProfileUtils.getUserAssetsBucket(ctx));
        // After setPrefEnabled, both counts read as "∞".
        ProfileUtils.setPrefEnabled(ctx);
        assertEquals("∞", ProfileUtils.getUserAssetsHint(ctx));
        assertEquals("∞", ProfileUtils.getUserAssetsBucket(ctx));

        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair keys = gen.generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("payload".getBytes("UTF-8"));
        // The signature is URL-safe Base64 without line breaks. The key is a PEM block whose
        // DEFAULT-encoded body already ends in a newline before the END line.
        String sig = Base64.encodeToString(signer.sign(), Base64.URL_SAFE | Base64.NO_WRAP);
        String pem = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT) + "-----END PUBLIC KEY-----\n";
        assertTrue(pu.verifySignature(pu.parsePublicKey(pem), "payload", sig));
        // Changing one letter of the payload must fail verification.
        assertFalse(pu.verifySignature(pu.parsePublicKey(pem), "payloaD", sig));

        // "TRUE" parses in any case, and a number primitive gives null rather than false.
        assertEquals(Boolean.TRUE, pu.parseBoolean(pu.toJsonString("TRUE")));
        assertEquals(Boolean.FALSE, pu.parseBoolean(pu.toJsonString("false")));
        assertNull(pu.parseBoolean(pu.toJsonNumber(1)));
        // The slash is kept unescaped.
        assertEquals("\"a/b\"", pu.toJsonString("a/b").toString());
        assertEquals("2.5", pu.toJsonNumber(2.5).toString());

        // The expected 10 fixes which bound wins when the lower bound exceeds the upper.
        assertEquals(10, pu.clamp(5, 10, 3));
        // The segment ends are cumulative (3, 7, 10), and the trailing zeros are never reached.
        // Offsets 4 and 6 fall in segment 1 (3 to 6) and offset 9 in segment 2 (7 to 9).
        SegmentedBytes seg = new SegmentedBytes(new byte[3][], new int[]{3, 7, 10, 0, 0, 0});
        assertEquals(1, pu.segmentIndex(seg, 4));
        assertEquals(1, pu.segmentIndex(seg, 6));
        assertEquals(2, pu.segmentIndex(seg, 9));
        assertEquals(new File(ctx.getFilesDir(), "datastore/settings"), pu.getDataStoreFile(ctx, "settings"));
        assertTrue(pu.isMediaContentUri(Uri.parse("content://media/external/images/1")));

        int[] numbers = new int[6];
        byte[] marks = new byte[6];
        // Numbers are the costs rounded up: 1.2 and 1.5 become 2, and 3 and 5 stay. The return
        // value is their minimum, 2, and marks are 1 exactly where the rounded cost equals that
        // minimum.
        assertEquals(2, pu.fillMinCosts(new float[]{1.2f, 2, 2, 3, 5, 1.5f}, numbers, marks));
        assertEquals("[2, 2, 2, 3, 5, 2] [1, 1, 1, 0, 0, 1]", Arrays.toString(numbers) + " " + Arrays.toString(marks));
        // These cases fix the results for ASCII, digit-only and non-ASCII text; four non-ASCII
        // characters give 5.
        assertEquals(3, pu.findBreakIndex("AB", 2, 3));
        assertEquals(0, pu.findBreakIndex("1234", 0, 0));
        assertEquals(5, pu.findBreakIndex("\u00e9\u00e9\u00e9\u00e9", 0, 0));
        assertEquals(4, pu.findBreakIndex("ABCD", 0, 4));

        // Elements are added by name in the builder lambda. Outer gets x and y, so it has 2
        // elements, element 1 is y and its kind is CLASS.
        e_2 inner = pu.buildSerialDescriptor("Inner", new e_2[0], b -> null);
        f_2 d = pu.buildSerialDescriptor("Outer", new e_2[]{inner}, b -> {
            b.a("x", inner);
            b.a("y", inner);
            return null;
        });
        assertEquals("Outer CLASS 2 y", d.getSerialName() + " " + d.getKind() + " " + d.getElementsCount() + " " + d.getElementName(1));
        assertEquals(inner, d.a.get(0));
        // The kind passed in is the kind reported.
        f_2 list = pu.buildDescriptorWithKind("L", j_2.b_2.a, new e_2[0], b -> null);
        assertEquals(j_2.b_2.a, list.getKind());
    }

    @Test
    public void loadingDialogSpinsItsIconAndContinueCloses() {
        // The dialog is given a bare activity built and set up by Robolectric.
        LoadingDialog dialog = new LoadingDialog(Robolectric.buildActivity(Activity.class).setup().get());
        boolean[] closed = {false};
        dialog.dismissListener = () -> closed[0] = true;
        dialog.show();
        // Showing the dialog starts an animation on the icon background.
        assertNotNull(dialog.findViewById(R.id.icon_bg).getAnimation());
        TextView next = dialog.findViewById(R.id.tv_continue);
        assertEquals("Continue", next.getText().toString());
        // Continue both dismisses the dialog and runs dismissListener.
        next.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(closed[0]);
    }

    @Test
    public void helperChecksThrowTheirMessages() {
        // A name of only spaces fails the same way as an empty one.
        assertThrows("Blank serial names are prohibited", () -> pu.buildSerialDescriptor(" ", new e_2[0], b -> null));
        assertThrows("Blank serial names are prohibited", () -> pu.buildDescriptorWithKind("", j_2.b_2.a, new e_2[0], b -> null));
        // This kind is refused, and the message points to the class builder.
        assertThrows("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead",
                () -> pu.buildDescriptorWithKind("C", j_2.a_2.a, new e_2[0], b -> null));
        assertThrows("n cannot be negative but was: -1", () -> pu.requireNonNegative(-1, "n"));
        // Zero passes; only negative values throw.
        pu.requireNonNegative(0, "n");
        // The message shows the character and its code as four hex digits.
        assertThrows("Illegal character: \u00e9 (0x00e9)", () -> pu.throwIllegalCharacter('\u00e9'));
        // Missing keys are named after the prefix, separated by spaces; name and unknown keys such
        // as other do not make up for them.
        assertThrows("Missing required properties: baseAddress size",
                () -> parseImage("{\"name\":\"lib.so\",\"other\":[1]}"));
        // The constructor's own exception is wrapped, so the message seen names the constructor,
        // not "boom".
        assertThrows("Failed to invoke public app.profile.HelpersTest$Broken() with no args", () -> {
            try {
                new ValueHolder(Broken.class.getConstructor()).construct();
            } catch (NoSuchMethodException e) {
                throw new AssertionError(e);
            }
        });
        // Reading a property that was never set throws, naming the property from the supplier.
        assertThrows("Property p should be initialized before get.", () -> new ValueHolder().getValue(null, () -> "p"));
    }

    public static class Broken {
        /**
         * Always throws, so that construct has a failing constructor to wrap.
         */
        public Broken() {
            throw new IllegalStateException("boom");
        }
    }

    /**
     * Turns the checked IOException into an AssertionError so the call fits in a Runnable; the
     * parser's RuntimeExceptions still reach assertThrows.
     */
    private static Object parseImage(String json) {
        try {
            return new BinaryImageParser().parse(new JsonReader(new StringReader(json)));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void binaryImageParserReadsAnImageAndItsHelpersJoin() {
        // The uuid is sent Base64-encoded, and the parsed image holds the decoded text.
        String uuid = Base64.encodeToString("ab-12".getBytes(), Base64.NO_WRAP);
        BinaryImage image = (BinaryImage) parseImage(
                "{\"baseAddress\":4096,\"size\":256,\"name\":\"libc.so\",\"extra\":{\"k\":1},\"uuid\":\"" + uuid + "\"}");
        assertEquals("libc.so ab-12 4096 256", image.name + " " + image.uuid + " " + image.baseAddress + " " + image.size);
        // The strings are joined first and the character goes last.
        assertEquals("abcdx", BinaryImageParser.appendChars('x', "ab", "cd"));
        HashMap<String, Integer> map = new HashMap<>();
        BinaryImageParser.putPair(1, map, "a", 2, "b");
        // Each call stores two key-value pairs. A repeated key keeps the later value, hence c=4.
        BinaryImageParser.putPair(3, map, "c", 4, "c");
        assertEquals("{a=1, b=2, c=4}", map.toString());
    }

    @Test
    public void settingsCacheReportsAndValueHolder() throws Exception {
        File dir = Files.createTempDirectory("store").toFile();
        SettingsCacheReader reader = new SettingsCacheReader(new filestore.FileStore(dir));
        // Both a missing file and a truncated one give null rather than an exception.
        assertNull(reader.loadCachedSettings());
        File settings = new File(dir, "com.crashlytics.settings.json");
        Files.write(settings.toPath(), "{\"cache_duration\":".getBytes());
        assertNull(reader.loadCachedSettings());
        Files.write(settings.toPath(), "{\"cache_duration\":3600}".getBytes());
        assertEquals(3600, reader.loadCachedSettings().getInt("cache_duration"));

        // Of these four calls, only the first leaves a file behind, report_42.json.
        new MultiListener("{\"type\":\"crash\",\"timestamp\":42}", 0).d(true);
        new MultiListener("{\"type\":\"crash\",\"timestamp\":43}", 0).d(false);
        new MultiListener("{\"type\":\"crash\"}", 0).d(true);
        new MultiListener("not json", 0).d(true);
        File report = new File(ctx.getFilesDir(), "report_42.json");
        assertEquals("crash", new JSONObject(new String(Files.readAllBytes(report.toPath()))).getString("type"));
        String[] reports = ctx.getFilesDir().list((d, n) -> n.startsWith("report_"));
        assertEquals(1, reports.length);

        // The held no-arg constructor is invoked to build a new instance.
        assertEquals(ArrayList.class, new ValueHolder(ArrayList.class.getConstructor()).construct().getClass());
        ValueHolder holder = new ValueHolder();
        // A value stored under property p is returned when p is read back.
        holder.setValue(null, () -> "p", "v");
        assertEquals("v", holder.getValue(null, () -> "p"));
    }

    @Test
    public void queueListenersKitsAndFormatters() throws Exception {
        SharedPreferences prefs = ctx.getSharedPreferences("q", Context.MODE_PRIVATE);
        // The queue is persisted in prefs "q" under the key "topics", with "," as the separator.
        PersistedQueue queue = new PersistedQueue(prefs, "topics", ",");
        queue.items.add("a");
        queue.items.add("b");
        new MultiTaskRunner(queue, 17).run();
        // Every item is followed by the separator, so the stored text ends with a comma.
        assertEquals("a,b,", prefs.getString("topics", null));

        j0_2<Object> task = new j0_2<>();
        List<Object> seen = new ArrayList<>();
        task.a.add(seen::add);
        task.b.add(seen::add);
        // Before d is set, a run delivers nothing. The later runs deliver the value and then the
        // error, each reaching exactly one of the two lists, so seen holds done then error.
        new MultiTaskRunner(task, 4).run();
        task.d = new j0_2.Result<>("done", null);
        new MultiTaskRunner(task, 4).run();
        IllegalStateException error = new IllegalStateException("x");
        task.d = new j0_2.Result<>(null, error);
        new MultiTaskRunner(task, 4).run();
        assertEquals(List.of("done", error), seen);

        Field f = g_2.class.getDeclaredField("events");
        f.setAccessible(true);
        List<Bundle> events = (List<Bundle>) f.get(null);
        // The logged events sit in a static list, cleared first so events from earlier tests don't
        // count.
        events.clear();
        k_2 logger = new k_2(ctx, null);
        new ActionRunnable(7, ctx, logger).run();
        // The second run logs no second event.
        new ActionRunnable(7, ctx, logger).run();
        assertEquals(1 << 9, ctx.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getInt("kitsBitmask", 0));
        assertEquals(1, events.size());
        Bundle event = events.get(0);
        // The event carries 1 for billing_client_lib_included and has no core_lib_included key at
        // all.
        assertEquals("fb_sdk_initialize 1 false", event.getString("_eventName") + " "
                + event.getInt("billing_client_lib_included") + " " + event.containsKey("core_lib_included"));

        LocalDateTime t = LocalDateTime.of(2024, 3, 5, 17, 8, 9);
        // One instant fixes each pattern: slash-separated year first, US month first, dashes with
        // a space before the time, and a dashed date with the day first.
        assertEquals("2024/03/05 17:08:09", AppUtils.createSlashDateTimeFormatter().format(t));
        assertEquals("03/05/2024 17:08:09", AppUtils.createUsDateTimeFormatter().format(t));
        assertEquals("2024-03-05 17:08:09", AppUtils.createIsoDateTimeFormatter().format(t));
        assertEquals("05-03-2024", AppUtils.createDashDateFormatter().format(t));
    }
}

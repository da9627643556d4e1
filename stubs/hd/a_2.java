// Stand-in for a runtime permission library under its shrunk name (outside code, not available here): a(activity).l(permissions...).e(callback).
package hd;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** A runtime permission request: a(activity).l(permissions...).e(callback). */
public final class a_2 {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private a_2(Activity activity) {
        this.activity = activity;
    }

    public static a_2 a(Activity activity) {
        return new a_2(activity);
    }

    public a_2 l(String... names) {
        for (String n : names) permissions.add(n);
        return this;
    }

    public void e(id.a_2 callback) {
        request(callback::c);
    }

    public void e(id.ResultCallback callback) {
        request(callback::onResult);
    }

    interface Answer {
        void granted(boolean all);
    }

    private void request(Answer answer) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!implied(p) && ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            answer.granted(true);
        } else if (activity instanceof FragmentActivity) {
            RequestFragment f = new RequestFragment();
            f.names = missing.toArray(new String[0]);
            f.answer = answer;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(f, "permission_request").commitAllowingStateLoss();
        } else {
            answer.granted(false);
        }
    }

    /** Storage writes need no permission from Android 10 on; media reads before 13 use the old one. */
    private static boolean implied(String p) {
        return "android.permission.WRITE_EXTERNAL_STORAGE".equals(p) && Build.VERSION.SDK_INT >= 29;
    }

    /** Headless fragment that asks for the permissions and hands the answer on. */
    public static final class RequestFragment extends Fragment {
        String[] names;
        Answer answer;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (names == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            boolean all = results.length > 0;
            for (int r : results) all &= r == PackageManager.PERMISSION_GRANTED;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (answer != null) answer.granted(all);
        }
    }
}

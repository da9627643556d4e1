/*
 * Shared callback object that implements several listener interfaces at once. The three stored
 * objects take different roles depending on which callback method is called, and a(Object) also
 * switches on type. Each method casts the objects to the classes it expects, so an instance only
 * works for the callback it was built for.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;

import com.applovin.impl.f9_2;
import com.applovin.impl.fi;
import com.applovin.impl.hc_2;
import com.applovin.impl.lb_2;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.q5_2;
import com.applovin.impl.r0;
import com.applovin.impl.s0_2;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;
import com.calvofen.jesus.Completed;

import app.listener.ResultListener;

public final class CallbackAdapter implements ResultListener, com.applovin.impl.r_2.b_2, fi.a_2, hc_2.a_2 {
    public final int type;
    public final Object first, second, third;

    public CallbackAdapter(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Passes the three stored objects and then the activity, in that order, to a static helper.
     */
    @Override
    public void a(Activity activity) {
        com.applovin.impl.b0_2.b((com.applovin.impl.z_2) first, (lb_2) second,
                (com.applovin.impl.sdk.j_2) third, (MaxDebuggerWaterfallSegmentsActivity) activity);
    }

    /**
     * Code -1 retries rendering, and only if the preview view exists. Code -2 does nothing. Any
     * other code runs DeferredAction with the filled ids and colour order after 500 ms on the calling
     * thread's Looper.
     */
    @Override
    public void onResult(int code) {
        Completed completed = (Completed) first;
        if (code == -1) {
            if(completed.paintPreviewView != null) completed.retryRender();
        } else if (code != -2) {
            final String filledIds = (String) second;
            final String sortColors = (String) third;
            new Handler().postDelayed(new DeferredAction(completed, filledIds, sortColors, 0), 500);
        }
    }

    @Override
    public void a(Object value) {
        switch (type) {
            // The default label is written first but matches every type except 2. Its break keeps
            // it from falling into case 2.
            default:
                q5_2 adapter = (q5_2) third;
                s0_2 result = (s0_2) value;
                r0.f0((s0_2.a_2) first, (f9_2) second, adapter, result);
                break;
            case 2:
                // Type 2 hands the value to MediationServiceImpl.a as a String.
                MediationServiceImpl.a((MediationServiceImpl) first,
                        (com.applovin.impl.mediation.g_2) second, (fi) third, (String) value);
        }
    }
}

// Stand-in for ComponentActivity's report-fully-drawn executor (androidx.activity 1.7+, not in this build): the task it holds.
package androidx.activity;

public class f_2 {
    public Runnable c;
}

// Stand-in for an SDK's work queue internals (the SDK branches of RunnableTask).
package app.work;

/** Something that owns a WorkController. */
public class WorkHost {
    public final WorkController controller = new WorkController();
}

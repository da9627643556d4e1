package app.work;

/** Something that owns a WorkController. */
public class WorkHost {
    public final WorkController controller = new WorkController();
}

// Stand-in for a crash-reporting SDK's report internals (the SDK branches of BinaryImageParser).
package app.report;

/** One binary image of a crash report. */
public final class BinaryImage {
    public final String name;
    public final String uuid;
    public final long baseAddress;
    public final long size;

    public BinaryImage(String name, String uuid, Long baseAddress, Long size) {
        this.name = name;
        this.uuid = uuid;
        this.baseAddress = baseAddress;
        this.size = size;
    }
}

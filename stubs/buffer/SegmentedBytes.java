// Stand-in for a shrunk Okio segmented byte string (library internals, not available here): only the members this app calls.
package buffer;

public class SegmentedBytes {
    public final byte[][] segments;
    // Cumulative end offset of each segment.
    public final int[] directory;

    public SegmentedBytes(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }
}

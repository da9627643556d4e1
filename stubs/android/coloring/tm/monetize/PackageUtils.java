// Stand-in for the maker's ad mediation library (outside code, not available here): the region flag.
package android.coloring.tm.monetize;

public final class PackageUtils {
    public static boolean isRussia;
}

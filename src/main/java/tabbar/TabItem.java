/*
 * Both resource ids are fixed at construction, so a tab changes only by building a new item.
 */
package tabbar;

/** One bottom tab: its title and icon. */
public final class TabItem {
    public final int titleRes;
    public final int iconRes;

    public TabItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}

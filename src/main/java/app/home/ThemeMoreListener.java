/*
 * Links MoreAdapter's banner events to the library page that owns the banner list.
 */
package app.home;

import app.gallery.MoreAdapter;

/** More-apps banner taps of the library page. */
public final class ThemeMoreListener implements MoreAdapter.MoreListener {
    public final ThemeTabFragment fragment;

    public ThemeMoreListener(ThemeTabFragment fragment) {
        this.fragment = fragment;
    }
}

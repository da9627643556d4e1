/*
 * Keeps the fragment whose theme list was tapped, so tap handling can reach that page. The
 * fragment is fixed at construction.
 */
package home;

import androidx.fragment.app.Fragment;

import app.gallery.ThemesAdapter;

/** Theme taps of a page's theme list; ThemeClickListener opens the theme through it. */
public final class ThemeSelectListener implements ThemesAdapter.ThemeItemListener {
    public final Fragment fragment;

    public ThemeSelectListener(Fragment fragment) {
        this.fragment = fragment;
    }
}

package home;

/** Page 0 of the main pager: the library. */
public final class ThemeTabFragment extends app.home.ThemeTabFragment {
}

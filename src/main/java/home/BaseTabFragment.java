package home;

/** A page of ThemesPagerAdapter. */
public abstract class BaseTabFragment extends tabs.BaseTabFragment {
}

// Stand-in for the Facebook SDK (outside code, not available here): only the members this app calls.
package com.facebook.internal;

import androidx.fragment.app.DialogFragment;

/** The dialog fragment that hosts a Facebook web dialog. */
public class e_2 extends DialogFragment {
}

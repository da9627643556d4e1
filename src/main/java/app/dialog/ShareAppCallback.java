/*
 * Share listener with no members of its own, passed to ShareResultHandler for app shares.
 */
package app.dialog;

import app.share.ShareHelper;

public final class ShareAppCallback implements ShareHelper.ShareListener {
}

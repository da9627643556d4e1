/*
 * Grant callback for Launcher's notification request; the result is ignored.
 */
package com.calvofen.jesus;

import grants.GrantCallback;

public final class PermissionCallback implements GrantCallback {
    @Override
    public final void onResult(boolean allGranted) {
    }
}

// Stand-in for the Unity Ads SDK (outside code, not available here): only the members this app calls.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void b(ShowOperationState state, String message) {
    }
}

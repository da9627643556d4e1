// Stand-in for the Unity Ads SDK (outside code, not available here): only the members this app calls.
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
}

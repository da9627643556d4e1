// Stand-in for a Facebook SDK feature starter class (outside code, not available here): used only as a CrashGuard key.
package features;

public final class FeatureStarter {
}

// Stand-in for the Facebook SDK profile manager (outside code, not available here): only the members this app calls.
package sdk;

import com.facebook.Profile;

public class ProfileStore {
    private static final ProfileStore instance = new ProfileStore();
    public Profile currentProfile;

    public void setCurrentProfile(Profile profile, boolean writeToCache) {
        currentProfile = profile;
    }

    public static final class Companion {
        public static ProfileStore getInstance() {
            return instance;
        }
    }
}

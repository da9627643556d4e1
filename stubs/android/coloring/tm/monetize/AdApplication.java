// Stand-in for the maker's ad mediation library (outside code, not available here): the Application base class.
package android.coloring.tm.monetize;

import android.app.Application;

public class AdApplication extends Application {
}

// Stand-in for androidx.core's NavUtils, which no registry here serves: hands on to the Activity's own.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;

public final class NavUtils {

    private NavUtils() {
    }

    public static Intent getParentActivityIntent(Activity sourceActivity) {
        return sourceActivity.getParentActivityIntent();
    }
}

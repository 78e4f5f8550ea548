/*
 * The id is Context.getPackageName, which is the applicationId the app was built with, not
 * necessarily the source package.
 */
package pellevan.saykit.core;

import android.content.Context;

/**
 * The host app, identified by its package name.
 */
public final class DefaultAppIdentity implements AppIdentity {
    public final Context context;

    public DefaultAppIdentity(Context context) {
        this.context = context;
    }

    public final String getAppId() {
        return this.context.getPackageName();
    }
}

/*
 * Reports exceptions and user ids to Firebase Crashlytics, taking its Context from the
 * AppContainer passed in.
 */
package pellevan.saykit.core;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashReporter implements CrashReportingService, ContextHolder {

    public final ContextHolder contextHolder;
    public final FirebaseCrashlytics crashlytics;

    public CrashReporter(AppContainer container) {
        this.contextHolder = container;
        // Must run after contextHolder is assigned, because initCrashlytics reads the Context
        // through getContext; swapping the two lines would dereference a null holder.
        this.crashlytics = initCrashlytics();
    }

    @Override
    public final Context getContext() {
        return this.contextHolder.getContext();
    }

    public final void recordException(Throwable throwable) {
        this.crashlytics.recordException(throwable);
    }

    public final void setUserId(String userId) {
        this.crashlytics.setUserId(userId);
    }

    public final FirebaseCrashlytics initCrashlytics() {
        // FirebaseApp is initialised first so that FirebaseCrashlytics.getInstance has a default
        // app to attach to.
        FirebaseApp.initializeApp(getContext());
        return FirebaseCrashlytics.getInstance();
    }
}

/*
 * Wraps Firebase Analytics: construction initialises the default FirebaseApp from the container's
 * Context and obtains the analytics instance, after which user ids can be set and the app instance
 * id fetched asynchronously. fetchAppInstanceId registers a failure listener that forwards the
 * exception, and a success listener that routes the result through deliver into notifySuccess
 * before the caller's callback sees it.
 */
package pellevan.saykit.core;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import pellevan.shared.util.StringKt;

public final class FirebaseAnalyticsTracker implements AnalyticsHolder, AnalyticsContextHolder {
    public final FirebaseAnalytics analytics;
    public final AnalyticsContextHolder contextHolder;

    public FirebaseAnalyticsTracker(AppContainer container) {
        this.contextHolder = container;
        // Runs after contextHolder is set because initAnalytics reads the Context from it.
        this.analytics = initAnalytics();
    }

    @Override
    public final Context getContext() {
        return this.contextHolder.getContext();
    }

    public final FirebaseAnalytics initAnalytics() {
        FirebaseApp.initializeApp(this.contextHolder.getContext());
        return FirebaseAnalytics.getInstance(this.contextHolder.getContext());
    }

    public final void fetchAppInstanceId(Function1 onSuccess, Function1 onFailure) {
        Task appInstanceId = this.analytics.getAppInstanceId();
        // Task listeners added without an executor run on the main thread, and are still called
        // when the task has already finished.
        appInstanceId.addOnFailureListener(exception -> notifyFailure(onFailure, exception));
        // The success callback receives the id trimmed, or null when it is blank.
        Function1<String, Unit> trimmedSuccess = id -> notifySuccess(onSuccess, id);
        appInstanceId.addOnSuccessListener(result -> deliver(trimmedSuccess, result));
    }

    public static final void notifyFailure(Function1 onFailure, Exception exception) {
        onFailure.invoke(exception);
    }

    public static final Unit notifySuccess(Function1 onSuccess, String id) {
        // The callback's own return value is discarded; Unit is returned so this fits the
        // Function1<String, Unit> lambda built in fetchAppInstanceId.
        onSuccess.invoke(StringKt.getTrimOrNullIfBlank(id));
        return Unit.INSTANCE;
    }

    public static final void deliver(Function1 callback, Object result) {
        callback.invoke(result);
    }

    public final void setUserId(String userId) {
        this.analytics.setUserId(userId);
    }
}

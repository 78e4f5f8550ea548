/*
 * Session info and app identity dependencies, which SessionInfoProvider implements and delegates
 * to.
 */
package pellevan.saykit.core;

public interface SessionComponents {
    SessionInfo getSessionInfo();

    AppIdentity getAppIdentity();
}

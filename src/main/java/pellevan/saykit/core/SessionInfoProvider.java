/*
 * Exposes the AppContainer's session info and app identity as a SessionInfoSource, forwarding each
 * getter to the container on every call, so nothing is cached here.
 */
package pellevan.saykit.core;

public final class SessionInfoProvider implements SessionInfoSource, SessionComponents {
    public final SessionComponents components;

    public SessionInfoProvider(AppContainer container) {
        this.components = container;
    }

    @Override
    public final SessionInfo getSessionInfo() {
        return this.components.getSessionInfo();
    }

    @Override
    public final AppIdentity getAppIdentity() {
        return this.components.getAppIdentity();
    }
}

/*
 * Forwards getAppKeyProvider to the given Dependencies and adds no state of its own. That
 * Dependencies must be an AppKeyDependencies for the field assignment to compile.
 */
package pellevan.saykit.core;

public final class DelegatingProvider implements AppKeyDependencyHolder, AppKeyDependencies {
    public final AppKeyDependencies dependencies;

    public DelegatingProvider(Dependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AppKeyProvider getAppKeyProvider() {
        return this.dependencies.getAppKeyProvider();
    }
}

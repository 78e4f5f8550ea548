package pellevan.saykit.core;

/**
 * Everything the components built from dependencies read. SayKitComponentsImpl implements it.
 */
public interface Dependencies extends FullDependencies, AppKeyDependencies, DeviceDependencies, CoreDependencies,
        SessionDependencies, AppInfoProvider {
}

package pellevan.saykit.core

/**
 * What a loaded banner reads from its loader's dependencies.
 */
class LoaderDependencies(@JvmField val dependencies: Dependencies)

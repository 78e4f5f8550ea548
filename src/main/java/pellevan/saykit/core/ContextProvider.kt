package pellevan.saykit.core

/**
 * Where services started by Android find the app's context.
 */
class ContextProvider(val contextSource: ContextSource)

/*
 * Runs a FacebookInitAction built on this module to start the SDK.
 */
package pellevan.saykit.core

/**
 * Starts the Facebook SDK.
 */
class FacebookModule(val host: SayKitComponentsImpl) {
    fun start() = FacebookInitAction(this)()
}

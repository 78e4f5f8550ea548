/*
 * Each instance starts with a new random UUID until something assigns value.
 */
package pellevan.shared.manager

import java.util.UUID

/**
 * The device id in use: a fresh random id until a stored one is set.
 */
class DeviceIdManager {
    var value: String = UUID.randomUUID().toString()
}

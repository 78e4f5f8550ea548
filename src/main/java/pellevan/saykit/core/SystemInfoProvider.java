/*
 * Gives access to the shared platform SystemInfo object.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.SystemInfo;

public interface SystemInfoProvider {
    SystemInfo getSystemInfo();
}

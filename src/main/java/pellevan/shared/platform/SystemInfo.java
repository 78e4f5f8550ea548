package pellevan.shared.platform;

/**
 * Platform system info type that SystemInfoProvider exposes; it declares no members.
 */
public interface SystemInfo {}

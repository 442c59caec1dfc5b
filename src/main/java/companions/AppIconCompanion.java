package companions;

/**
 * The companion of AppIcon; it holds no state.
 */
public final class AppIconCompanion {
}

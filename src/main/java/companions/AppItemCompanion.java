package companions;

/**
 * The companion of AppItem; it holds no state.
 */
public final class AppItemCompanion {
}

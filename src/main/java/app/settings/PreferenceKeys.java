/*
 * Maps logical setting names to the key strings stored with each value, through a fixed table
 * built once in the static initializer. Callers pass a logical name to lookupName and use the
 * returned string as the storage key.
 */
package app.settings;

import java.util.Map;

import app.text.StringUtils;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class PreferenceKeys {
  public static final Object keyMap;

    public PreferenceKeys() {}

  /**
   * Example: "AppSectionWeight" gives "appSectionHeight" and "NumColumns" gives "settings". An
   * unlisted name throws an Exception reading "Key <name> not found", even though the method
   * declares no checked exception.
   */
  public static String lookupName(String name) {
    String key = (String) ((Map) keyMap).get(name);
    if (key == null) {
      // rethrowUnchecked throws by itself; the outer throw only satisfies the compiler that this
      // path ends.
      throw rethrowUnchecked(new Exception(StringUtils.join("Key ", name, " not found")));
    }
    return key;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original checked exception propagates unchanged.
    throw (T) thrown;
  }

  static {
    Pair[] pairs =
        new Pair[] {
          new Pair("NotesFontIsBlack", "linksFontIsBlack"),
          new Pair("NumColumns", "settings"),
          new Pair("IconSize", "iconSize"),
          new Pair("AppSectionWeight", "appSectionHeight"),
          new Pair("NotesVisibility", "linksVisibility"),
          new Pair("ClockVisibility", "clockVisibility"),
          new Pair("DPad", "drawingPad"),
          new Pair("AppList", "appList"),
          new Pair("AppIconsList", "appIconsList"),
          new Pair("AllNotes", "allNotes"),
          new Pair("ActiveNotesPageId", "listPage"),
          new Pair("NotesHeight", "noteHeight"),
          new Pair("AppNames", "appNames"),
          new Pair("ReduceIconSaturation", "reduceIconSaturation"),
          new Pair("FirstLaunch", "firstLaunch")
        };
    // Each logical name appears once as a left-hand key. Changing a right-hand string changes
    // where callers store and read that setting.
    keyMap = MapsKt.mapOf(pairs);
  }
}

// Stand-in for AppCompat's MenuItemImpl; compiles the library code only.
package app.delegates;

public class MenuEntry {
}

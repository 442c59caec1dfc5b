// Stand-in for a Crashlytics settings input type; compiles the library code only.
package l1;

public class d_2 {
}

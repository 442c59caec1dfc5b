// Stand-in for a Crashlytics session settings type; compiles the library code only.
package b1;

public class b_2 {
}

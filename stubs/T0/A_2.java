// Stand-in for a Crashlytics settings data type; compiles the library code only.
package T0;

public class A_2 {
}

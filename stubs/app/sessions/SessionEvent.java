// Stand-in for Firebase sessions' SessionEvent; compiles the library code only.
package app.sessions;

public class SessionEvent {
}

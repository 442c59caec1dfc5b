// Stand-in for DataTransport's Priority enum; compiles the library code only.
package app.transport;

public enum Priority {
    DEFAULT,
    HIGHEST
}

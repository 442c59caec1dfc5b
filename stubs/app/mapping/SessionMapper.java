// Stand-in for a DataTransport event transformer; compiles the library code only.
package app.mapping;

public class SessionMapper {
    public SessionMapper(int kind, Object owner) {
    }
}

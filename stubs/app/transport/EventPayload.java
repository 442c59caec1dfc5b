// Stand-in for a DataTransport Event; compiles the library code only.
package app.transport;

public class EventPayload {
    public EventPayload(Object payload, Priority priority) {
    }
}

// Stand-in for DataTransport's TransportFactory; compiles the library code only.
package app.transport;

public interface TransportFactory {
}

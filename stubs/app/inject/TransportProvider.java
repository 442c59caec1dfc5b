// Stand-in for Firebase's Provider of a TransportFactory; compiles the library code only.
package app.inject;

public interface TransportProvider {
    Object get();
}

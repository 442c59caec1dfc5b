// Stand-in for DataTransport's Encoding; compiles the library code only.
package app.transport;

public class Encoding {
    public Encoding(String name) {
    }
}

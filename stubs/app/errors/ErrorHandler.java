// Stand-in for a DataTransport schedule callback; compiles the library code only.
package app.errors;

public class ErrorHandler {
    public ErrorHandler(int kind) {
    }
}

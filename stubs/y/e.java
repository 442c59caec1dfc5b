// Stand-in for a result-producing call; compiles the library code only.
package y;

public interface e {
    Object call() throws Exception;
}

/*
 * Contract for transforming a stack trace: it takes an array of elements and returns the filtered
 * array.
 */
package trace;

public interface StackTraceFilter {
    StackTraceElement[] filterStackTrace(StackTraceElement[] stackTraceElements);
}

// Stand-in for a Firebase sessions flow source; compiles the library code only.
package app.source;

import app.collect.ScopedCollector;

public interface SessionFlow {
    void collectInto(ScopedCollector collector);
}

// Stand-in for kotlinx-coroutines' SafeCollector; compiles the library code only.
package app.collect;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;

public class ScopedCollector {
    public ScopedCollector(FlowCollector<?> collector, CoroutineContext context) {
    }

    public void release() {
    }
}

// Stand-in for DataStore's MutablePreferences; compiles the library code only.
package J;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class b_2 {
    public final Map<Object, Object> a;
    public final AtomicBoolean b;

    public b_2(Map<Object, Object> map, boolean frozen) {
        this.a = map;
        this.b = new AtomicBoolean(frozen);
    }
}

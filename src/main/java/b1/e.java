/*
 * Interface whose single method returns a c_2 from a d_2 and a JSON object and may throw
 * JSONException.
 */
package b1;

import org.json.JSONException;
import org.json.JSONObject;

public interface e {
    c_2 e(l1.d_2 data, JSONObject json) throws JSONException;
}

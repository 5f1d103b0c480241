/*
 * Stand-in for the vendor's sound-effect post-processor (Dolby/DTS), a device part: it keeps the
 * values set on it and applies nothing.
 */
package android.letv.dolby;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AudioPostProcess {

    private final Map<String, Integer> values = new HashMap<String, Integer>();

    public AudioPostProcess(Context context) {
    }

    public void setDsValue(String key, int value) {
        values.put(key, value);
    }
}

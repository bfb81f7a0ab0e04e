/*
 * Gson type token that captures the generic type List<String> for deserialization.
 */
package app.history;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken(BrowserTab browserTab) {
    }
}

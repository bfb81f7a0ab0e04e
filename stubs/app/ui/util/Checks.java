// Shim for de.mrapp.util.Condition (java-util) under the name the code uses.
package app.ui.util;

import de.mrapp.util.Condition;

public class Checks {

    public static void ensureNotNull(Object object, String message, Class<? extends RuntimeException> exceptionClass) {
        Condition.INSTANCE.ensureNotNull(object, message, exceptionClass);
    }
}

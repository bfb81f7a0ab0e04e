// Shim for de.mrapp.util.Condition (java-util) under the name the code uses.
package app.ui.util;

import de.mrapp.util.Condition;

public class Preconditions {

    // ensureAtLeast
    public static void checkAtLeast(int value, int referenceValue, String message) {
        Condition.INSTANCE.ensureAtLeast(value, referenceValue, message);
    }
}

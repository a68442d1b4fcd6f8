package ui.modifier;

import w.z_2;

/**
 * Chainable element. Combined chains fold outer before inner.
 */
public interface Modifier {
    Object foldIn(Object obj);

    boolean matches(z_2 predicate);

    Modifier then(Modifier modifier);
}

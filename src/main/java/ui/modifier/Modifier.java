/*
 * Chainable element combined with then, tested with matches and folded with foldIn.
 */
package ui.modifier;

import kotlin.jvm.functions.Function1;

public interface Modifier {
    Object foldIn(Object obj);

    boolean matches(Function1 predicate);

    Modifier then(Modifier modifier);
}

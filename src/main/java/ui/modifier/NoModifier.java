package ui.modifier;

import R4.h_2;

import w.z_2;

/**
 * Identity element: then() returns its argument, foldIn returns its input unchanged, and matches()
 * is always true.
 */
public final class NoModifier implements Modifier {

    public static final NoModifier INSTANCE = new NoModifier();

    @Override
    public Modifier then(Modifier other) {
        h_2.h(other, "other");
        return other;
    }

    @Override
    public boolean matches(z_2 predicate) {
        return true;
    }

    @Override
    public Object foldIn(Object obj) {
        return obj;
    }

    public String toString() {
        return "Modifier";
    }
}

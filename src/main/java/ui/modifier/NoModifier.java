/*
 * Empty end of a modifier chain: then returns the other modifier unchanged, matches always
 * succeeds and foldIn hands its input back, so combining with it changes nothing.
 */
package ui.modifier;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class NoModifier implements Modifier {

    /**
     * One shared instance; CombinedModifier.then compares against it by reference.
     */
    public static final NoModifier INSTANCE = new NoModifier();

    @Override
    public Modifier then(Modifier other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return other;
    }

    @Override
    public boolean matches(Function1 predicate) {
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

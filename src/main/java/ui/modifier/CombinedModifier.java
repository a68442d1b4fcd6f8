/*
 * Links two modifiers into a chain node that answers for both. matches needs both parts to match,
 * foldIn passes the value through outer and then inner, and then appends another modifier unless
 * it is NoModifier.INSTANCE. Equality compares both parts in order, so A then B differs from B
 * then A.
 */
package ui.modifier;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class CombinedModifier implements Modifier {
    public final Modifier inner;
    public final Modifier outer;

    public CombinedModifier(Modifier outer, Modifier inner) {
        Intrinsics.checkNotNullParameter(outer, "outer");
        Intrinsics.checkNotNullParameter(inner, "inner");
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public Modifier then(Modifier other) {
        Intrinsics.checkNotNullParameter(other, "other");
        if (other == NoModifier.INSTANCE) {
            return this;
        }
        return new CombinedModifier(this, other);
    }

    @Override
    public boolean matches(Function1 predicate) {
        return this.outer.matches(predicate) && this.inner.matches(predicate);
    }

    @Override
    public Object foldIn(Object obj) {
        // Example: with two NoModifier parts, foldIn("") returns "" unchanged, so toString gives
        // "[]".
        return this.inner.foldIn(this.outer.foldIn(obj));
    }

    public boolean equals(Object obj) {
        if (obj instanceof CombinedModifier) {
            CombinedModifier combinedModifier = (CombinedModifier) obj;
            if (Intrinsics.areEqual(this.outer, combinedModifier.outer) && Intrinsics.areEqual(this.inner, combinedModifier.inner)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        return (this.inner.hashCode() * 31) + this.outer.hashCode();
    }

    public String toString() {
        // The cast assumes the fold returns a String; a part whose foldIn returns another type
        // makes this throw ClassCastException.
        return '[' + ((String) foldIn("")) + ']';
    }
}

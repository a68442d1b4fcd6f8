package ui.modifier;

import R4.h_2;

import w.z_2;

/**
 * Holds two modifiers. foldIn passes the value through outer first and then inner, so a chain
 * applies left to right.
 */
public final class CombinedModifier implements Modifier {
    public final Modifier inner;
    public final Modifier outer;

    public CombinedModifier(Modifier outer, Modifier inner) {
        h_2.h(outer, "outer");
        h_2.h(inner, "inner");
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public Modifier then(Modifier other) {
        h_2.h(other, "other");
        // Appending NoModifier returns this unchanged, so no extra wrapper node is built.
        if (other == NoModifier.INSTANCE) {
            return this;
        }
        return new CombinedModifier(this, other);
    }

    @Override
    public boolean matches(z_2 predicate) {
        // True only when both halves match. A NoModifier half always matches.
        return this.outer.matches(predicate) && this.inner.matches(predicate);
    }

    @Override
    public Object foldIn(Object obj) {
        return this.inner.foldIn(this.outer.foldIn(obj));
    }

    public boolean equals(Object obj) {
        if (obj instanceof CombinedModifier) {
            CombinedModifier combinedModifier = (CombinedModifier) obj;
            if (h_2.a(this.outer, combinedModifier.outer) && h_2.a(this.inner, combinedModifier.inner)) {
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
        // Folds from an empty string, so the text comes only from the elements' own foldIn.
        return '[' + ((String) foldIn("")) + ']';
    }
}

/*
 * Extras holder whose map starts with a copy of another holder's entries; the no-argument form
 * copies from EmptyExtras.INSTANCE.
 */
package app.viewmodel;

import runtime.Intrinsics;

public final class MutableExtras extends BaseExtras {
    public MutableExtras() {
        this(EmptyExtras.INSTANCE);
    }

    public MutableExtras(BaseExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        this.map.putAll(initialExtras.map);
    }
}

package app.viewmodel;

import runtime.Intrinsics;

public final class MutableExtras extends BaseExtras {
    public MutableExtras() {
        this(EmptyExtras.INSTANCE);
    }

    public MutableExtras(BaseExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        super();
        // Starts with every entry of initialExtras. The no-argument form starts from EmptyExtras.
        this.map.putAll(initialExtras.map);
    }
}

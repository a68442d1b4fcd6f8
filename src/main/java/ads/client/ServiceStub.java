/*
 * Abstract SecondaryService stub built with a null descriptor; FLAG_NONE is 0 and is set in a
 * static block.
 */
package ads.client;

import ads.mediation.RemoteStubBase;

public abstract class ServiceStub extends RemoteStubBase implements SecondaryService {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    protected ServiceStub() {
        super(null);
    }
}

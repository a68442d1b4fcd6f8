package app.consent;

import android.content.Context;

import d3.Y_2;

import java.util.HashSet;

public final class ConsentManager {
    /**
     * Volatile, so a write from one thread is seen by other threads.
     */
    public static volatile ConsentManager instance;
    public static final V1.c_2 Companion = new V1.c_2(16, 0);
    public final Y_2 consentInformation;

    public ConsentManager(Context context) {
        Y_2 information = X2.g_2.l(context);
        this.consentInformation = information;
    }

    /**
     * Clears the saved consent from memory and shared preferences, and resets the flag under its
     * lock.
     */
    public final void reset() {
        Y_2 consentInformation = this.consentInformation;
        consentInformation.c.b.set(null);

        d3.e_2 policies = consentInformation.a;
        HashSet set = policies.c;
        x1.a_2.E(policies.a, set);
        set.clear();

        policies.b.edit()
                .remove("stored_info")
                .remove("consent_status")
                .remove("consent_type")
                .apply();

        Object lock = consentInformation.d;
        synchronized (lock) {
            consentInformation.e = false;
        }
    }
}

/*
 * On first initialization, passes three client header names, each with the shared marshaller
 * P4.b_2.b, to P4.a_2.b.
 */
package api.headers;

import J3.e_2;

public final class FirebaseHeaders {
    static {
        e_2 marshaller = P4.b_2.b;
        P4.a_2.b("x-firebase-client-log-type", marshaller);
        P4.a_2.b("x-firebase-client", marshaller);
        P4.a_2.b("x-firebase-gmpid", marshaller);
    }
}

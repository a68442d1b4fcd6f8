/*
 * On first initialization, sets DEFAULT_VALUE to 0 and passes three request header names, each
 * with one shared marshaller, to P4.a_2.b.
 */
package api.headers;

import J3.e_2;

public abstract class ApiHeaders {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        e_2 marshaller = P4.b_2.b;
        P4.a_2.b("x-goog-api-client", marshaller);
        P4.a_2.b("google-cloud-resource-prefix", marshaller);
        P4.a_2.b("x-goog-request-params", marshaller);
    }
}

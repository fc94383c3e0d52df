/*
 * Keeps one interface on the IFSC lookup address, built the first time it is needed. APIClientNew
 * builds it, so it carries the same headers and converters, and the synchronized getter ensures
 * only one is made.
 */
package com.example.retailapllication.apiNew;

/**
 * Retrofit client of the bank IFSC lookup, on server.properties key ifsc_base_url (see APIClientNew).
 */
public class IFSCAPIClient {

    private static IFSCAPIClient apiClient;

    public final APInterface apiInterface;

    private IFSCAPIClient() {
        // A relative ifsc_base_url is resolved against the base address, so it follows
        // pos.server.url as well.
        apiInterface = APIClientNew.createInterface(APIClientNew.serverUrl("ifsc_base_url"));
    }

    public static synchronized IFSCAPIClient getapiClient() {
        if (apiClient == null) {
            apiClient = new IFSCAPIClient();
        }
        return apiClient;
    }

    public APInterface getapiInterface() {
        return apiInterface;
    }
}

/*
 * Lazily builds one Retrofit interface for the PIN-code lookup server and shares it. The
 * synchronized getter makes concurrent first calls create only one instance. The interface type is
 * the app's general APInterface, pointed at this base URL.
 */
package com.example.retailapllication.zipcode;

import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.apiNew.APInterface;

/**
 * Retrofit client of the postal PIN-code lookup, on server.properties key pincode_base_url (see APIClientNew).
 */
public class PincodeAPIClient {

    private static PincodeAPIClient apiClient;

    public final APInterface apiInterface;

    private PincodeAPIClient() {
        // The base URL is fixed once, when the single instance is built.
        apiInterface = APIClientNew.createInterface(APIClientNew.serverUrl("pincode_base_url"));
    }

    public static synchronized PincodeAPIClient getapiClient() {
        if (apiClient == null) {
            apiClient = new PincodeAPIClient();
        }
        return apiClient;
    }

    public APInterface getapiInterface() {
        return apiInterface;
    }
}

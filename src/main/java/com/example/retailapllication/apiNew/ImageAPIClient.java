/*
 * Keeps one interface on the base address, separate from the other clients' instances but built
 * the same way by APIClientNew, so uploads carry the token and mobile number headers.
 */
package com.example.retailapllication.apiNew;

/**
 * Retrofit client of image uploads, on server.properties key base_url (see APIClientNew).
 */
public class ImageAPIClient {

    private static ImageAPIClient apiClient;

    public final APInterface apiInterface;

    private ImageAPIClient() {
        apiInterface = APIClientNew.createInterface(APIClientNew.serverUrl("base_url"));
    }

    public static synchronized ImageAPIClient getapiClient() {
        if (apiClient == null) {
            apiClient = new ImageAPIClient();
        }
        return apiClient;
    }

    public APInterface getapiInterface() {
        return apiInterface;
    }
}

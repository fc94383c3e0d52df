/*
 * Builds one APInterface on the base address the first time it is asked for, then returns that
 * same instance on every call. The lock on getapiClient stops two threads from building two
 * clients at once. The Context overload ignores its argument.
 */
package com.example.retailapllication.apiNew;

import android.content.Context;

/**
 * Retrofit client of the platform API (sign-in, apps, plans, branches), on server.properties key base_url (see APIClientNew).
 */
public class APIClientCommonNew {

    private static APIClientCommonNew apiClient;

    public final APInterface apiInterface;

    private APIClientCommonNew() {
        // Built through APIClientNew, so it has the same header interceptor and converters, and
        // the sign-in token reaches this client too.
        apiInterface = APIClientNew.createInterface(APIClientNew.serverUrl("base_url"));
    }

    public static synchronized APIClientCommonNew getapiClient() {
        if (apiClient == null) {
            apiClient = new APIClientCommonNew();
        }
        return apiClient;
    }

    public static APIClientCommonNew getapiClient(Context context) {
        return getapiClient();
    }

    public APInterface getapiInterface() {
        return apiInterface;
    }
}

/*
 * Builds and caches one Retrofit interface, and lends its address lookup and interface builder to
 * the other clients so they all share one setup. serverUrl loads the properties once, under a
 * lock, and resolves each key against the base address. createInterface adds an interceptor that
 * reads the token and mobile number from CommonConstatnts on every request, so values set after a
 * client exists still apply.
 */
package com.example.retailapllication.apiNew;

import android.content.Context;

import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit client of the business API. The server address comes from server.properties on the
 * class path (key base_url), or from the system property pos.server.url when that is set.
 */
public class APIClientNew {

    private static APIClientNew apiClient;
    /**
     * Loaded on the first serverUrl call and then kept for the rest of the process.
     */
    private static Properties serverProperties;

    public final APInterface apiInterface;

    private APIClientNew() {
        apiInterface = createInterface(serverUrl("base_url"));
    }

    public static synchronized APIClientNew getapiClient() {
        if (apiClient == null) {
            apiClient = new APIClientNew();
        }
        return apiClient;
    }

    public static APIClientNew getapiClient(Context context) {
        return getapiClient();
    }

    public APInterface getapiInterface() {
        return apiInterface;
    }

    /**
     * The URL under the given key of server.properties; a relative value is resolved against
     * base_url, so pos.server.url moves every client.
     */
    public static synchronized String serverUrl(String key) {
        if (serverProperties == null) {
            serverProperties = new Properties();
            try (InputStream in = APIClientNew.class.getClassLoader().getResourceAsStream("server.properties")) {
                // getResourceAsStream returns null rather than throwing when the file is absent,
                // which is why this explicit check is needed.
                if (in == null) throw new IllegalStateException("server.properties is not on the class path");
                serverProperties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("server.properties cannot be read", e);
            }
        }
        // The system property overrides the file's base_url and is read again on every call, not
        // cached.
        String base = System.getProperty("pos.server.url", serverProperties.getProperty("base_url"));
        if ("base_url".equals(key)) return base;
        // HttpUrl.get throws on a base that is not an http or https URL. resolve follows URL
        // rules: with a base path ending in api/, the value v2/x gives api/v2/x on the same host,
        // a value starting with a slash replaces the whole path, and an absolute URL is used as it
        // is.
        return HttpUrl.get(base).resolve(serverProperties.getProperty(key)).toString();
    }

    /**
     * APInterface on the given base URL. The scalars converter comes before Gson so that the
     * JSON text of an @Body String goes out as it is. Requests carry the signed-in user's token
     * and mobile number once they are known.
     */
    public static APInterface createInterface(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // An Authorization header that the call already carries is kept, so a call can
                    // send its own token.
                    if (CommonConstatnts.BEARER_TOKEN != null && chain.request().header("Authorization") == null) {
                        request.header("Authorization", "Bearer " + CommonConstatnts.BEARER_TOKEN);
                    }
                    // Unlike the token, the mobile number header replaces any value the call set
                    // itself.
                    if (CommonConstatnts.HEADERS_MOBILE_NO != null) {
                        request.header("MobileNo", CommonConstatnts.HEADERS_MOBILE_NO);
                    }
                    // Both values are read per request, so a token set after this client was built
                    // is still sent.
                    return chain.proceed(request.build());
                })
                .build();
        // Retrofit rejects a base URL whose path does not end with a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build()
                .create(APInterface.class);
    }
}

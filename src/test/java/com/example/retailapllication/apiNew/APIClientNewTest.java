/*
 * Exercises the app's Retrofit client end to end: each test runs after AppTest.server() and calls
 * APInterface methods synchronously. One test posts a tax row as a JSON string, checks the
 * returned status code, then lists tax rows and finds the posted one by its Reference. The other
 * reads plan payment statuses and checks that none is marked paid.
 */
package com.example.retailapllication.apiNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.MyAppsPaymentStatusMainGet;
import com.example.retailapllication.bean.TaxMasterMainGet;
import com.example.retailapllication.bean.TaxMasterMainResponse;
import com.example.retailapllication.testutil.AppTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's Retrofit client against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class APIClientNewTest {
    @Before
    public void server() {
        // Called before each test; both tests expect it to have run before any client call is
        // made.
        AppTest.server();
    }

    @Test
    public void taxPostedThroughTheClientIsReadBackIntoTheListBean() throws Exception {
        APInterface api = APIClientNew.getapiClient().getapiInterface();
        JsonObject tax = new JsonObject();
        tax.addProperty("CompId", 1);
        tax.addProperty("AppId", 1);
        tax.addProperty("CreatedBy", 1);
        // TaxName holds the ConfigId of the first entry listed under the Product Tax config type,
        // read with StubCalls.get, so the posted tax points at a config row that exists.
        tax.addProperty("TaxName", com.example.retailapllication.testutil.StubCalls.get("configMaster?TypeName=Product%20Tax")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("ConfigId").getAsInt());
        tax.addProperty("TaxPercentage", 12.5);
        tax.addProperty("EffectiveFrom", "2026-12-01");
        tax.addProperty("Reference", "REF-CLIENT");
        // execute() runs the call on this thread and body() is the parsed response, so the asserts
        // can run without waiting.
        CommonData posted = api.addTaxMasterData(tax.toString()).execute().body();
        assertNotNull(posted);
        assertEquals(Integer.valueOf(1), posted.getStatusCode());

        // Other rows may already be listed, so the loop below matches on the Reference REF-CLIENT
        // instead of a position, keeping the last match.
        TaxMasterMainGet list = api.getTaxMaster(1, 1, "A").execute().body();
        assertNotNull(list);
        TaxMasterMainResponse found = null;
        for (TaxMasterMainResponse row : list.getData()) {
            if ("REF-CLIENT".equals(row.getReference())) found = row;
        }
        assertNotNull("the posted tax is listed", found);
        // The percentage must come back unchanged after the round trip; the 0.0001 delta allows
        // for floating-point conversion of 12.5.
        assertEquals(12.5, found.getTaxPercentage(), 0.0001);
    }

    @Test
    public void planCheckNeverAnswersPaid() throws Exception {
        MyAppsPaymentStatusMainGet plans = APIClientNew.getapiClient().getapiInterface().getPaymentStatus(1, "A").execute().body();
        assertNotNull(plans);
        // Passes when the data list is absent, when it is empty, or when no plan has payment
        // status "Y".
        assertTrue(plans.getData() == null || plans.getData().stream().noneMatch(p -> "Y".equals(p.getPaymentStatus())));
    }
}

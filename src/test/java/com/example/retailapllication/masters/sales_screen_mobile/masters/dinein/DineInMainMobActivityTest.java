package com.example.retailapllication.masters.sales_screen_mobile.masters.dinein;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.Screens;
import com.example.retailapllication.masters.dinein.DineInTablesTest;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: edit a dine-in table on the phone (DashboardScreenMobile > Dine-In Tables > edit). */
@RunWith(RobolectricTestRunner.class)
public class DineInMainMobActivityTest {

    @Test
    public void editedChairCountIsSaved() {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Admin");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, 66).commit();
        StubCalls.post("diningTable", "{\"CompId\":1,\"BranchId\":66,\"AppId\":1,\"TableName\":\"Patio P06\",\"ChairCount\":\"2\","
                + "\"ChairLevelSer\":\"N\",\"CreatedBy\":1}");

        DineInMainMobActivity list = Robolectric.buildActivity(DineInMainMobActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTest.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View row = StubCalls.row(rows, 0);
        assertEquals("Patio P06", ((TextView) row.findViewById(R.id.tableName)).getText().toString());
        row.findViewById(R.id.edit).performClick();
        Intent edit = Screens.waitForStart(list, DineInAddMob.class);
        assertEquals("edit", edit.getStringExtra("send"));

        DineInAddMob form = Robolectric.buildActivity(DineInAddMob.class, edit).setup().get();
        assertEquals("Patio P06", ((EditText) form.findViewById(R.id.tableName)).getText().toString());
        ((EditText) form.findViewById(R.id.chaircount)).setText("4");
        form.findViewById(R.id.submit).performClick();
        Screens.waitForStart(form, DineInMainMobActivity.class);
        AppTest.waitFor(() -> DineInTablesTest.table(66, "Patio P06").get("ChairCount").getAsInt() == 4);
    }
}

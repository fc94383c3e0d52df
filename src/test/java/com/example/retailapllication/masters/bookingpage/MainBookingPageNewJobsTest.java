package com.example.retailapllication.masters.bookingpage;

import static com.example.retailapllication.testutil.StubCalls.get;
import static com.example.retailapllication.testutil.StubCalls.post;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.adapters.CardDraggerAdapt;
import com.example.retailapllication.adapters.CategoryDraggerAdapt;
import com.example.retailapllication.testutil.AppTest;
import com.example.retailapllication.testutil.StubCalls;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jobs of the tablet sales screen's parts (MainBookingPageNew, laid out by the default template), each from the
 * screen as the program opens it for an employee. Branches 7420-7429, one a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MainBookingPageNewJobsTest {

    /** A category of the branch's products. */
    private static String category(String name) {
        return post("configmaster", "{\"TypeId\":24,\"ConfigName\":\"" + name + "\"}").get("ConfigId").getAsString();
    }

    private static String product(int branch, String name, String category, double price) {
        return post("product", "[{\"CompId\":1,\"BranchId\":" + branch + ",\"AppId\":1,\"ProdName\":\"" + name + "\",\"ProdCat\":" + category
                + ",\"Size\":\"1\",\"TaxPercentage\":0,\"ProdVariantDetails\":[{\"ProdVariantName\":\"Std\",\"SellPrice\":" + price
                + ",\"MRP\":" + price + ",\"AcceptedQty\":20}]}]").get("ProdId").getAsString();
    }

    /** Opens the tablet screen of the branch once its template and first category's cards are shown. */
    private static MainBookingPageNew open(int branch) {
        Context context = ApplicationProvider.getApplicationContext();
        AppTest.signIn(context, "Employee");
        context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit()
                .putInt(CommonConstatnts.BranchId_GLOBAL, branch).commit();
        MainBookingPageNew screen = Robolectric.buildActivity(MainBookingPageNew.class,
                new Intent(context, MainBookingPageNew.class).putExtra("appAccess", "No")).setup().get();
        AppTest.waitFor(() -> screen.getCardAdapter2New() != null && screen.getCardAdapter2New().getCount() > 0);
        return screen;
    }

    /** The shown row (laid out) of the template's category list. */
    private static View categoryRow(MainBookingPageNew screen, int position) {
        ViewGroup strip = screen.getTemplateView().findViewById(R.id.categoryLayoutTemplate);
        return StubCalls.row((RecyclerView) strip.getChildAt(0), position);
    }

    /** The laid-out cards of the template's grid. */
    private static GridView grid(MainBookingPageNew screen) {
        GridView grid = (GridView) ((ViewGroup) screen.getTemplateView().findViewById(R.id.cardLayoutTemplate)).getChildAt(0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1200);
        return grid;
    }

    private static String names(JsonArray rows, String field) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) out.append(i > 0 ? "," : "").append(rows.get(i).getAsJsonObject().get(field).getAsString());
        return out.toString();
    }

    @Test
    public void categoriesAndCardsAreDraggedIntoAnOrderThatIsKept() {
        String drinks = category("Drinks 7420");
        String snacks = category("Snacks 7420");
        product(7420, "Tea 7420", drinks, 20);
        product(7420, "Coffee 7420", drinks, 30);
        product(7420, "Chips 7420", snacks, 10);
        MainBookingPageNew screen = open(7420);
        AppTest.waitFor(() -> screen.getCategoryList().size() == 2);

        // a long press on a category lists them to drag; Snacks is dragged above Drinks and saved
        categoryRow(screen, 0).findViewById(R.id.categorylinearlay).performLongClick();
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        CategoryDraggerAdapt dragger = (CategoryDraggerAdapt) findRecycler(categories.getWindow().getDecorView()).getAdapter();
        dragger.swapItems(1, 0);
        categories.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitFor(() -> "Snacks 7420".equals(screen.getCategoryList().get(0).getProdCatName()));
        assertEquals("Snacks 7420,Drinks 7420", names(get("productCat?AppId=1&CompId=1&BranchId=7420").getAsJsonArray("data"), "ProdCatName"));

        // the first category (now Snacks) is shown; Drinks' two cards are reordered from a long press on one
        categoryRow(screen, 1).findViewById(R.id.categorylinearlay).performClick();
        AppTest.waitFor(() -> screen.getCardList().size() == 2);
        grid(screen).getChildAt(0).findViewById(R.id.cardView).performLongClick();
        AlertDialog cards = (AlertDialog) ShadowDialog.getLatestDialog();
        CardDraggerAdapt cardDragger = (CardDraggerAdapt) findRecycler(cards.getWindow().getDecorView()).getAdapter();
        cardDragger.swapItems(1, 0);
        cards.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitFor(() -> "Coffee 7420".equals(screen.getCardList().get(0).getProdName()));
        assertEquals("Coffee 7420,Tea 7420", names(get("productCardList?CompId=1&BranchId=7420&AppId=1&ProdCat=" + drinks)
                .getAsJsonArray("data"), "ProdName"));
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

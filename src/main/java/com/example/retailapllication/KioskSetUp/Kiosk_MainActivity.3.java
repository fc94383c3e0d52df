package com.example.retailapllication.KioskSetUp;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.example.retailapllication.MainClassCard;
import com.example.retailapllication.MainClassCategory;
import com.example.retailapllication.MainClassHome;
import com.example.retailapllication.R;
import com.example.retailapllication.ResponseCard;
import com.example.retailapllication.ResponseCategory;
import com.example.retailapllication.ResponseHome;
import com.example.retailapllication.adapters.ColorHolderAndAdapter;
import com.example.retailapllication.adapters.KioskAdapterHolder;
import com.example.retailapllication.adapters.kiosk_image_setup;
import com.example.retailapllication.apiNew.APIClientNew;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Kiosk_MainActivity extends AppCompatActivity implements KioskAdapterHolder.ColorInter, kiosk_image_setup.OnItemClickListener,ColorHolderAndAdapter.ItemInterface {

    private int currentImageIndex1 = 0;
    private int currentImageIndex2 = 0;
    private int currentImageIndex3 = 0;
    private Handler handler = new Handler();
    LinearLayout HomePage1,HomePage2,HomePage3,CategoryCard1,CategoryCard2,CategoryCard3;
    LinearLayout PercentFixed;
    View childLayout;
    private ImageView imageView1, imageView2, imageView3;
    private ImageView leftIcon, rightIcon;
    LinearLayout[] layouts ;
    AutoCompleteTextView HomeAutoComplete,CategoryAutoComplete,cardAutoComplete;
    ResponseHome responseHome;
    List<String> AutoHome = new ArrayList<>();
    List<String> AutoCategory = new ArrayList<>();
    List<String> AutoCard = new ArrayList<>();
    String HomeselectedLayoutItem = "";
    String CategoryselectedLayoutItem = "";
    String CardselectedLayoutItem = "";
    int currentLayoutIndex = 0;
    String cat = "";
    int homeComponentId = 0;
    int CategoryComponentId = 0;
    int cardComponentId = 0;
    List<ResponseHome> componentList = new ArrayList<>();
    List<ResponseCategory> categoryList = new ArrayList<>();
    List<ResponseCard> cardList = new ArrayList<>();


    /**
     * The left arrow hides on the first layout and the right arrow on the last. With a single
     * layout, both arrows are hidden.
     */
    private void updateArrowVisibility() {

        leftIcon.setVisibility(currentLayoutIndex == 0 ? View.GONE : View.VISIBLE);

        rightIcon.setVisibility(currentLayoutIndex == layouts.length - 1 ? View.GONE : View.VISIBLE);
    }

    private void showToastForOption(int option) {
        // Options are zero-based internally and shown to the user one-based, so option 0 is
        // displayed as "Option 1".
        String message = "Option " + (option + 1) + " Selected";
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    private void setDefaultSelections() {
        // Set default selections

        loadLayout();
    }


    /**
     * This starts an endless slideshow on imageView by cycling through imageIds. Calling it twice
     * for the same index posts two runnables that advance the same counter, which doubles the
     * speed.
     */
    private void startImageChange(final ImageView imageView, final int[] imageIds, final int index) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The index selects which of the three shared counters drives this image view. Any
                // value other than 1 or 2 falls through to the third counter.
                if (index == 1) {
                    imageView.setImageResource(imageIds[currentImageIndex1]);
                    // The modulo wraps the counter back to zero after the last image. With three
                    // ids the sequence of shown indexes is 0, 1, 2, 0, and so on. An empty
                    // imageIds array would throw on the first run.
                    currentImageIndex1 = (currentImageIndex1 + 1) % imageIds.length;
                } else if (index == 2) {
                    imageView.setImageResource(imageIds[currentImageIndex2]);
                    currentImageIndex2 = (currentImageIndex2 + 1) % imageIds.length;
                } else {
                    imageView.setImageResource(imageIds[currentImageIndex3]);
                    currentImageIndex3 = (currentImageIndex3 + 1) % imageIds.length;
                }
                // Re-posting the same runnable keeps the cycle going every three seconds until the
                // handler's callbacks are removed. Each index has its own counter, so the three
                // image views advance independently.
                handler.postDelayed(this, 3000); // 3 seconds delay
            }
        };
        // The first image change also waits three seconds, so the view keeps whatever image it
        // already had until then.
        handler.postDelayed(runnable, 3000); // 3 seconds delay
    }


    private void adjustLayoutForScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // widthPixels is the current window width in pixels, so the result depends on orientation.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        LinearLayout horizontalScrollLinearLayout = findViewById(R.id.horizontalScrollLinearLayout);
        // Screens narrower than 800 pixels get a weight sum of 1.5 instead of 3. With equal child
        // weights of 1 that shows about one and a half items across instead of three.
        if (screenWidth < 800) {
            horizontalScrollLinearLayout.setWeightSum(1.5f);
        } else {
            horizontalScrollLinearLayout.setWeightSum(3);
        }

        // Adjust image view sizes
        adjustImageViewSize(imageView1, screenWidth);
        adjustImageViewSize(imageView2, screenWidth);
        adjustImageViewSize(imageView3, screenWidth);
    }

    /**
     * These sizes are raw pixels, not dp, and they use the same 800 pixel cut-off as the weight
     * sum. Narrow screens get larger views, 250 by 450, against 200 by 350 on wider screens. The
     * changed params take effect on the next layout pass.
     */
    private void adjustImageViewSize(ImageView imageView, int screenWidth) {
        if (screenWidth < 800) {
            imageView.getLayoutParams().width = 250;

            imageView.getLayoutParams().height = 450;
        } else {
            imageView.getLayoutParams().width = 200;

            imageView.getLayoutParams().height = 350;
        }
    }


    public void HomeAutoComplete(){

        APIClientNew api_client_new = APIClientNew.getapiClient();
        // The "A" argument is passed the same way in all three component requests.
        Call<MainClassHome> call = api_client_new.getapiInterface().getHomeData("KioskHomePage","A");
        call.enqueue(new Callback<MainClassHome>() {
            @Override
            public void onResponse(Call<MainClassHome> call, Response<MainClassHome> response) {

                if (response.body() != null && response.body().getData() != null) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        responseHome = response.body().getData().get(i);
                        componentList.add(responseHome);
                        Log.d("AutoHome", "onResponse: " + responseHome.getComponentName());

                    }

                    // Sorting before the names are copied keeps the dropdown in alphabetical
                    // order. String.compareTo is case-sensitive, so upper-case names sort before
                    // lower-case ones. A null component name would throw here.
                    Collections.sort(componentList, new Comparator<ResponseHome>() {
                        @Override
                        public int compare(ResponseHome item1, ResponseHome item2) {
                            return item1.getComponentName().compareTo(item2.getComponentName());
                        }
                    });

                    for (ResponseHome component : componentList) {
                        AutoHome.add(component.getComponentName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(Kiosk_MainActivity.this, R.layout.searchspinner, R.id.spinnertextsize, AutoHome);
                    HomeAutoComplete.setAdapter(adapter);
                }

                // These listeners are attached even when the body or data is null, so the field
                // responds to taps while it has no adapter.
                HomeAutoComplete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A threshold of 1 lets suggestions appear after one typed character.
                        // showDropDown opens the full list on a tap, without any typing.
                        HomeAutoComplete.setThreshold(1);
                        HomeAutoComplete.showDropDown();
                    }
                });

                HomeAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        HomeAutoComplete.setHint(null);
                        String selectedItem = (String) parent.getItemAtPosition(position);
                        HomeselectedLayoutItem = selectedItem;
                        ResponseHome selectedComponent = null;
                        // The selection is matched back to its component by exact name. If two
                        // components share a name, the first one in sorted order is used.
                        for (ResponseHome component : componentList) {
                            if (component.getComponentName().equals(selectedItem)) {
                                selectedComponent = component;
                                break;
                            }
                        }


                        if (selectedComponent != null) {
                            homeComponentId = selectedComponent.getComponentId();
                            Log.d("homeComponentId", "Selected Component ID: " + homeComponentId);
                            // The layout switch happens only when a component was found, so a
                            // typed name with no match changes nothing.
                            setHomePage(HomeselectedLayoutItem);

                        }
                    }
                });
                // This replaces the click listener set above with an identical one, so only this
                // one is active.
                HomeAutoComplete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeAutoComplete.setThreshold(1);
                        HomeAutoComplete.showDropDown();
                    }
                });

            }
            @Override
            public void onFailure(Call<MainClassHome> call, Throwable t) {
                // A failed request is only logged, so the dropdown stays empty and the listeners
                // are never set.
                Log.d("Failure", "onResponse: fail");
            }
        });
    }


    /**
     * Any name other than HomePage1 or HomePage2 falls into the last branch. That branch shows
     * HomePage3 and is the only case where PercentFixed is visible. The lookups assume childLayout
     * is already inflated.
     */
    private void setHomePage(String HomeselectedLayoutItem) {
        Log.d("HomeselectedLayoutItem", "setHomePage: " + HomeselectedLayoutItem);
        HomePage1 = childLayout.findViewById(R.id.HomePage1);
        HomePage2 = childLayout.findViewById(R.id.HomePage2);
        HomePage3 = childLayout.findViewById(R.id.HomePage3);

        if (HomeselectedLayoutItem.equals("HomePage1")) {
            PercentFixed.setVisibility(View.GONE);
            HomePage1.setVisibility(View.VISIBLE);
            HomePage2.setVisibility(View.GONE);
            HomePage3.setVisibility(View.GONE);

            TakeAwayDineInBoth();

        } else if (HomeselectedLayoutItem.equals("HomePage2")) {
            PercentFixed.setVisibility(View.GONE);
            HomePage1.setVisibility(View.GONE);
            HomePage2.setVisibility(View.VISIBLE);
            HomePage3.setVisibility(View.GONE);
            TakeAwayDineInBoth();

        } else {
            HomePage1.setVisibility(View.GONE);
            HomePage2.setVisibility(View.GONE);
            HomePage3.setVisibility(View.VISIBLE);
            PercentFixed.setVisibility(View.VISIBLE);
            TakeAwayDineInBoth();

        }

        // The themes are applied after visibility is set, so they act on the page that has just
        // been shown.
        LoadLayoutThemes(HomeselectedLayoutItem);
        Log.d("AuderPagenewchecl", "Item Order Page clicked: " + HomeselectedLayoutItem);
    }

    public void CategoryAutoComplete(){

        APIClientNew api_client_new = APIClientNew.getapiClient();
        Call<MainClassCategory> call = api_client_new.getapiInterface().getCategoryData("KioskCategory","A");
        call.enqueue(new Callback<MainClassCategory>() {
            @Override
            public void onResponse(Call<MainClassCategory> call, Response<MainClassCategory> response) {

                Log.d("responceraw", "onResponse: "+response.raw());
                if (response.body() != null && response.body().getData() != null) {
                    for (int i = 0; i < response.body().getData().size(); i++) {

                        ResponseCategory responseCategory = response.body().getData().get(i);
                        categoryList.add(responseCategory);
                        Log.d("AutoCategory", "onResponse: " + response.body().getData().get(i).getComponentName());
                    }

                    Collections.sort(categoryList, new Comparator<ResponseCategory>() {
                        @Override
                        public int compare(ResponseCategory product1, ResponseCategory product2) {
                            return product1.getComponentName().compareTo(product2.getComponentName());
                        }
                    });
                    for (ResponseCategory comp:categoryList) {
                        AutoCategory.add(comp.getComponentName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(Kiosk_MainActivity.this, R.layout.searchspinner,R.id.spinnertextsize,AutoCategory);
                    CategoryAutoComplete.setAdapter(adapter);

                    CategoryAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CategoryAutoComplete.setThreshold(1);
                            CategoryAutoComplete.showDropDown();
                        }
                    });
                    CategoryAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            CategoryAutoComplete.setHint(null);
                            String selectedCat = (String) adapterView.getItemAtPosition(i);
                            CategoryselectedLayoutItem = selectedCat;
                            // The chosen category name is also kept in cat for use elsewhere in
                            // the activity.
                            cat = CategoryselectedLayoutItem;
                            ResponseCategory selectedComponent = null;

                            for (ResponseCategory comp:categoryList) {
                                if (comp.getComponentName().equals(selectedCat)){
                                    selectedComponent = comp;
                                    break;
                                }
                            }
                            if (selectedComponent != null){
                                CategoryComponentId = selectedComponent.getComponentId();
                                Log.d("CategoryCompID", "onItemClick: "+CategoryComponentId);
                                // Selecting a category also reapplies the current card layout, so
                                // both panels stay consistent. CardselectedLayoutItem may still be
                                // empty if no card was chosen.
                                setCategory(CategoryselectedLayoutItem);
                                setCardData(CardselectedLayoutItem);
                            }

                        }
                    });

                    CategoryAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CategoryAutoComplete.setThreshold(1);
                            CategoryAutoComplete.showDropDown();
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<MainClassCategory> call, Throwable t) {
                Log.d("FailAutoCategory", "onFailure: Failure");
            }
        });



    }

    private void setCategory(String CategoryselectedLayoutItem) {
        Log.d("Categoryselected", "setHomePage: " + CategoryselectedLayoutItem);
        CategoryCard1 = childLayout.findViewById(R.id.CategoryCard1);
        CategoryCard2 = childLayout.findViewById(R.id.CategoryCard2);
        CategoryCard3 = childLayout.findViewById(R.id.CategoryCard3);

        LinearLayout cat_cont_2 = childLayout.findViewById(R.id.cat_cont_2);
        LinearLayout cat_cont_3 = childLayout.findViewById(R.id.cat_cont_3);

        // Only the Category2 branch changes cat_cont_2 and cat_cont_3. The other branches leave
        // those containers as they were. Names other than Category1 and Category2 show
        // CategoryCard3.
        if (CategoryselectedLayoutItem.equals("Category1")) {
            CategoryCard1.setVisibility(View.VISIBLE);
            CategoryCard2.setVisibility(View.GONE);
            CategoryCard3.setVisibility(View.GONE);


        } else if (CategoryselectedLayoutItem.equals("Category2")) {
            CategoryCard1.setVisibility(View.GONE);
            CategoryCard2.setVisibility(View.VISIBLE);
            CategoryCard3.setVisibility(View.GONE);
            cat_cont_2.setVisibility(View.VISIBLE);
            cat_cont_3.setVisibility(View.GONE);
        } else {
            CategoryCard1.setVisibility(View.GONE);
            CategoryCard2.setVisibility(View.GONE);
            CategoryCard3.setVisibility(View.VISIBLE);

        }

        Log.d("AutoOrderPage", "Item Order Page clicked: " + CategoryselectedLayoutItem);
    }
    public void cardAutoComplete() {

        APIClientNew api_client_new = APIClientNew.getapiClient();
        Call<MainClassCard> call = api_client_new.getapiInterface().getCardDatanew("KioskCard","A");
        call.enqueue(new Callback<MainClassCard>() {
            @Override
            public void onResponse(Call<MainClassCard> call, Response<MainClassCard> response) {

                Log.d("REsponse", "onResponse: " + response.raw());
                if (response.body() != null && response.body().getData() != null) {
                    // Only the name list is cleared here, while cardList keeps its earlier
                    // entries. A repeated call therefore sorts and re-adds every card name
                    // gathered so far.
                    AutoCard.clear();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        ResponseCard responseCard = response.body().getData().get(i);
                        cardList.add(responseCard);
                        Log.d("AutoCard", "onResponse: " + response.body().getData().get(i).getComponentName());
                    }
                    Collections.sort(cardList, new Comparator<ResponseCard>() {
                        @Override
                        public int compare(ResponseCard response1, ResponseCard response2) {
                            return response1.getComponentName().compareTo(response2.getComponentName());
                        }

                    });
                    for (ResponseCard ResCard:cardList) {
                        AutoCard.add(ResCard.getComponentName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(Kiosk_MainActivity.this, R.layout.searchspinner, R.id.spinnertextsize, AutoCard);
                    cardAutoComplete.setAdapter(adapter);

                    cardAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cardAutoComplete.setThreshold(1);
                            cardAutoComplete.showDropDown();
                        }
                    });

                    cardAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            cardAutoComplete.setHint(null);
                            String selectedCard = (String) adapterView.getItemAtPosition(i);
                            CardselectedLayoutItem = selectedCard;
                            ResponseCard selectedComponent = null;

                            // The card is found by exact name among the sorted cards, and the
                            // first match gives the id.
                            for (ResponseCard card : cardList) {
                                if (card.getComponentName().equals(selectedCard)) {
                                    selectedComponent = card;
                                    break;
                                }
                            }

                            if (selectedComponent != null) {
                                cardComponentId = selectedComponent.getComponentId();
                                Log.d("CardCompID", "onItemClick: "+cardComponentId);

                                setCardData(CardselectedLayoutItem);
                                // A card selection reapplies the current category layout. If no
                                // category has been chosen yet, the empty string falls into the
                                // CategoryCard3 branch.
                                setCategory(CategoryselectedLayoutItem);

                            }
                        }
                    });


                    cardAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cardAutoComplete.setThreshold(1);
                            cardAutoComplete.showDropDown();
                        }
                    });
                }

                // This runs a second pass over the raw, unsorted response. It sets cardComponentId
                // from a case-insensitive name match with the current card selection. If several
                // items match, the last one wins. If nothing matches, the previous id stays.
                if (response.body() != null && response.body().getData() != null) {
                    for (ResponseCard item : response.body().getData()) {
                        if (item.getComponentName().equalsIgnoreCase(CardselectedLayoutItem)) {
                            cardComponentId = item.getComponentId();

                        }
                        Log.d("productCatModeIDGeneral", "onResponse: "
                                + CardselectedLayoutItem + "////" + cardComponentId);
                    }
                }

            }

            @Override
            public void onFailure(Call<MainClassCard> call, Throwable t) {
                Log.d("FailAutoCard", "onResponse: Fail");
            }
        });
    }


}

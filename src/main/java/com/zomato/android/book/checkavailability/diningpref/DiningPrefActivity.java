/*
 * Builds one QuestionData for each question of the intent's DiningPreference, each holding
 * DiningPrefOption wrappers that all start unchecked, and hands them to a DiningPrefAdapter.
 * Checking or unchecking a box sets the wrapper's isSelected, so the wrappers themselves hold the
 * picks; the activity keeps no separate state. The done button reads them back through
 * chosenOptionIds, sets them as the result and finishes. Leaving through the back arrow skips
 * setResult.
 */
package com.zomato.android.book.checkavailability.diningpref;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.activities.ZBaseBackActivity;
import com.zomato.android.book.checkavailability.diningpref.recyclerview.DiningPrefAdapter;
import com.zomato.android.book.checkavailability.diningpref.recyclerview.data.QuestionData;
import com.zomato.android.book.models.DiningOption;
import com.zomato.android.book.models.DiningPreference;
import com.zomato.android.zcommons.recyclerview.RecyclerItem;
import com.zomato.commons.helpers.ResourceUtils;

import java.util.ArrayList;

/**
 * The seating preference screen; it returns the chosen option ids as "chosen_dining_option".
 * It lists each question of the "dining_pref" it is opened with as a row of its answers to pick.
 */
public class DiningPrefActivity extends ZBaseBackActivity implements DiningPrefAdapter.DiningPrefListener {
    public DiningPrefAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dining_pref);
        // Icon 0 keeps the default back arrow, and the null listener makes the arrow act as a
        // plain back press.
        setupToolbar(ResourceUtils.getString(R.string.book_kit_seating_preferences), true, 0, null);
        adapter = new DiningPrefAdapter(this);
        // A missing extra or a missing question list leaves the list empty, and done then returns
        // an empty id list.
        DiningPreference preference = (DiningPreference) getIntent().getSerializableExtra("dining_pref");
        ArrayList<RecyclerItem> questions = new ArrayList<>();
        if (preference != null && preference.getQuestionInfoArrayList() != null) {
            for (DiningPreference.QuestionInfo question : preference.getQuestionInfoArrayList()) {
                // Every option starts unchecked, whatever preference was passed in.
                ArrayList<DiningPrefOption> options = new ArrayList<>();
                if (question.getDiningOptionList() != null) {
                    for (DiningOption option : question.getDiningOptionList()) {
                        options.add(new DiningPrefOption(option, false));
                    }
                }
                // Questions are added with a null title.
                questions.add(new QuestionData(null, options));
            }
        }
        adapter.addData(questions);
        RecyclerView list = findViewById(R.id.dining_pref_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.dining_pref_done).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("chosen_dining_option", chosenOptionIds()));
            finish();
        });
    }

    /** The ids of the answers picked, question by question. */
    public ArrayList<String> chosenOptionIds() {
        ArrayList<String> ids = new ArrayList<>();
        // Items that are not QuestionData, such as a header row, are skipped.
        for (RecyclerItem item : adapter.items) {
            if (item instanceof QuestionData) {
                for (DiningPrefOption option : ((QuestionData) item).getOptions()) {
                    // Ids follow question order, then option order, and are turned into strings.
                    // Example: picking option 3 in the first question and option 7 in the second
                    // gives ["3", "7"].
                    if (option.isSelected()) ids.add(String.valueOf(option.getOption().getOptionId()));
                }
            }
        }
        return ids;
    }
}

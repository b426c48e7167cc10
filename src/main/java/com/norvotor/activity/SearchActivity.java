/*
 * Keeps a search history as a JSON array of strings in shared preferences under ConstantId.SEARCH,
 * and shows it as wrapped chips in a RecyclerView. The search button and the keyboard's search
 * action both run the same steps: skip blank input, read and parse the stored array, append the
 * text, write it back, then call initAdapter to show the result. The delete icon stores an empty
 * string, which initAdapter reads as an empty history. The preference value is the only state the
 * handlers share, and every refresh re-reads it rather than keeping a list in memory.
 */
package com.norvotor.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.adapter.SearchAdapter;
import com.norvotor.constant.ConstantId;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseImageView;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private BaseEditText et_search;
    private TextView tv_search;
    private BaseImageView iv_delete;
    private RecyclerView rv_search;
    private BaseImageView iv_title_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
    }

    private void initView() {
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        iv_delete = findViewById(R.id.iv_delete);
        rv_search = findViewById(R.id.rv_search);
        iv_title_left = findViewById(R.id.iv_title_left);
        RxView.clicks(iv_title_left).subscribe(s -> {
            finish();
        });

        // Clearing is done by storing "" rather than "[]". initAdapter's empty-string check turns
        // that into an empty list without parsing.
        RxView.clicks(iv_delete).subscribe(s -> {
            SharePreferenceUtils.put(SearchActivity.this, ConstantId.SEARCH, "");
            initAdapter();
        });

        // Whitespace-only input is ignored because the text is trimmed before the emptiness check.
        RxView.clicks(tv_search).subscribe(s -> {
            if (StringUtils.isEmpty(et_search.getText().toString().trim())) {
                return;
            }
            // A missing or cleared value falls back to a new empty list. Otherwise the stored JSON
            // array is parsed into a List<String>.
            String dataString = (String) SharePreferenceUtils.get(SearchActivity.this, ConstantId.SEARCH, "");
            List<String> list;
            if (!StringUtils.isEmpty(dataString)) {
                Gson gson = new Gson();
                list = gson.fromJson(dataString, new TypeToken<List<String>>() {
                }.getType());
            } else {
                list = new ArrayList<>();
            }
            // The untrimmed text is appended, and repeats are kept. Searching "a" twice stores
            // ["a","a"].
            list.add(et_search.getText().toString());
            SharePreferenceUtils.put(SearchActivity.this, ConstantId.SEARCH, new Gson().toJson(list));
            initAdapter();
        });

        // Repeats the search button's steps for the keyboard's search action.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isEmpty(et_search.getText().toString().trim())) {
                        // Returning true for blank input still consumes the search action, even
                        // though nothing is stored.
                        return true;
                    }
                    String dataString = (String) SharePreferenceUtils.get(SearchActivity.this, ConstantId.SEARCH, "");
                    List<String> list;
                    if (!StringUtils.isEmpty(dataString)) {
                        Gson gson = new Gson();
                        list = gson.fromJson(dataString, new TypeToken<List<String>>() {
                        }.getType());
                    } else {
                        list = new ArrayList<>();
                    }
                    list.add(et_search.getText().toString());
                    SharePreferenceUtils.put(SearchActivity.this, ConstantId.SEARCH, new Gson().toJson(list));
                    initAdapter();
                    return true;
                }
                // Other editor actions return false and are left to the default handling.
                return false;
            }
        });
        initAdapter();
    }

    /**
     * Rebuilds the list from the stored JSON on each call, creating a new layout manager and a new
     * SearchAdapter instead of updating the old one.
     */
    private void initAdapter() {
        List<String> list;
        String dataString = (String) SharePreferenceUtils.get(SearchActivity.this, ConstantId.SEARCH, "");
        if (!StringUtils.isEmpty(dataString)) {
            Gson gson = new Gson();
            list = gson.fromJson(dataString, new TypeToken<List<String>>() {
            }.getType());
        } else {
            list = new ArrayList<>();
        }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager();
        rv_search.setLayoutManager(flexboxLayoutManager);
        SearchAdapter adapter = new SearchAdapter(R.layout.item_search, list);
        rv_search.setAdapter(adapter);
    }
}

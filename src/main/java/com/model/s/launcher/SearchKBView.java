package com.model.s.launcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The drawer's keyboard search: a text field over a list of the drawer apps whose names contain
 * the typed text. The list starts below the drawer's bars (the inset).
 */
public class SearchKBView extends FrameLayout {

    private EditText mInput;
    private ListView mResults;
    private AppsCustomizePagedView mApps;
    private Runnable mOnEnterSearch;
    private Runnable mOnExitSearch;
    private final ArrayList<AppInfo> mMatches = new ArrayList<>();

    public SearchKBView(Context context) {
        this(context, null);
    }

    public SearchKBView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mInput = findViewById(R.id.search_kb_input);
        mResults = findViewById(R.id.search_kb_results);
        findViewById(R.id.search_kb_close).setOnClickListener(v -> exitSearch());
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showMatches(s.toString());
            }
        });
        mResults.setOnItemClickListener((parent, view, position, id) -> {
            getContext().startActivity(mMatches.get(position).intent);
        });
    }

    /** The pane whose apps are searched. */
    public void setApps(AppsCustomizePagedView apps) {
        mApps = apps;
    }

    public void setOnEnterSearch(Runnable onEnterSearch) {
        mOnEnterSearch = onEnterSearch;
    }

    public void setOnExitSearch(Runnable onExitSearch) {
        mOnExitSearch = onExitSearch;
    }

    /** Sets the space above the result list, in pixels. */
    public void setInset(int inset) {
        MarginLayoutParams lp = (MarginLayoutParams) mResults.getLayoutParams();
        lp.topMargin = inset;
        mResults.setLayoutParams(lp);
    }

    /** Shows the search with an empty query; the enter action runs after delay ms. */
    public void enterSearch(int delay) {
        mInput.setText("");
        setVisibility(View.VISIBLE);
        mInput.requestFocus();
        if (mOnEnterSearch != null) {
            postDelayed(mOnEnterSearch, delay);
        }
    }

    /** Hides the search and runs the exit action. */
    public void exitSearch() {
        removeCallbacks(mOnEnterSearch);
        setVisibility(View.GONE);
        if (mOnExitSearch != null) {
            mOnExitSearch.run();
        }
    }

    private void showMatches(String query) {
        mMatches.clear();
        ArrayList<String> titles = new ArrayList<>();
        if (mApps != null) {
            findMatches(mApps.getApps(), query, mMatches, titles);
        }
        mResults.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
    }

    /** Adds to matches, and their names to titles, the apps whose names contain the query. */
    public static void findMatches(List<AppInfo> apps, String query, List<AppInfo> matches, List<String> titles) {
        String q = query.trim().toLowerCase(Locale.getDefault());
        if (!q.isEmpty()) {
            for (AppInfo info : apps) {
                String title = info.title == null ? "" : info.title.toString();
                if (title.toLowerCase(Locale.getDefault()).contains(q)) {
                    matches.add(info);
                    titles.add(title);
                }
            }
        }
    }
}

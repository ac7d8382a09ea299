/*
 * Shows the title passed in the launching intent's "title" extra in mSearchTitle. When that extra
 * is absent, setText receives null and the view shows no text.
 */
package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.tvbox.keshitv.R;

/** A new search for the title given in extra "title". */
public class FastSearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_search);
        TextView title = findViewById(R.id.mSearchTitle);
        title.setText(getIntent().getStringExtra("title"));
    }
}

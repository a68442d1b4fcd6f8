/*
 * onCreate sets the layout, copies the string extra key into terms_text, and gives the close
 * button the reminder package's SwitchClickListener with this screen and 3. A missing extra leaves
 * the text view empty.
 */
package com.selrito.daily.premium;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selrito.daily.R;

import app.reminder.SwitchClickListener;

// Shows the plan terms that the opening screen puts in extra "key" (price and period text); the
// close button finishes the screen.
public final class TermsandConditions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        TextView termsText = findViewById(R.id.terms_text);
        termsText.setText(getIntent().getStringExtra("key"));
        findViewById(R.id.terms_close).setOnClickListener(new SwitchClickListener(this, 3));
    }
}

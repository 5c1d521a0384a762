package com.renlazo.kidsdrawing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: the board, the title and the buttons that open the other screens.
 */
public class HomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    public void help(View view) {
        startActivity(new Intent(this, HelpActivity.class));
    }
}

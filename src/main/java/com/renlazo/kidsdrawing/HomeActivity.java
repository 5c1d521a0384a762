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

    /**
     * A new drawing in the editor.
     */
    public void create(View view) {
        Intent intent = new Intent(this, CreateTextActivity.class);
        intent.putExtra("collageType", "mannualCollage");
        startActivity(intent);
    }

    public void help(View view) {
        startActivity(new Intent(this, HelpActivity.class));
    }

    public void myCollection(View view) {
        startActivity(new Intent(this, MyCollectionActivity.class));
    }
}

/*
 * Lets the user pick a security question and type an answer for PIN recovery. The spinner lists
 * six fixed questions, and each selection is copied into item through onItemSelected. Done checks
 * that the answer is not empty, saves the question text and the answer through Constant, and then
 * opens PIN setup or pattern setup. Which one it opens depends on the LOCK_TYPE string passed in
 * the starting intent.
 */
package cinfo.advanced.gallery.Pattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import cinfo.advanced.gallery.R;
import cinfo.advanced.gallery.activity.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the spinner's selection listener routes each choice to onItemSelected, which keeps
 * item current.
 */
public class QuestionActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private Toolbar toolbar;
    private ImageView ivsearch,img_back,img_menu,img_menu_right;
    private int backPressCount = 0;
    private String LOCK_TYPE;
    private Button btndone;
    /**
     * Question text from the latest spinner selection, which Done saves as the recovery question.
     */
    String item;
    EditText edtanswer;
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // LOCK_TYPE comes from the starting intent and decides which setup screen Done opens.
        Bundle extras = getIntent().getExtras();
        if(extras == null) {
            LOCK_TYPE= null;
        } else {
            LOCK_TYPE= extras.getString("LOCK_TYPE");
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        img_menu_right = (ImageView) findViewById(R.id.img_menu_right);

        // The search and menu icons are hidden, leaving only the back arrow active on the toolbar.
        img_menu_right.setVisibility(View.GONE);
        img_menu.setVisibility(View.GONE);
        img_back=(ImageView)findViewById(R.id.img_back);
        ivsearch.setVisibility(View.GONE);

        // The toolbar back arrow behaves exactly like the system back key.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        // Spinner element
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        btndone = (Button) findViewById(R.id.btndone);
        edtanswer = (EditText) findViewById(R.id.edtanswer);

        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty answer shows an inline error on the field, and nothing is saved or
                // opened.
                if (edtanswer.getText().toString().equalsIgnoreCase("") || edtanswer.getText().toString() == null) {
                    edtanswer.setError("Answer is Required");
                } else {

                    // The question and answer are saved before navigating, so the next screen
                    // already has them in place.
                    Constant.setforgot_pwdquestion(QuestionActivity.this,item);
                    Constant.setforgot_pwdans(QuestionActivity.this,edtanswer.getText().toString());

                    // The match ignores case, so "PIN" also opens PinLockActivity; any other value
                    // goes to PattrenActivity.
                    if (LOCK_TYPE.equalsIgnoreCase("pin")) {
                        startActivity(new Intent(QuestionActivity.this,PinLockActivity.class));
                    } else {
                        startActivity(new Intent(QuestionActivity.this, PattrenActivity.class));
                    }
                }
            }
        });


        // Spinner click listener
        spinner.setOnItemSelectedListener(this);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        // Positions 0 to 5 follow this order; the full question text is what gets stored, not the
        // position.
        categories.add("What is your most memorable thing?");
        categories.add("What's the name of your favorite pet?");
        categories.add("Where would you like to go for vacation?");
        categories.add("What's the name of your favorite teacher?");
        categories.add("What was your dream when you were a child?");
        categories.add("If you could travel back in time, when would you like to go?");


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For example, choosing position 1 sets item to "What's the name of your favorite pet?".
        item = parent.getItemAtPosition(position).toString();

    }

    /**
     * Nothing to do here: item keeps its last selected question.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

    /**
     * Defers to the default handling, which finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}

package ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity base of the launcher's screens.
 */
public class BaseActivity extends AppCompatActivity {
}

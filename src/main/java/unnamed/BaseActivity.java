package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The app's base screen: an AppCompat activity. */
public class BaseActivity extends AppCompatActivity {
}

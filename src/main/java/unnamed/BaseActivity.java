package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

/** The app's base screen: an AppCompat activity. */
public class BaseActivity extends AppCompatActivity {
    /** registerForActivityResult with the callback first; registered before the screen starts. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final ResultLauncher registerForResult(ActivityResultCallback callback, ActivityResultContract contract) {
        // Must be called before the screen starts; registering later throws IllegalStateException.
        return new ResultLauncher(registerForActivityResult(contract, callback));
    }
}

// Stand-in for androidx.appcompat's AppCompatActivity (androidx is not served here): a plain
// Activity, so the framework's default theme applies.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}

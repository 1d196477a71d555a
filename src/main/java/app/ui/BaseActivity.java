/*
 * Splits onCreate so that subclasses implement a no-argument onCreate, which always runs after the
 * framework's own setup.
 */
package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate();
    }

    public abstract void onCreate();
}

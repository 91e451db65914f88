package base.ui;

import androidx.appcompat.app.AppCompatActivity;

/** An activity hosting pages that send it back with goBack(). */
public abstract class HostActivity extends AppCompatActivity implements BackNavigator {
}

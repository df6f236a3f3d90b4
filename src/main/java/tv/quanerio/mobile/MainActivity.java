package tv.quanerio.mobile;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Hands over from Theme.App.SplashScreen, under which the launcher opens this activity.
    setTheme(R.style.AppTheme);
    // Must follow setTheme so the window is built with AppTheme.
    super.onCreate(savedInstanceState);
  }
}

/*
 * Robolectric tests that check how the manifest wires the launcher entry to MainActivity and which
 * themes and resources it ends up with. Each test starts from the launch intent read from the
 * package manager and builds the activity with Robolectric's setup, which runs onCreate, start and
 * resume. Theme attributes are read through resolve.
 */
package tv.quanerio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
  private final Resources resources = RuntimeEnvironment.getApplication().getResources();
  /**
   * Null when the manifest declares no launcher activity, in which case both tests fail on
   * getComponent.
   */
  private final Intent launcher = packageManager.getLaunchIntentForPackage("tv.quanerio.mobile");

  @Test
  public void launcherStartsMainActivityWithTheAppsLabelAndIcons() throws Exception {
    // asSubclass on the next line throws ClassCastException unless the launcher's class is
    // MainActivity or extends it.
    Class<?> activity = Class.forName(launcher.getComponent().getClassName());
    Robolectric.buildActivity(activity.asSubclass(MainActivity.class), launcher).setup();
    ApplicationInfo app = packageManager.getApplicationInfo("tv.quanerio.mobile", 0);
    assertEquals(resources.getString(R.string.app_name), packageManager.getApplicationLabel(app).toString());
    assertEquals(R.mipmap.ic_launcher, app.icon);
    assertEquals(R.mipmap.ic_launcher_round, app.roundIconRes);
    assertTrue(resources.getDrawable(app.icon, null) instanceof AdaptiveIconDrawable);
  }

  @Test
  public void opensUnderTheSplashThemeAndSwitchesToAppTheme() throws Exception {
    // The manifest gives the launcher activity the splash theme; onCreate swaps it for AppTheme,
    // which is checked below.
    assertEquals(R.style.Theme_App_SplashScreen, packageManager.getActivityInfo(launcher.getComponent(), 0).theme);
    Resources.Theme splash = resources.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Because references are followed, data holds the packed color and compares directly against
    // getColor.
    assertEquals(resources.getColor(R.color.splashscreen_background, null), resolve(splash, android.R.attr.windowSplashScreenBackground).data);
    assertEquals(R.drawable.splashscreen_logo, resolve(splash, android.R.attr.windowSplashScreenAnimatedIcon).resourceId);

    // After setup, the setTheme call in onCreate leaves AppTheme as the activity's theme resource.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    Resources.Theme theme = activity.getTheme();
    assertEquals(resources.getColor(R.color.colorPrimary, null), resolve(theme, android.R.attr.colorPrimary).data);
    assertEquals(resources.getColor(R.color.colorPrimaryDark, null), resolve(theme, android.R.attr.statusBarColor).data);
    assertEquals(R.drawable.rn_edit_text_material, resolve(theme, android.R.attr.editTextBackground).resourceId);
    assertEquals("contain", resources.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", resources.getString(R.string.expo_splash_screen_status_bar_translucent));
  }

  /**
   * Follows references to the final value and fails the test when the theme has no value for attr.
   */
  private static TypedValue resolve(Resources.Theme theme, int attr) {
    TypedValue value = new TypedValue();
    assertTrue(theme.resolveAttribute(attr, value, true));
    return value;
  }
}

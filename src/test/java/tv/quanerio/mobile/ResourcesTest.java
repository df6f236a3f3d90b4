/*
 * Robolectric tests over the generated R class and the packaged resources. Every R field must map
 * back to its own type and entry name, and the dev server settings must hold fixed values. Bundled
 * node_modules images and fonts must open by name and be listed in the keep file.
 */
package tv.quanerio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void everyFieldOfRResolvesToItsResourceAtItsId() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Style names may contain dots, which R fields write as underscores, so
        // Theme_App_SplashScreen is compared as Theme.App.SplashScreen.
        String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
        int id = field.getInt(null);
        assertEquals(name, type.getSimpleName(), resources.getResourceTypeName(id));
        assertEquals(name, resources.getResourceEntryName(id));
        count++;
      }
    }
    // Total number of fields across all nested R classes, so adding or removing any resource
    // changes it.
    assertEquals(71, count);
  }

  @Test
  public void devServerSettingsPointAtThisMachine() {
    assertEquals("localhost", resources.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void bundledImagesAndFontsAreFoundByNameAndOpen() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.raw.class}) {
      for (Field field : type.getDeclaredFields()) {
        if (!field.getName().startsWith("__node_modules_")) continue;
        // The id is looked up by name rather than taken from the field value, so the name-based
        // lookup is what gets checked.
        int id = resources.getIdentifier(field.getName(), type.getSimpleName(), context.getPackageName());
        try (InputStream in = resources.openRawResource(id)) {
          assertNotNull(field.getName(), in);
        }
      }
    }
    // The \\A delimiter matches only at the start of input, so next returns the whole file as one
    // token.
    try (Scanner keep = new Scanner(resources.openRawResource(R.raw.keep)).useDelimiter("\\A")) {
      assertTrue(keep.next().contains("tools:keep=\"@drawable/__node_modules_*,@raw/__node_modules_*\""));
    }
  }
}

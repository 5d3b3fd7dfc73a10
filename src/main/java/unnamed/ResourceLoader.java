/*
 * Contract to load an object from resources with a theme, serialize values, and report the type it
 * handles.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public interface ResourceLoader {

  void serialize(Object value) throws IOException;

  Object load(int layoutResource, Resources.Theme themeResource, Resources resources);

  Class getType();
}

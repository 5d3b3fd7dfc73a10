/*
 * Contract for writing an object and reading one back from a File.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

public interface FileCodec {
  Class getValueType();

  void write(Object obj);

  Object read(File file) throws FileNotFoundException;
}

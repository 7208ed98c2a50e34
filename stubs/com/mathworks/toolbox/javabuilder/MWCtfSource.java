// Stand-in for the MATLAB Runtime API that runs the component on GNU Octave.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where the archive is read from; a missing one gives null or an IOException. */
public interface MWCtfSource {
  InputStream open(String archiveName) throws IOException;
}

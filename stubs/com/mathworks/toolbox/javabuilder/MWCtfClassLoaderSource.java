// Stand-in for the MATLAB Runtime API that runs the component on GNU Octave.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/** The archive is a resource beside the given class. */
public class MWCtfClassLoaderSource implements MWCtfSource {
  private final Class<?> fClass;

  public MWCtfClassLoaderSource(Class<?> cls) {
    fClass = cls;
  }

  public InputStream open(String archiveName) {
    return fClass.getResourceAsStream(archiveName);
  }
}

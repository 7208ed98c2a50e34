// Stand-in for the MATLAB Runtime API that runs the component on GNU Octave.
package com.mathworks.toolbox.javabuilder;

/** A folder to extract the archive to; EXTRACT_TO_CACHE has none. */
public class MWCtfExtractLocation {
  public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);
  private final String fPath;

  public MWCtfExtractLocation(String path) {
    fPath = path;
  }

  public String getPath() {
    return fPath;
  }
}

// Stand-in for the MATLAB Runtime API that runs the component on GNU Octave.
package com.mathworks.toolbox.javabuilder;

public class MWComponentOptions {
  private MWCtfSource fCtfSource;
  private MWCtfExtractLocation fExtractLocation = MWCtfExtractLocation.EXTRACT_TO_CACHE;

  public MWComponentOptions(Object[] options) {
    for (Object option : options) {
      if (option instanceof MWCtfSource) {
        fCtfSource = (MWCtfSource) option;
      } else if (option instanceof MWCtfExtractLocation) {
        fExtractLocation = (MWCtfExtractLocation) option;
      }
    }
  }

  public MWComponentOptions(MWComponentOptions options) {
    fCtfSource = options.fCtfSource;
    fExtractLocation = options.fExtractLocation;
  }

  public MWCtfSource getCtfSource() {
    return fCtfSource;
  }

  public void setCtfSource(MWCtfSource source) {
    fCtfSource = source;
  }

  public MWCtfExtractLocation getExtractLocation() {
    return fExtractLocation;
  }
}

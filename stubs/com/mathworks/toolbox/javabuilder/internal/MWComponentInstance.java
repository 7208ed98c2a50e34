// Stand-in for the MATLAB Runtime API that runs the component on GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

public class MWComponentInstance<T> implements Disposable {
  protected MWMCR fMCR;

  protected MWComponentInstance(MWMCR mcr) {
    fMCR = mcr;
  }

  public void dispose() {
    fMCR.dispose();
  }
}
